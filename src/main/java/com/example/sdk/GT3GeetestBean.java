/*
 * Mutable holder with a default constructor, where each field has a plain getter and setter and
 * nothing is derived or checked. Several values come in pairs, such as gt and gt2, challenge and
 * challenge2, success and success2, and static_servers and static_servers2. Both halves of each
 * pair are kept independently and nothing here links them. Unset String fields stay null, the int
 * fields start at 0 and logo starts false.
 */
package com.example.sdk;

/**
 * get.php bean
 */

public class GT3GeetestBean {
    private String gt;
    private String challenge;
    private String challenge2;
    private String slide;
    private String click;
    /**
     * An unset success reads as 0, the same as an explicit 0.
     */
    private int success;
    private int success2;
    private String api_server;
    private String validate;
    /**
     * Same type and setter shape as static_servers2, so mixing up the pair is not caught by the
     * compiler.
     */
    private String static_servers;
    private String static_servers2;
    private String result;
    private String gt2;
    private String theme;
    /**
     * Read through isLogo, following the boolean getter convention.
     */
    private boolean logo;

    public int getSuccess2() {
        return success2;
    }

    public void setSuccess2(int success2) {
        this.success2 = success2;
    }

    public String getGt2() {
        return gt2;
    }

    public void setGt2(String gt2) {
        this.gt2 = gt2;
    }

    public String getChallenge2() {
        return challenge2;
    }

    public void setChallenge2(String challenge2) {
        this.challenge2 = challenge2;
    }

    public String getSlide() {
        return slide;
    }

    public void setSlide(String slide) {
        this.slide = slide;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public boolean isLogo() {
        return logo;
    }

    public void setLogo(boolean logo) {
        this.logo = logo;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }


    public String getStatic_servers2() {
        return static_servers2;
    }

    public void setStatic_servers2(String static_servers2) {
        this.static_servers2 = static_servers2;
    }

    public String getStatic_servers() {
        return static_servers;
    }

    public void setStatic_servers(String static_servers) {
        this.static_servers = static_servers;
    }
    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getApi_server() {
        return api_server;
    }

    public void setApi_server(String api_server) {
        this.api_server = api_server;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

}
