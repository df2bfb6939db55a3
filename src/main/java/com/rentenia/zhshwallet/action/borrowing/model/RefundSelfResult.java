package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

/**
 * Response model for a self-service repayment.
 */
public class RefundSelfResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Amount fields, minRepayAmount and bankLimit included, are strings. Parse them before
     * checking an entered amount against them, since string order ranks "9" above "10".
     */
    public static class BodyBean {
        private String repayAmount;
        private String minRepayAmount;
        private String bankName;
        private String bankLogo;
        private String bankLimit;
        private String capital;
        private String interest;
        private String overdue;
        private String billId;

        public String getRepayAmount() {
            return repayAmount;
        }

        public void setRepayAmount(String repayAmount) {
            this.repayAmount = repayAmount;
        }

        public String getMinRepayAmount() {
            return minRepayAmount;
        }

        public void setMinRepayAmount(String minRepayAmount) {
            this.minRepayAmount = minRepayAmount;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankLogo() {
            return bankLogo;
        }

        public void setBankLogo(String bankLogo) {
            this.bankLogo = bankLogo;
        }

        public String getBankLimit() {
            return bankLimit;
        }

        public void setBankLimit(String bankLimit) {
            this.bankLimit = bankLimit;
        }

        public String getCapital() {
            return capital;
        }

        public void setCapital(String capital) {
            this.capital = capital;
        }

        public String getInterest() {
            return interest;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public String getOverdue() {
            return overdue;
        }

        public void setOverdue(String overdue) {
            this.overdue = overdue;
        }

        public String getBillId() {
            return billId;
        }
    }
}
