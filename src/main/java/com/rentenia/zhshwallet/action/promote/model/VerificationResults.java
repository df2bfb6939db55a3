/*
 * Holds a verification outcome as five strings, an order id, a status, a session id, a success
 * flag and a message, with plain getters and setters and no base class.
 */
package com.rentenia.zhshwallet.action.promote.model;

public class VerificationResults {

    /**
     * success is text rather than a boolean, so any check on it compares strings and a missing
     * value reads as null.
     */
    private String success;
    private String partner_order_id;
    private String verify_status;
    private String session_id;
    private String message;

    public String getSuccess () {
        return success;
    }

    public void setSuccess (String success) {
        this.success = success;
    }

    public String getPartner_order_id () {
        return partner_order_id;
    }

    public void setPartner_order_id (String partner_order_id) {
        this.partner_order_id = partner_order_id;
    }

    public String getVerify_status () {
        return verify_status;
    }

    public void setVerify_status (String verify_status) {
        this.verify_status = verify_status;
    }

    public String getSession_id () {
        return session_id;
    }

    public void setSession_id (String session_id) {
        this.session_id = session_id;
    }

    public String getMessage () {
        return message;
    }

    public void setMessage (String message) {
        this.message = message;
    }
}
