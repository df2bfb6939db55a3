package com.rentenia.zhshwallet.action.bill.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

public class BillInfoResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        private String orderNum;
        private String orderId;
        private String repayAmount;
        private String orderState;
        private String isRepaymentDate;
        private String repayTime;
        private String overdueDays;
        private String isFirstStage;

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getRepayAmount() {
            return repayAmount;
        }

        public void setRepayAmount(String repayAmount) {
            this.repayAmount = repayAmount;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public String getIsRepaymentDate() {
            return isRepaymentDate;
        }

        public void setIsRepaymentDate(String isRepaymentDate) {
            this.isRepaymentDate = isRepaymentDate;
        }

        public String getRepayTime() {
            return repayTime;
        }

        public void setRepayTime(String repayTime) {
            this.repayTime = repayTime;
        }

        public String getOverdueDays() {
            return overdueDays;
        }

        public void setOverdueDays(String overdueDays) {
            this.overdueDays = overdueDays;
        }

        public String getIsFirstStage() {
            return isFirstStage;
        }

        public void setIsFirstStage(String isFirstStage) {
            this.isFirstStage = isFirstStage;
        }
    }
}
