package com.rentenia.zhshwallet.action.bill.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

import java.util.List;

public class BillDetailResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        private String amount;
        private String loanType;
        private List<Bill> bills;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getLoanType() {
            return loanType;
        }

        public void setLoanType(String loanType) {
            this.loanType = loanType;
        }

        public List<Bill> getBills() {
            return bills;
        }

        public void setBills(List<Bill> bills) {
            this.bills = bills;
        }

        public static class Bill {
            private String currentStage;
            private String stages;
            private String repayTime;
            private String capital;
            private String interest;
            private String overdue;
            private String overdueDays;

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

            public String getOverdueDays() {
                return overdueDays;
            }

            public void setOverdueDays(String overdueDays) {
                this.overdueDays = overdueDays;
            }
        }
    }
}
