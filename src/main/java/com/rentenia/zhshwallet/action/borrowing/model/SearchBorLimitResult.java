/*
 * Models a borrowing-limit response whose body gives the available and credit amounts, a member
 * state, a defriend end time and an isAuthByHuman flag, all as strings. Only the nested body is
 * declared Serializable.
 */
package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

import java.io.Serializable;

public class SearchBorLimitResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }


    /**
     * Serializable lets the body be written or passed on by itself through Java serialization; its
     * fields are all Strings, which serialize directly.
     */
    public static class BodyBean implements Serializable {
        /**
         * availableAmount and creditAmount are separate strings; nothing here computes one from
         * the other.
         */
        private String availableAmount;
        private String creditAmount;
        private String memState;
        private String defriendEndTime;
        private String isAuthByHuman;

        public String getAvailableAmount() {
            return availableAmount;
        }

        public void setAvailableAmount(String availableAmount) {
            this.availableAmount = availableAmount;
        }

        public String getCreditAmount() {
            return creditAmount;
        }

        public void setCreditAmount(String creditAmount) {
            this.creditAmount = creditAmount;
        }

        public String getMemState() {
            return memState;
        }

        public void setMemState(String memState) {
            this.memState = memState;
        }

        public String getDefriendEndTime() {
            return defriendEndTime;
        }

        public void setDefriendEndTime(String defriendEndTime) {
            this.defriendEndTime = defriendEndTime;
        }

        public String getIsAuthByHuman() {
            return isAuthByHuman;
        }

        public void setIsAuthByHuman(String isAuthByHuman) {
            this.isAuthByHuman = isAuthByHuman;
        }
    }
}
