package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

public class IsBindBankCardResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Both flags are strings rather than booleans, so compare them against the server's values. A
     * null means the field was absent.
     */
    public static class BodyBean {
        private String isBinded;
        private String isUploadInfo;

        public String getIsBinded() {
            return isBinded;
        }

        public void setIsBinded(String isBinded) {
            this.isBinded = isBinded;
        }

        public String getIsUploadInfo() {
            return isUploadInfo;
        }

        public void setIsUploadInfo(String isUploadInfo) {
            this.isUploadInfo = isUploadInfo;
        }
    }
}
