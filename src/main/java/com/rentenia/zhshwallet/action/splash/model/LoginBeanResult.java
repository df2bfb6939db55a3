package com.rentenia.zhshwallet.action.splash.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

/**
 * Login reply. The member id, enterprise id and token are plain strings. body is null when the
 * reply carries none, so check it before reading the token.
 */
public class LoginBeanResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        private String memberId;
        private String mobile;
        private String enterpriseId;
        private String token;

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
