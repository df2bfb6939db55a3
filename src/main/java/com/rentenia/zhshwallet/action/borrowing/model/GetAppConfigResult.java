package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

public class GetAppConfigResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Both fields are plain strings. serviceTimeSpan is not parsed into times here, so any format
     * check belongs to the reader.
     */
    public static class BodyBean {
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
}
