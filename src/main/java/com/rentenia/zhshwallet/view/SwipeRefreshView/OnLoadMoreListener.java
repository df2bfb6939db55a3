package com.rentenia.zhshwallet.view.SwipeRefreshView;

/**
 * 加载更多的事件回调接口。
 *
 */
public interface OnLoadMoreListener {

    /**
     * 加载更多时会调用。
     */
    void onLoadMore();
}
