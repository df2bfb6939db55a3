/*
 * Holds six strings given at construction (gt, challenge, api_server, result, static_servers and
 * slide), with a getter and setter for each. There is no validation, so any field may be null.
 */
package com.example.sdk;

/**
 * 从后台获取极验信息的bean类
 */

public class GT3Bean {

    private String gt;
    private String challenge;
    private String api_server;
    private String result;
    private String static_servers;
    private String slide;

    /**
     * Arguments are stored in the order given; because all six are strings, swapping two at a call
     * site still compiles.
     */
    public GT3Bean(String gt, String challenge, String api_server, String result, String static_servers, String slide){
        this.gt = gt;
        this.challenge = challenge;
        this.api_server = api_server;
        this.result = result;
        this.static_servers = static_servers;
        this.slide = slide;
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

    public String getStatic_servers() {
        return static_servers;
    }

    public void setStatic_servers(String static_servers) {
        this.static_servers = static_servers;
    }

    public String getSlide() {
        return slide;
    }

    public void setSlide(String slide) {
        this.slide = slide;
    }

}
