package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

public class FaceAuthFailResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * needUpload is a string flag, not a boolean. Which values mean yes is not fixed here.
     */
    public static class BodyBean {
        private String needUpload;

        public String getNeedUpload() {
            return needUpload;
        }

        public void setNeedUpload(String needUpload) {
            this.needUpload = needUpload;
        }
    }
}
