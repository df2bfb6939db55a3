package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

public class MobileCheckResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * isPassPhoneAuth is a string flag, not a boolean. A missing field leaves it null.
     */
    public static class BodyBean {
        private String isPassPhoneAuth;

        public String getIsPassPhoneAuth() {
            return isPassPhoneAuth;
        }

        public void setIsPassPhoneAuth(String isPassPhoneAuth) {
            this.isPassPhoneAuth = isPassPhoneAuth;
        }
    }
}
