package com.rentenia.zhshwallet.base;

import android.app.Application;
import android.content.Context;

import cn.com.dorrario.dfp.android.FRMS;
import cn.jpush.android.api.JPushInterface;

/**
 * Application：保存全局的Context和设备、定位信息，启动推送等SDK
 */
public class MyApp extends Application {

    private static Context appContext;

    /**
     * 设备指纹，作为请求头identifier
     */
    public static String deviceId;
    /**
     * 定位结果，未定位时为null
     */
    public static Object location;
    public static String province;
    public static String city;
    public static String produtctGroupId;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        appContext = getApplicationContext();
        super.onCreate();

        JPushInterface.init(this);

        // ---- FRMS device fingerprint start-up (fills deviceId) goes here ----
        FRMS.getInstance().setURL("https://m.app-host.example/dfp/fingerprint");
        FRMS.getInstance().startup(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    deviceId = FRMS.getInstance().get(8000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
