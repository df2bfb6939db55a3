package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

import java.io.Serializable;
import java.util.List;

public class GetIndustryResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        private List<IndustriesBean> industries;

        public List<IndustriesBean> getIndustries() {
            return industries;
        }

        public void setIndustries(List<IndustriesBean> industries) {
            this.industries = industries;
        }

        /**
         * Declared Serializable and made only of String fields. A new field must also be
         * serializable, or writing an item out fails.
         */
        public static class IndustriesBean implements Serializable {
            /**
             * isLeafNode is a string flag, and this class holds no child list.
             */
            private String isLeafNode;
            private String industryId;
            private String industryName;

            public String getIsLeafNode() {
                return isLeafNode;
            }

            public void setIsLeafNode(String isLeafNode) {
                this.isLeafNode = isLeafNode;
            }

            public String getIndustryId() {
                return industryId;
            }

            public void setIndustryId(String industryId) {
                this.industryId = industryId;
            }

            public String getIndustryName() {
                return industryName;
            }

            public void setIndustryName(String industryName) {
                this.industryName = industryName;
            }
        }
    }
}
