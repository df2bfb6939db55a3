package com.rentenia.zhshwallet.okhttp;

/**
 * 网络请求的回调，在主线程中执行
 */
public interface ApiCallBack {

    /**
     * Called on the main thread with the finished request; read isSuccess and getData from it.
     */
    void onApiCallBack(GoRequest req);
}
