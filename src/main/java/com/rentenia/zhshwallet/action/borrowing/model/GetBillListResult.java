package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

import java.util.List;

public class GetBillListResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * bills may be null or empty. Its order is whatever was set, because nothing here sorts it.
     */
    public static class BodyBean {
        private List<BillsBean> bills;

        public List<BillsBean> getBills() {
            return bills;
        }

        public void setBills(List<BillsBean> bills) {
            this.bills = bills;
        }

        /**
         * Every amount, time, flag and day count is a string. Callers parse them and decide how to
         * treat null or non-numeric text, because nothing here does.
         */
        public static class BillsBean {
            private String billId;
            private String billAmount;
            private String repayAmount;
            private String repayTime;
            private String billState;
            private String overdue;
            /**
             * overdueDays and overDays are separate fields with separate accessors. Nothing keeps
             * them equal, so read the one you mean.
             */
            private String overdueDays;
            private String overDays;
            private String interest;
            /**
             * isPartRefund, like overdue, is a string flag rather than a boolean.
             */
            private String isPartRefund;

            public String getBillId() {
                return billId;
            }

            public void setBillId(String billId) {
                this.billId = billId;
            }

            public String getBillAmount() {
                return billAmount;
            }

            public void setBillAmount(String billAmount) {
                this.billAmount = billAmount;
            }

            public String getRepayAmount() {
                return repayAmount;
            }

            public void setRepayAmount(String repayAmount) {
                this.repayAmount = repayAmount;
            }

            public String getRepayTime() {
                return repayTime;
            }

            public void setRepayTime(String repayTime) {
                this.repayTime = repayTime;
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

            public String getOverdueDays() {
                return overdueDays;
            }

            public void setOverdueDays(String overdueDays) {
                this.overdueDays = overdueDays;
            }

            public String getOverDays() {
                return overDays;
            }

            public void setOverDays(String overDays) {
                this.overDays = overDays;
            }

            public String getInterest() {
                return interest;
            }

            public void setInterest(String interest) {
                this.interest = interest;
            }

            public String getIsPartRefund() {
                return isPartRefund;
            }

            public void setIsPartRefund(String isPartRefund) {
                this.isPartRefund = isPartRefund;
            }
        }
    }
}
