package com.rentenia.zhshwallet.okhttp;

import com.rentenia.zhshwallet.base.MyApp;

import java.io.File;

/**
 * @ClassName: RequestFactory
 * @Description:请求的封装
 */
public class RequestFactory {

    /**
     * 发送一般性请求
     *
     * @param api      网络接口
     * @param params   封装好的参数值
     * @param callBack 网络请求的相应回调
     */
    public static void execApi(ApiType api, RequestParams params, ApiCallBack callBack) {

        // The request is built on the application context, so it does not hold onto any activity
        // passed in by the caller.
        GoRequest request = new GoRequest(MyApp.getAppContext());
        request.setApi(api);
        request.setParams(params);
        request.execNetApi(callBack);
    }

    /**
     * 发送带有文件的请求
     *
     * @param api      网络接口
     * @param fileKey  文件的key
     * @param files    文件
     * @param params   封装好的参数值
     * @param callBack 网络请求的相应回调
     */
    public static void execApi(ApiType api, String[] fileKey, File[] files, RequestParams params, ApiCallBack callBack) {

        // Keys and files are set as two separate arrays, so each key is meant to pair with the
        // file at the same index.
        GoRequest request = new GoRequest(MyApp.getAppContext());
        request.setApi(api);
        request.setFileKeys(fileKey);
        request.setFiles(files);
        request.setParams(params);
        request.execNetApi(callBack);
    }
}
