/*
 * Holds a comparison result as plain strings with getters and setters: an order id, a similarity,
 * a session id, a success flag, a message and a nested set of thresholds. Nothing here parses,
 * compares or checks the values.
 */
package com.rentenia.zhshwallet.action.promote.model;

import com.google.gson.annotations.SerializedName;

public class CompareResult {

    private String partner_order_id;
    private ThresholdsBean thresholds;
    private String similarity;
    private String session_id;
    private String success;
    private String message;

    public String getPartner_order_id () {
        return partner_order_id;
    }

    public void setPartner_order_id (String partner_order_id) {
        this.partner_order_id = partner_order_id;
    }

    public ThresholdsBean getThresholds () {
        return thresholds;
    }

    public void setThresholds (ThresholdsBean thresholds) {
        this.thresholds = thresholds;
    }

    public String getSimilarity () {
        return similarity;
    }

    public void setSimilarity (String similarity) {
        this.similarity = similarity;
    }

    public String getSession_id () {
        return session_id;
    }

    public void setSession_id (String session_id) {
        this.session_id = session_id;
    }

    public String getSuccess () {
        return success;
    }

    public void setSuccess (String success) {
        this.success = success;
    }

    public String getMessage () {
        return message;
    }

    public void setMessage (String message) {
        this.message = message;
    }

    /**
     * Mirrors the thresholds object, whose keys cannot be written as Java identifiers and so are
     * mapped by annotation.
     */
    public static class ThresholdsBean {

        /**
         * The annotation ties this field to the key "1e-3"; the field name itself plays no part in
         * the mapping.
         */
        @SerializedName("1e-3")
        private String threshold1e3;
        @SerializedName("1e-4")
        private String threshold1e4;
        @SerializedName("1e-5")
        private String threshold1e5;

        /**
         * Accessor names differ from the field names: get_$1e5 returns threshold1e5, and the pairs
         * for 1e4 and 1e3 follow the same pattern.
         */
        public String get_$1e5 () {
            return threshold1e5;
        }

        public void set_$1e5 (String threshold1e5) {
            this.threshold1e5 = threshold1e5;
        }

        public String get_$1e4 () {
            return threshold1e4;
        }

        public void set_$1e4 (String threshold1e4) {
            this.threshold1e4 = threshold1e4;
        }

        public String get_$1e3 () {
            return threshold1e3;
        }

        public void set_$1e3 (String threshold1e3) {
            this.threshold1e3 = threshold1e3;
        }
    }
}
