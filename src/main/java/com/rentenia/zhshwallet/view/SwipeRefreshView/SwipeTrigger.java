package com.rentenia.zhshwallet.view.SwipeRefreshView;

/**
 * 监视下拉刷新时下拉距离的索引接口。
 *
 */

public interface SwipeTrigger {

    /**
     * Called before the pull gesture begins, ahead of any onSwipe call.
     */
    void onPrepare();

    /**
     * 下拉时会调用。
     *
     * @param yScrolled   目前已下拉距离。
     * @param isComplete  是否已经刷新完成。
     */
    void onSwipe(int yScrolled, boolean isComplete);

    /**
     * Called when the finger is lifted after pulling.
     */
    void onRelease();

    /**
     * 刷新完成时会调用。
     */
    void complete();

    /**
     * 复位时调用。
     */
    void onReset();
    
}
