package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

import java.util.List;

public class GetBatchEnclosureResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * additionLimit is a string, so a numeric cap must be parsed by the caller. Nothing here keeps
     * the size of additions within it.
     */
    public static class BodyBean {
        private List<AdditionsBean> additions;
        private String additionLimit;

        public List<AdditionsBean> getAdditions() {
            return additions;
        }

        public void setAdditions(List<AdditionsBean> additions) {
            this.additions = additions;
        }

        public String getAdditionLimit() {
            return additionLimit;
        }

        public void setAdditionLimit(String additionLimit) {
            this.additionLimit = additionLimit;
        }

        /**
         * One attachment entry. isRequired and type are strings with no enforced set of values,
         * and url may be null.
         */
        public static class AdditionsBean {
            private String url;
            private String enclosureId;
            private String type;
            private String title;
            private String isRequired;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getEnclosureId() {
                return enclosureId;
            }

            public void setEnclosureId(String enclosureId) {
                this.enclosureId = enclosureId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIsRequired() {
                return isRequired;
            }

            public void setIsRequired(String isRequired) {
                this.isRequired = isRequired;
            }
        }
    }
}
