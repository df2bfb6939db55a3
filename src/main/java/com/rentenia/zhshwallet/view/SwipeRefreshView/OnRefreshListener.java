package com.rentenia.zhshwallet.view.SwipeRefreshView;

/**
 * 下拉刷新的事件回调接口。
 *
 */

public interface OnRefreshListener {

    /**
     * 下拉刷新时会调用。
     */
    void onRefresh();

}
