package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

import java.util.List;

/**
 * Response model for a list of bill records. Check both body and billRecords for null before use.
 */
public class GetRecordListResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        private List<BillRecordsBean> billRecords;

        public List<BillRecordsBean> getBillRecords() {
            return billRecords;
        }

        public void setBillRecords(List<BillRecordsBean> billRecords) {
            this.billRecords = billRecords;
        }

        /**
         * One bill record. Amount and time stay as the server's strings, so any formatting or
         * sorting must parse them first.
         */
        public static class BillRecordsBean {
            private String repayAmount;
            private String repayTime;
            private String billRecordId;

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

            public String getBillRecordId() {
                return billRecordId;
            }

            public void setBillRecordId(String billRecordId) {
                this.billRecordId = billRecordId;
            }
        }
    }
}
