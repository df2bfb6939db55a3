package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

public class SearchIdCardResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Both the image id and its URL are returned, so a caller can show the image and still refer
     * to it by id. Fields are null when absent.
     */
    public static class BodyBean {
        private String idCardImageId;
        private String idCardImageUrl;
        private String idCard;
        private String name;

        public String getIdCardImageId() {
            return idCardImageId;
        }

        public void setIdCardImageId(String idCardImageId) {
            this.idCardImageId = idCardImageId;
        }

        public String getIdCardImageUrl() {
            return idCardImageUrl;
        }

        public void setIdCardImageUrl(String idCardImageUrl) {
            this.idCardImageUrl = idCardImageUrl;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
