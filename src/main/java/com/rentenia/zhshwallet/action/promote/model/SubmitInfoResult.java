/*
 * Response type whose nested body carries four status fields and a session id, all strings, on top
 * of what ResponseResult provides; it holds data only and decides nothing.
 */
package com.rentenia.zhshwallet.action.promote.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

public class SubmitInfoResult extends ResponseResult {

    /**
     * Null until set, so getBody() needs a null check before any status field is read.
     */
    private BodyBean body;

    public BodyBean getBody () {
        return body;
    }

    public void setBody (BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        /**
         * The status fields are strings rather than booleans, so callers compare them by text; the
         * accepted values are not fixed here.
         */
        private String isSame;
        private String isPassRealNameAuth;
        private String isPassPhoneAuth;
        private String hasOperatorInfo;
        private String sessionId;

        public String getIsSame () {
            return isSame;
        }

        public void setIsSame (String isSame) {
            this.isSame = isSame;
        }

        public String getIsPassRealNameAuth () {
            return isPassRealNameAuth;
        }

        public void setIsPassRealNameAuth (String isPassRealNameAuth) {
            this.isPassRealNameAuth = isPassRealNameAuth;
        }

        public String getIsPassPhoneAuth () {
            return isPassPhoneAuth;
        }

        public void setIsPassPhoneAuth (String isPassPhoneAuth) {
            this.isPassPhoneAuth = isPassPhoneAuth;
        }

        public String getHasOperatorInfo () {
            return hasOperatorInfo;
        }

        public void setHasOperatorInfo (String hasOperatorInfo) {
            this.hasOperatorInfo = hasOperatorInfo;
        }

        public String getSessionId () {
            return sessionId;
        }

        public void setSessionId (String sessionId) {
            this.sessionId = sessionId;
        }
    }
}
