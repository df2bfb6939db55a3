package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

public class SearchUnreadMesResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The unread count arrives as a string. Parse it before comparing with zero, and treat null as
     * absent.
     */
    public static class BodyBean {
        private String unreadMessageNum;

        public String getUnreadMessageNum() {
            return unreadMessageNum;
        }

        public void setUnreadMessageNum(String unreadMessageNum) {
            this.unreadMessageNum = unreadMessageNum;
        }
    }
}
