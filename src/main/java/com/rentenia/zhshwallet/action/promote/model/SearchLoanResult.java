/*
 * Response type whose payload sits in a nested body on top of what ResponseResult carries: two
 * amounts, two product group ids, an unread message count and a service phone and time span, each
 * as a string. Callers read it through getBody() and then the BodyBean getters; nothing here
 * converts or validates a value.
 */
package com.rentenia.zhshwallet.action.promote.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

public class SearchLoanResult extends ResponseResult {

    /**
     * Stays null until set, so getBody() can return null and needs a check before the bean is
     * read.
     */
    private BodyBean body;

    public BodyBean getBody () {
        return body;
    }

    public void setBody (BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        /**
         * Amounts are held as strings, so arithmetic or formatting must parse them first, and an
         * absent amount reads as null rather than zero.
         */
        private String lightingAmount;
        private String byStagesAmount;
        /**
         * A count kept as text, so an empty or missing value is not the same as "0".
         */
        private String unreadMessageNum;
        private String servicePhone;
        private String serviceTimeSpan;
        private String lightingProductGroupId;
        private String byStagesProductGroupId;

        public String getLightingAmount () {
            return lightingAmount;
        }

        public void setLightingAmount (String lightingAmount) {
            this.lightingAmount = lightingAmount;
        }

        public String getByStagesAmount () {
            return byStagesAmount;
        }

        public void setByStagesAmount (String byStagesAmount) {
            this.byStagesAmount = byStagesAmount;
        }

        public String getUnreadMessageNum () {
            return unreadMessageNum;
        }

        public void setUnreadMessageNum (String unreadMessageNum) {
            this.unreadMessageNum = unreadMessageNum;
        }

        public String getServicePhone () {
            return servicePhone;
        }

        public void setServicePhone (String servicePhone) {
            this.servicePhone = servicePhone;
        }

        public String getServiceTimeSpan () {
            return serviceTimeSpan;
        }

        public void setServiceTimeSpan (String serviceTimeSpan) {
            this.serviceTimeSpan = serviceTimeSpan;
        }

        public String getLightingProductGroupId () {
            return lightingProductGroupId;
        }

        public void setLightingProductGroupId (String lightingProductGroupId) {
            this.lightingProductGroupId = lightingProductGroupId;
        }

        public String getByStagesProductGroupId () {
            return byStagesProductGroupId;
        }

        public void setByStagesProductGroupId (String byStagesProductGroupId) {
            this.byStagesProductGroupId = byStagesProductGroupId;
        }
    }
}
