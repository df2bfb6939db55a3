package com.rentenia.zhshwallet.view.SwipeRefreshView;

/**
 * 下拉刷新的操作触发器，在该接口定义下拉刷新中一些通用操作。
 *
 */
public interface SwipeRefreshTrigger {

    /**
     * 下拉刷新时会调用
     */
    void onRefresh();
    
}
