package com.rentenia.zhshwallet.action.personal.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

import java.util.List;

/**
 * Reply of the loan list request. The payload sits under body, beside the fields inherited from
 * ResponseResult.
 */
public class LoanListResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        /**
         * Stays null when the reply carries no loanList, so check it before iterating.
         */
        private List<LoanBean> loanList;

        public List<LoanBean> getLoanList() {
            return loanList;
        }

        public void setLoanList(List<LoanBean> loanList) {
            this.loanList = loanList;
        }

        public static class LoanBean {
            /**
             * Every field keeps the string as received. amount and term are not parsed here, so
             * any number handling is left to the reader.
             */
            private String amount;
            private String state;
            private String term;
            private String loanType;
            private String orderId;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getTerm() {
                return term;
            }

            public void setTerm(String term) {
                this.term = term;
            }

            public String getLoanType() {
                return loanType;
            }

            public void setLoanType(String loanType) {
                this.loanType = loanType;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }
        }
    }
}
