package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Response model for a position lookup. The list sits under body, and body stays null when the
 * response carries none.
 */
public class GetPositionResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        private List<PositionsBean> positions;

        public List<PositionsBean> getPositions() {
            return positions;
        }

        public void setPositions(List<PositionsBean> positions) {
            this.positions = positions;
        }

        /**
         * Serializable, so an entry can be put into an Intent or Bundle as is. isLeafNode is kept
         * as the server's string, not a boolean.
         */
        public static class PositionsBean implements Serializable {
            private String isLeafNode;
            private String positionId;
            private String positionName;

            public String getIsLeafNode() {
                return isLeafNode;
            }

            public void setIsLeafNode(String isLeafNode) {
                this.isLeafNode = isLeafNode;
            }

            public String getPositionId() {
                return positionId;
            }

            public void setPositionId(String positionId) {
                this.positionId = positionId;
            }

            public String getPositionName() {
                return positionName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }
        }
    }
}
