// Stands in for UMeng share SDK's com.umeng.socialize.media.UMImage: an image given by its URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
