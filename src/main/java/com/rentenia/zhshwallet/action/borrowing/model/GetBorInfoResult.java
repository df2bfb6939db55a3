package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

public class GetBorInfoResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * repayAmount, rate, serviceFee, gainAmount and term are all strings, and nothing checks that
     * they parse or add up. Parsing money into double can round it, for example 0.1 + 0.2 gives
     * 0.30000000000000004, while BigDecimal keeps the decimal text exact.
     */
    public static class BodyBean {
        private String accountId;
        private String repayAmount;
        private String term;
        private String rate;
        /**
         * isByStages is a string flag, not a boolean.
         */
        private String isByStages;
        private String bankName;
        private String bankLogo;
        private String serviceFee;
        private String gainAmount;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getRepayAmount() {
            return repayAmount;
        }

        public void setRepayAmount(String repayAmount) {
            this.repayAmount = repayAmount;
        }

        public String getTerm() {
            return term;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getIsByStages() {
            return isByStages;
        }

        public void setIsByStages(String isByStages) {
            this.isByStages = isByStages;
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

        public String getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(String serviceFee) {
            this.serviceFee = serviceFee;
        }

        public String getGainAmount() {
            return gainAmount;
        }

        public void setGainAmount(String gainAmount) {
            this.gainAmount = gainAmount;
        }
    }
}
