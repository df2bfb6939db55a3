package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

import java.io.Serializable;

/**
 * Only BodyBean is declared Serializable here, so the body can be serialized without this wrapper.
 */
public class GetLoanDetailNewResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Serialization works because every field is a String, and a field of a non-serializable type
     * would make it fail. No serialVersionUID is declared, so the default one follows the class
     * shape, and data written before a field change cannot be read back after it.
     */
    public static class BodyBean implements Serializable {
        /**
         * state and overdue have no enforced set of values. reason, loanTime and the amounts may
         * each be null independently.
         */
        private String state;
        private String loanName;
        private String amount;
        private String term;
        private String gainAmount;
        private String applyTime;
        private String restRepayAmount;
        private String overdue;
        private String reason;
        private String serviceCharge;
        private String loanTime;
        private String bankName;
        private String bankIcon;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getLoanName() {
            return loanName;
        }

        public void setLoanName(String loanName) {
            this.loanName = loanName;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTerm() {
            return term;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public String getGainAmount() {
            return gainAmount;
        }

        public void setGainAmount(String gainAmount) {
            this.gainAmount = gainAmount;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getRestRepayAmount() {
            return restRepayAmount;
        }

        public void setRestRepayAmount(String restRepayAmount) {
            this.restRepayAmount = restRepayAmount;
        }

        public String getOverdue() {
            return overdue;
        }

        public void setOverdue(String overdue) {
            this.overdue = overdue;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        public void setServiceCharge(String serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public String getLoanTime() {
            return loanTime;
        }

        public void setLoanTime(String loanTime) {
            this.loanTime = loanTime;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankIcon() {
            return bankIcon;
        }

        public void setBankIcon(String bankIcon) {
            this.bankIcon = bankIcon;
        }
    }
}
