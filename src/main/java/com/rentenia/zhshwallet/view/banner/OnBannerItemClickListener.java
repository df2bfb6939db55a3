/*
 * Callback that receives the clicked banner position together with a raw, untyped list.
 */
package com.rentenia.zhshwallet.view.banner;

import java.util.List;

public interface OnBannerItemClickListener {
    void onBannerItemClick(int position, List list);
}
