/*
 * Holds app-wide user state. A lazily created singleton wraps a private SharedPreferences file for
 * first-time flags, the phone number and the logged-in user stored as JSON. It also keeps
 * in-memory fields for the current context and verification beans. Every setter writes
 * synchronously with commit, and a lookup map turns step keys into activity class names.
 */
package com.rentenia.zhshwallet.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentenia.zhshwallet.action.borrowing.model.PhoneInfoBean;
import com.rentenia.zhshwallet.action.borrowing.model.RealNameBean;
import com.rentenia.zhshwallet.action.splash.model.LoginBeanResult;
import com.rentenia.zhshwallet.base.MyApp;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ZhConfig {

    /**
     * The single instance is a public static field with the class's own name, so outside code can
     * read or replace it directly. getInstance creates it on the first call.
     */
    public static ZhConfig ZhConfig;
    /**
     * These beans are static and live only in memory. They are not written to preferences, so they
     * are gone when the process ends.
     */
    public static PhoneInfoBean phoneInfoBean;

    public static RealNameBean realNameBean;
    private Context curContext;

    private LoginBeanResult.BodyBean userBean;

    /**
     * 配置是否时调试模式
     */
    public final static boolean DBUG_MODE = false;
    /**
     * 用户数据SharePreferences
     */
    public final static String APP_SHARD = "com.rentenia.zhshwallet";

    /**
     * Opened when the class loads, which requires MyApp.getAppContext() to return a usable context
     * before ZhConfig is first touched.
     */
    private static SharedPreferences sharePre = MyApp.getAppContext().getSharedPreferences(APP_SHARD, Context.MODE_PRIVATE);


    private ZhConfig() {
    }

    public static ZhConfig getInstance() {
        if (ZhConfig == null) {
            ZhConfig = new ZhConfig();
        }
        return ZhConfig;
    }


    public void setCurContext(Context context) {
        curContext = context;
    }

    public Context getCurContext() {
        return curContext;
    }

    /**
     * 判断是否是首次登录
     *
     * @return
     */
    public boolean isFirstLogin() {
        // The first-time flags default to true when the key is absent, so a fresh install reports
        // first until the setter stores false. Setter names differ from their keys; for example,
        // setLoginInfo writes isFirstL.
        return sharePre.getBoolean("isFirstL", true);
    }

    public void setLoginInfo(boolean isFirstL) {
        // commit blocks the calling thread until the file is written, and its boolean result is
        // ignored.
        sharePre.edit().putBoolean("isFirstL", isFirstL).commit();
    }

    public boolean isFirstBorrow() {
        return sharePre.getBoolean("isFirstBorrow", true);
    }

    public void setBorInfo(boolean isFirstL) {
        sharePre.edit().putBoolean("isFirstBorrow", isFirstL).commit();
    }


    public boolean isFirstUploadGate() {
        return sharePre.getBoolean("isFirstUploadGate", true);
    }

    public void setUploadInfoGate(boolean isFirstL) {
        sharePre.edit().putBoolean("isFirstUploadGate", isFirstL).commit();
    }


    public boolean isFirstRefund() {
        return sharePre.getBoolean("isFirstRefund", true);
    }

    public void setFirstRefund(boolean isFirstL) {
        sharePre.edit().putBoolean("isFirstRefund", isFirstL).commit();
    }


    public boolean isFirstUploadGoods() {
        return sharePre.getBoolean("isFirstUploadGoods", true);
    }

    public void setUploadInfoGoods(boolean isFirstL) {
        sharePre.edit().putBoolean("isFirstUploadGoods", isFirstL).commit();
    }

    public boolean isFirstUploadId() {
        return sharePre.getBoolean("isFirstUploadId", true);
    }

    public void setUploadInfoId(boolean isFirstL) {
        sharePre.edit().putBoolean("isFirstUploadId", isFirstL).commit();
    }


    //是否是首次已上传设备信息
    public boolean isFirstSendDevice() {
        return sharePre.getBoolean("isFirstSendDevice", true);
    }

    public void setDeviceInfo(boolean isFirstL) {
        sharePre.edit().putBoolean("isFirstSendDevice", isFirstL).commit();
    }

    //是否已经完成首次上传联系人信息
    public boolean isFinishUploadContact() {
        // Unlike the first-time flags, these two default to false, meaning nothing counts as
        // uploaded until the setter stores true.
        return sharePre.getBoolean("isFinishUploadContact", false);
    }

    public void setFinishUploadContact(boolean isFirstL) {
        sharePre.edit().putBoolean("isFinishUploadContact", isFirstL).commit();
    }
    //是否上传过联系人信息
    public boolean getUploadContact() {
        return sharePre.getBoolean("hasUploadContact", false);
    }

    public void setUploadContact(boolean isFirstL) {
        // The parameter is named isFirstL, but its value is stored under hasUploadContact.
        sharePre.edit().putBoolean("hasUploadContact", isFirstL).commit();
    }

    /**
     * 单独保存手机号
     *
     * @param phone
     */
    public void savePhone(String phone) {
        sharePre.edit().putString("phone", phone).commit();
    }

    public String getPhone() {
        // Returns an empty string, not null, when no phone was saved.
        return sharePre.getString("phone", "");
    }

    public void setUserInfo(LoginBeanResult.BodyBean userInfo) {
        // If Gson serialization throws, neither the preference nor the cache changes, and the
        // exception is swallowed.
        try {
            sharePre.edit().putString("userInfoNew", new Gson().toJson(userInfo)).commit();
            userBean = userInfo;
        } catch (Exception e) {
        }
    }

    public LoginBeanResult.BodyBean getUserInfo() {
        try {
            // The preference is parsed only while the cache is null. With no stored value, Gson
            // returns null for a null string, so the method returns null and tries again on the
            // next call. A parse error is swallowed and also yields null.
            if (null == userBean) {
                String userInfoStr = sharePre.getString("userInfoNew", null);
                userBean = new Gson().fromJson(userInfoStr, LoginBeanResult.BodyBean.class);
            }
            return userBean;
        } catch (Exception e) {
        }
        return null;
    }

    //认证步骤要跳转的页面
    private Map<String, String> goalActivities = new HashMap<>();

    public String getGoalActivity(String key) {
        // The map is filled on the first lookup, while it is still empty, and an unknown key
        // returns null. The values are fully qualified class names, so moving or renaming those
        // activities changes what the lookup should return.
        if (0 == goalActivities.size()) {
            goalActivities.put("contactinfo", "com.rentenia.zhshwallet.action.borrowing.activity.ContactsActivity");
            goalActivities.put("entinfo", "com.rentenia.zhshwallet.action.borrowing.activity.JobInfoActivity");
            goalActivities.put("meminfo", "com.rentenia.zhshwallet.action.borrowing.activity.PersonDataNewActivity");
            goalActivities.put("careerinfo", "com.rentenia.zhshwallet.action.borrowing.activity.CareerInfoActivity");
            goalActivities.put("companyinfo", "com.rentenia.zhshwallet.action.borrowing.activity.MerchantsInfoActivity");
        }
        return goalActivities.get(key);
    }

    //设置手机认证信息bean
    public void setPhoneInfo(PhoneInfoBean phoneInfoBean) {
        // Assigns the static field through this, so the value is shared across the whole process,
        // not kept per instance.
        this.phoneInfoBean = phoneInfoBean;
    }

    //获取手机认证信息bean
    public PhoneInfoBean getPhoneInfo() {
        return phoneInfoBean;
    }

    public void setRealNameBean(RealNameBean realNameBean) {
        this.realNameBean = realNameBean;
    }

    public RealNameBean getRealNameBean() {
        return realNameBean;
    }
}
