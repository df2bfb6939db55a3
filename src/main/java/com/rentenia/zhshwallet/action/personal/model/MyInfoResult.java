/*
 * Models the personal-center reply: the shared response fields come from ResponseResult and the
 * payload sits in a nested BodyBean whose values are all kept as strings. Only the loan count
 * getter rewrites what it holds; every other getter returns the stored value as is, null included.
 */
package com.rentenia.zhshwallet.action.personal.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

public class MyInfoResult extends ResponseResult {

    /**
     * body : {"loanNum":"16"}
     */

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Payload fields, all strings, so numeric values such as counts and amounts must be parsed by
     * whoever reads them.
     */
    public static class BodyBean {
        /**
         * loanNum : 16
         */
        private String loanNum; //借款笔数

        private String realNameAuthState; //认证状态（0:未认证  正整数:已认证）
        private String showName; //脱敏姓名
        private String totalRepayment; //累计还款额
        private String creditLine;//用户积分
        private String unreadMessageNum; //消息未读数量
        private String orderId;//订单ID
        private String orderState;  //订单状态
        private String isSubmitInfo;  //信息是否完善（0:否 1：是）

        /**
         * Maps both a missing value and the literal text "null" to "0", so callers always get a
         * displayable count: null gives "0", "null" gives "0", and "16" stays "16".
         */
        public String getLoanNum() {
            return loanNum == null ? "0" : "null".equals(loanNum) ? "0" : loanNum;
        }

        public void setLoanNum(String loanNum) {
            this.loanNum = loanNum;
        }

        /**
         * No default is supplied here; a null result means the reply carried no state.
         */
        public String getRealNameAuthState() {
            return realNameAuthState;
        }

        public void setRealNameAuthState(String realNameAuthState) {
            this.realNameAuthState = realNameAuthState;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getTotalRepayment() {
            return totalRepayment;
        }

        public void setTotalRepayment(String totalRepayment) {
            this.totalRepayment = totalRepayment;
        }

        public String getCreditLine() {
            return creditLine;
        }

        public void setCreditLine(String creditLine) {
            this.creditLine = creditLine;
        }

        /**
         * Returned unchanged, so unlike the loan count it may be null when the reply leaves it
         * out.
         */
        public String getUnreadMessageNum() {
            return unreadMessageNum;
        }

        public void setUnreadMessageNum(String unreadMessageNum) {
            this.unreadMessageNum = unreadMessageNum;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public String getIsSubmitInfo() {
            return isSubmitInfo;
        }

        public void setIsSubmitInfo(String isSubmitInfo) {
            this.isSubmitInfo = isSubmitInfo;
        }
    }

}
