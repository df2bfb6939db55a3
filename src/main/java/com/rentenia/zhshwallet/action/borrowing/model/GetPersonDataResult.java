package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

public class GetPersonDataResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Mixes session and signing values, ocrSessionId through minSimilarityKey, with profile and
     * status fields. Every value is a string kept as set, and none is validated, parsed or masked
     * here.
     */
    public static class BodyBean {
        private String ocrSessionId;
        private String notificationUrl;
        private String partnerOrderId;
        private String publicKey;
        /**
         * sign, signTime and publicKey are stored as received. Nothing here checks the signature
         * or its age, so that is left to the reader.
         */
        private String signTime;
        private String sign;
        /**
         * minSimilarityKey is a string, so any number it holds must be parsed by the caller.
         */
        private String minSimilarityKey;
        private String name;
        private String idCard;
        /**
         * Marriage and education each arrive as a value and a label in separate fields. Nothing
         * keeps a pair in step, so setting one leaves the other unchanged.
         */
        private String marriageValue;
        private String marriageLabel;
        private String educationValue;
        private String educationLabel;
        /**
         * liveAreaCode, liveArea and liveAddress are likewise independent. A changed code leaves
         * the area text as it was.
         */
        private String liveAreaCode;
        private String liveArea;
        private String liveAddress;
        /**
         * The three state fields are strings, not enums. Compare them by exact text and handle
         * null.
         */
        private String identificationState;
        private String phoneRealNameState;
        private String faceAuthState;

        public String getOcrSessionId() {
            return ocrSessionId;
        }

        public void setOcrSessionId(String ocrSessionId) {
            this.ocrSessionId = ocrSessionId;
        }

        public String getNotificationUrl() {
            return notificationUrl;
        }

        public void setNotificationUrl(String notificationUrl) {
            this.notificationUrl = notificationUrl;
        }

        public String getPartnerOrderId() {
            return partnerOrderId;
        }

        public void setPartnerOrderId(String partnerOrderId) {
            this.partnerOrderId = partnerOrderId;
        }

        public String getPublicKey() {
            return publicKey;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public String getSignTime() {
            return signTime;
        }

        public void setSignTime(String signTime) {
            this.signTime = signTime;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getMinSimilarityKey() {
            return minSimilarityKey;
        }

        public void setMinSimilarityKey(String minSimilarityKey) {
            this.minSimilarityKey = minSimilarityKey;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getMarriageValue() {
            return marriageValue;
        }

        public void setMarriageValue(String marriageValue) {
            this.marriageValue = marriageValue;
        }

        public String getMarriageLabel() {
            return marriageLabel;
        }

        public void setMarriageLabel(String marriageLabel) {
            this.marriageLabel = marriageLabel;
        }

        public String getEducationValue() {
            return educationValue;
        }

        public void setEducationValue(String educationValue) {
            this.educationValue = educationValue;
        }

        public String getEducationLabel() {
            return educationLabel;
        }

        public void setEducationLabel(String educationLabel) {
            this.educationLabel = educationLabel;
        }

        public String getLiveAreaCode() {
            return liveAreaCode;
        }

        public void setLiveAreaCode(String liveAreaCode) {
            this.liveAreaCode = liveAreaCode;
        }

        public String getLiveArea() {
            return liveArea;
        }

        public void setLiveArea(String liveArea) {
            this.liveArea = liveArea;
        }

        public String getLiveAddress() {
            return liveAddress;
        }

        public void setLiveAddress(String liveAddress) {
            this.liveAddress = liveAddress;
        }

        public String getIdentificationState() {
            return identificationState;
        }

        public void setIdentificationState(String identificationState) {
            this.identificationState = identificationState;
        }

        public String getPhoneRealNameState() {
            return phoneRealNameState;
        }

        public void setPhoneRealNameState(String phoneRealNameState) {
            this.phoneRealNameState = phoneRealNameState;
        }

        public String getFaceAuthState() {
            return faceAuthState;
        }

        public void setFaceAuthState(String faceAuthState) {
            this.faceAuthState = faceAuthState;
        }
    }
}
