/*
 * Callback for a click on a list item, giving the clicked view and its position.
 */
package com.rentenia.zhshwallet.utils;

import android.view.View;

public interface OnRecyclerItemClickListener {
    void OnItemClick(View v, int pos);
}
