package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

import java.util.List;

/**
 * Response model for a product group: amount bounds, amount step and term, plus the products
 * listed under it.
 */
public class GetProductGroupResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Amounts and term arrive as strings. Parse them before any arithmetic, and expect null for
     * any field the response leaves out.
     */
    public static class BodyBean {
        private String name;
        private String maxAmount;
        private String minAmount;
        private String stepAmount;
        private String term;
        private List<ProductsBean> products;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMaxAmount() {
            return maxAmount;
        }

        public void setMaxAmount(String maxAmount) {
            this.maxAmount = maxAmount;
        }

        public String getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(String minAmount) {
            this.minAmount = minAmount;
        }

        public String getStepAmount() {
            return stepAmount;
        }

        public void setStepAmount(String stepAmount) {
            this.stepAmount = stepAmount;
        }

        public String getTerm() {
            return term;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        /**
         * selected is a primitive, so it reads false when the response omits it. It can also be
         * set locally to mark the chosen product.
         */
        public static class ProductsBean {
            private String productId;
            private String term;
            private String days;
            private String subtitle;
            private boolean selected;

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getTerm() {
                return term;
            }

            public void setTerm(String term) {
                this.term = term;
            }

            public String getDays() {
                return days;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
