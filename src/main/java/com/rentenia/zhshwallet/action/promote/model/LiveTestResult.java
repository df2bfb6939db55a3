package com.rentenia.zhshwallet.action.promote.model;

/**
 * Live test result. success is kept as a String, not a boolean, so compare it as text.
 */
public class LiveTestResult {
    private String session_id;
    private String success;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
