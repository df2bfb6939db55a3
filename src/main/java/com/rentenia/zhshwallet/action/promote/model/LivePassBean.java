/*
 * Carries a result made of an order id, an auth result, a similarity and a return code and
 * message, all kept as strings with plain getters and setters; it has no base class and no logic.
 */
package com.rentenia.zhshwallet.action.promote.model;

public class LivePassBean {

    private String partner_order_id;
    private String auth_result;
    private String similarity;
    private String ret_msg;
    /**
     * ret_code is text, so any numeric check on it has to parse it first.
     */
    private String ret_code;

    public String getPartner_order_id () {
        return partner_order_id;
    }

    public void setPartner_order_id (String partner_order_id) {
        this.partner_order_id = partner_order_id;
    }

    public String getAuth_result () {
        return auth_result;
    }

    public void setAuth_result (String auth_result) {
        this.auth_result = auth_result;
    }

    public String getSimilarity () {
        return similarity;
    }

    public void setSimilarity (String similarity) {
        this.similarity = similarity;
    }

    public String getRet_msg () {
        return ret_msg;
    }

    public void setRet_msg (String ret_msg) {
        this.ret_msg = ret_msg;
    }

    public String getRet_code () {
        return ret_code;
    }

    public void setRet_code (String ret_code) {
        this.ret_code = ret_code;
    }
}
