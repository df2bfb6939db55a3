/*
 * Models a response whose body carries one enterprise record: an id, a state string, and two
 * pictures, each held as a picture value plus a separate picture id. Callers read it through
 * getBody, which returns null until a body has been set.
 */
package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

public class EnterpriseBeana extends ResponseResult {

    /**
     * body : {"enterpriseId":"","gatePic":"","goodsPic":"","goodsPicId":"","gatePicId":""}
     */

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Every field is a String and starts out null. enterpriseState is held here alongside the
     * fields shown in the example above.
     */
    public static class BodyBean {
        /**
         * enterpriseId :
         * gatePic :
         * goodsPic :
         * goodsPicId :
         * gatePicId :
         */

        private String enterpriseId;
        private String gatePic;
       private String enterpriseState;
        private String goodsPic;

         public String getGatePicId() {
            return gatePicId;
        }

        public void setGatePicId(String gatePicId) {
            this.gatePicId = gatePicId;
        }

        /**
         * Each picture has two fields, its value and its id, which are set and read independently,
         * so either one may be present without the other.
         */
        private String gatePicId;
        private String goodsPicId;

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getGatePic() {
            return gatePic;
        }

        public void setGatePic(String gatePic) {
            this.gatePic = gatePic;
        }

        public String getEnterpriseState() {
            return enterpriseState;
        }

        public void setEnterpriseState(String enterpriseState) {
            this.enterpriseState = enterpriseState;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getGoodsPicId() {
            return goodsPicId;
        }

        public void setGoodsPicId(String goodsPicId) {
            this.goodsPicId = goodsPicId;
        }


    }
}
