/*
 * Holds fixed URL pieces that callers join into request addresses, plus two settable addresses.
 */
package com.example.sdk;

/**
 * 常量类，存取极验集成相关URL及相关操作URL
 */

public class GT3GeetestUrl {
    public static final String gettypebaseUrl = "https://api.geetest.com/gettype.php?gt=";
    public static final String getphpbaseUrl = "https://api.geetest.com/get.php?gt=";
    public static final String getajaxbURL = "/ajax.php?gt=";
    /**
     * Same text as getphpbaURL.
     */
    public static final String getajaxbaURL = "&challenge=";
    public static final String getandroidURL = "&client_type=android";
    public static final String getphpbaURL = "&challenge=";
    public static final String getphpURL = "";
    public static final String getajaxbaseURL = "https://";
    public static final String getajaxURL = "&m=";

    /**
     * Static yet reached through instance methods, so a value set through one instance is seen by
     * every instance.
     */
    private static String captchaURL = ""; // 验证地址
    private static String validateURL = ""; // 二次验证地址

    public String getCaptchaURL() {
        return captchaURL;
    }

    public void setCaptchaURL(String captchaURL) {
        GT3GeetestUrl.captchaURL = captchaURL;
    }

    public String getValidateURL() {
        return validateURL;
    }

    public void setValidateURL(String validateURL) {
        GT3GeetestUrl.validateURL = validateURL;
    }
}
