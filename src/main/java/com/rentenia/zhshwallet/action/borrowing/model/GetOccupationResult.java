package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

import java.io.Serializable;
import java.util.List;

public class GetOccupationResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        private List<CareerTypesBean> careerTypes;

        public List<CareerTypesBean> getCareerTypes() {
            return careerTypes;
        }

        public void setCareerTypes(List<CareerTypesBean> careerTypes) {
            this.careerTypes = careerTypes;
        }

        /**
         * Serializable like the industry items. It stays serializable only while every new field
         * is serializable too.
         */
        public static class CareerTypesBean implements Serializable {
            /**
             * isLeafNode is a string flag, and this class holds no child list.
             */
            private String isLeafNode;
            private String careerId;
            private String careerName;

            public String getIsLeafNode() {
                return isLeafNode;
            }

            public void setIsLeafNode(String isLeafNode) {
                this.isLeafNode = isLeafNode;
            }

            public String getCareerId() {
                return careerId;
            }

            public void setCareerId(String careerId) {
                this.careerId = careerId;
            }

            public String getCareerName() {
                return careerName;
            }

            public void setCareerName(String careerName) {
                this.careerName = careerName;
            }
        }
    }
}
