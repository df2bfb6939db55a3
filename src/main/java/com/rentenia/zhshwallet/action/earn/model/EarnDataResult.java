package com.rentenia.zhshwallet.action.earn.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

public class EarnDataResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Share content for the earn page: image, link, title and remark. All four are strings and may
     * be null, so check them before building a share.
     */
    public static class BodyBean {
        private String shareImg;
        private String shareUrl;
        private String shareTitle;
        private String shareRemark;

        public String getShareImg() {
            return shareImg;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareRemark() {
            return shareRemark;
        }

        public void setShareRemark(String shareRemark) {
            this.shareRemark = shareRemark;
        }
    }
}
