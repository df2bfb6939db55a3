package com.rentenia.zhshwallet.base;

/**
 * 常量
 */
public class Constants {

    public static final String APP_VERSION = "2.4";

    public static final String CHANNEL = "11";

    /**
     * 接口网关地址，所有请求都以tradecode区分
     */
    public static final String API_URL = "https://m.app-host.example/webapi/gateway";

    public static final String SUCCESS = "0000";
}
