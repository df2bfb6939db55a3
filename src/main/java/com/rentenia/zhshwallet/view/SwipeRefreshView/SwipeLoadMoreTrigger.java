package com.rentenia.zhshwallet.view.SwipeRefreshView;

/**
 * 上拉加载更多的操作触发器，在该接口定义上拉加载更多中一些通用操作。
 *
 */
public interface SwipeLoadMoreTrigger {

  /**
   * 上拉加载更多时会调用
   */
  void onLoadMore();

}
