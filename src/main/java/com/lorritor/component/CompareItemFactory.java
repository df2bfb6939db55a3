/*
 * Static helpers that pick the CompareItem subclass from the kind of input: a Base64 string, a
 * session type with optional id, a URL, or a Bitmap.
 */
package com.lorritor.component;

import android.graphics.Bitmap;

public class CompareItemFactory {

    public static CompareItem  getCompareItemByBase64(String base64data){
        return  new CompareItemBase64(base64data);
    }
    /**
     * Without a sessionId the item's source is null; the overload below stores the given id as
     * source.
     */
    public static CompareItem  getCompareItemBySessioId(CompareItemSession.SessionType  type){
        return  new CompareItemSession(type);
    }
    public static CompareItem  getCompareItemBySessioId(String  sessionId,CompareItemSession.SessionType  type){
        return  new CompareItemSession(sessionId, type);
    }
    public static CompareItem  getCompareItemByUrl(String  url){
        return  new CompareItemUrl(url);
    }
    public static CompareItem getCompareItemByBitmap(Bitmap bitmap){
        return  new CompareItemBitmap(bitmap);
    }
}
