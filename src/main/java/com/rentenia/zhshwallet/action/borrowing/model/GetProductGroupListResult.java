/*
 * Models the response that lists product groups: the body holds a list of groups, each with an
 * amount, a productGroupId and an imageUrl, all kept as strings as in the example body comment.
 * Both the body and the list are null until they are set, so callers check them before iterating.
 */
package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

import java.util.List;

public class GetProductGroupListResult extends ResponseResult {

    /**
     * body : {"productGroups":[{"amount":"3000","productGroupId":"11123","imageUrl":"imageurl"}]}
     */

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        /**
         * Keeps the list in the order it was set. An empty list and a null list are distinct
         * states that callers must both handle.
         */
        private List<ProductGroupsBean> productGroups;

        public List<ProductGroupsBean> getProductGroups() {
            return productGroups;
        }

        public void setProductGroups(List<ProductGroupsBean> productGroups) {
            this.productGroups = productGroups;
        }

        public static class ProductGroupsBean {
            /**
             * amount : 3000
             * productGroupId : 11123
             * imageUrl : imageurl
             */

            private String amount;
            private String productGroupId;
            private String imageUrl;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getProductGroupId() {
                return productGroupId;
            }

            public void setProductGroupId(String productGroupId) {
                this.productGroupId = productGroupId;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }
    }
}
