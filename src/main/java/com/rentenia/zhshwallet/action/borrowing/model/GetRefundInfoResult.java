package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

import java.util.List;

/**
 * Response model for repayment info: the repayment way plus one entry per stage.
 */
public class GetRefundInfoResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        private String repayWay;
        private List<RepaymentsBean> repayments;

        public String getRepayWay() {
            return repayWay;
        }

        public void setRepayWay(String repayWay) {
            this.repayWay = repayWay;
        }

        public List<RepaymentsBean> getRepayments() {
            return repayments;
        }

        public void setRepayments(List<RepaymentsBean> repayments) {
            this.repayments = repayments;
        }

        /**
         * One stage of a repayment plan. currentStage and stages are strings, not numbers, so
         * parse them before comparing: as strings, "10" sorts before "9".
         */
        public static class RepaymentsBean {
            private String currentStage;
            private String stages;
            private String repayTime;
            private String repayAmount;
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
