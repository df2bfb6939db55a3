package com.rentenia.zhshwallet.base;

import com.rentenia.zhshwallet.BuildConfig;

/**
 * 常量
 */
public class Constants {

    public static final String APP_VERSION = BuildConfig.VERSION_NAME;

    public static final String CHANNEL = "11";

    /**
     * 接口网关地址，所有请求都以tradecode区分
     */
    public static final String API_URL = "https://m.app-host.example/webapi/gateway";

    /**
     * The result code is compared as text: "0000" does not equal "0".
     */
    public static final String SUCCESS = "0000";
}
