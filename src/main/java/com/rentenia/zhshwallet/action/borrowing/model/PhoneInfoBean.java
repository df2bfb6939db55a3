/*
 * Holds a service phone number and a service time span as two plain strings with getters and
 * setters. It has no parent class and does no validation, so either value may be null or any text.
 */
package com.rentenia.zhshwallet.action.borrowing.model;

public class PhoneInfoBean {
    private String servicePhone;
    private String serviceTimeSpan;

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getServiceTimeSpan() {
        return serviceTimeSpan;
    }

    public void setServiceTimeSpan(String serviceTimeSpan) {
        this.serviceTimeSpan = serviceTimeSpan;
    }
}
