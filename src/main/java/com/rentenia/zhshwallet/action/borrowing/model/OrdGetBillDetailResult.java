/*
 * Models the detail of one bill: its amounts, state, repay time, overdue figures and the list of
 * records for that bill. Every scalar is kept as a String, so amounts and day counts stay in text
 * form and callers convert them. The record list reuses GetRecordListResult's BillRecordsBean as
 * its element type, so any change to that class also changes this list.
 */
package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

import java.util.List;

public class OrdGetBillDetailResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The fields are declared in two places in this class (interest, capital and overdueDays come
     * further down), but all of them belong to this same body.
     */
    public static class BodyBean {

        private String billAmount;
        private String billState;
        /**
         * The same Java type as GetRecordListResult's record entries, so code written for those
         * records also accepts these.
         */
        private List<GetRecordListResult.BodyBean.BillRecordsBean> billRecords;
        /**
         * overDays and overdueDays are two separate fields with their own accessors. Each returns
         * only what was set into it; reading one never falls back to the other.
         */
        private String overDays;
        private String orderId;
        private String repayAmount;
        private String repayTime;
        /**
         * hasRepayAmount, repayAmount and billAmount are independent strings; no method here
         * derives one from another.
         */
        private String hasRepayAmount;
        private String overdue;
        /**
         * isPartRefund and overdue are flags kept as strings, so checks on them must compare text.
         */
        private String isPartRefund;

        public String getIsPartRefund() {
            return isPartRefund;
        }

        public void setIsPartRefund(String isPartRefund) {
            this.isPartRefund = isPartRefund;
        }

        public String getBillState() {
            return billState;
        }

        public void setBillState(String billState) {
            this.billState = billState;
        }

        public List<GetRecordListResult.BodyBean.BillRecordsBean> getBillRecords() {
            return billRecords;
        }

        public void setBillRecords(List<GetRecordListResult.BodyBean.BillRecordsBean> billRecords) {
            this.billRecords = billRecords;
        }

        public String getRepayAmount() {
            return repayAmount;
        }

        public void setRepayAmount(String repayAmount) {
            this.repayAmount = repayAmount;
        }

        public String getBillAmount() {
            return billAmount;
        }

        public void setBillAmount(String billAmount) {
            this.billAmount = billAmount;
        }

        public String getRepayTime() {
            return repayTime;
        }

        public void setRepayTime(String repayTime) {
            this.repayTime = repayTime;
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

        public String getCapital() {
            return capital;
        }

        public void setCapital(String capital) {
            this.capital = capital;
        }

        /**
         * Declared after their accessors, which Java allows; they behave exactly like the fields
         * declared at the top.
         */
        private String interest;
        private String capital;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getHasRepayAmount() {
            return hasRepayAmount;
        }

        public void setHasRepayAmount(String hasRepayAmount) {
            this.hasRepayAmount = hasRepayAmount;
        }

        public String getOverdueDays() {
            return overdueDays;
        }

        public void setOverdueDays(String overdueDays) {
            this.overdueDays = overdueDays;
        }

        public String getOverdue() {
            return overdue;
        }

        public void setOverdue(String overdue) {
            this.overdue = overdue;
        }

        private String overdueDays;
    }
}
