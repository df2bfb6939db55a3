/*
 * Contract for banner pages: createView builds a page view, and UpdateUI receives a context, a
 * position and one data item.
 */
package com.rentenia.zhshwallet.view.banner;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);
    void UpdateUI(Context context, final int position, T data);
}
