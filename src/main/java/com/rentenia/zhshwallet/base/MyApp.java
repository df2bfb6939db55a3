package com.rentenia.zhshwallet.base;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.List;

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
        // Set before super.onCreate so that getAppContext is non-null for anything started during
        // startup.
        appContext = getApplicationContext();
        super.onCreate();

        JPushInterface.init(this);

        // ---- FRMS device fingerprint start-up (fills deviceId) ----
        FRMS.getInstance().setURL("https://m.app-host.example/dfp/fingerprint");
        FRMS.getInstance().startup(this);
        // The FRMS get call blocks, so it runs on its own thread. deviceId stays null until it
        // returns, and stays null if it throws.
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

        // ---- 定位：门店城市（MerchantsFragment） ----
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Uses the network provider, with updates at most every 60000 ms and only after 500 m
            // of movement.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 500, new LocationListener() {
                @Override
                public void onLocationChanged(final Location l) {
                    // Geocoder does network I/O, so it runs off the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                List<Address> list = new Geocoder(appContext).getFromLocation(l.getLatitude(), l.getLongitude(), 1);
                                if (list != null && !list.isEmpty()) {
                                    province = list.get(0).getAdminArea();
                                    city = list.get(0).getLocality();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // location is set even when geocoding fails. A non-null location
                            // therefore does not imply that province and city are set.
                            location = l;
                        }
                    }).start();
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
