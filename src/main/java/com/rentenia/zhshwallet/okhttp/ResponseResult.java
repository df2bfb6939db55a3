package com.rentenia.zhshwallet.okhttp;

/**
 * result : {"code":"0000","message":"成功"}
 */
public class ResponseResult {

    /**
     * Null when the body has no result object. GoRequest treats that as a parse failure, so every
     * result it delivers carries one.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * code : 0000
         * message : 成功
         */

        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
