package com.rentenia.zhshwallet.action.promote.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

import java.util.List;

/**
 * Reply with the remaining amount to repay and the list of bills.
 */
public class InstallmentDetailListResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        /**
         * Kept as received. Nothing here derives it from the bills, so it is not checked against
         * their repayAmount values.
         */
        private String restRepayAmount;
        private List<Bill> bills;

        public String getRestRepayAmount() {
            return restRepayAmount;
        }

        public void setRestRepayAmount(String restRepayAmount) {
            this.restRepayAmount = restRepayAmount;
        }

        public List<Bill> getBills() {
            return bills;
        }

        public void setBills(List<Bill> bills) {
            this.bills = bills;
        }

        /**
         * One repayment entry. currentStage and stages are strings, so parse them before
         * comparing: as text "10" sorts before "9".
         */
        public static class Bill {
            private String currentStage;
            private String stages;
            private String repayTime;
            private String repayAmount;
            /**
             * billState and overdue are stored raw and are not interpreted in this class.
             */
            private String billState;
            private String overdue;
            /**
             * capital and interest are separate strings. Nothing here keeps repayAmount equal to
             * their sum.
             */
            private String capital;
            private String interest;

            public String getCurrentStage() {
                return currentStage;
            }

            public void setCurrentStage(String currentStage) {
                this.currentStage = currentStage;
            }

            public String getStages() {
                return stages;
            }

            public void setStages(String stages) {
                this.stages = stages;
            }

            public String getRepayTime() {
                return repayTime;
            }

            public void setRepayTime(String repayTime) {
                this.repayTime = repayTime;
            }

            public String getRepayAmount() {
                return repayAmount;
            }

            public void setRepayAmount(String repayAmount) {
                this.repayAmount = repayAmount;
            }

            public String getBillState() {
                return billState;
            }

            public void setBillState(String billState) {
                this.billState = billState;
            }

            public String getOverdue() {
                return overdue;
            }

            public void setOverdue(String overdue) {
                this.overdue = overdue;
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
        }
    }
}
