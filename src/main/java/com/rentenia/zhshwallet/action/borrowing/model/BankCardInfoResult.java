package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

/**
 * Card details. Every field, including the card number, is kept exactly as passed to the setter,
 * with no masking or formatting here.
 */
public class BankCardInfoResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The fields are independent and any of them may be null. Nothing here checks that bankName,
     * logo and color belong to the same bank.
     */
    public static class BodyBean {
        private String color;
        private String logo;
        private String bankName;
        private String cardType;
        private String name;
        private String cardNo;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }
    }
}
