package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

/**
 * Carries the storage access settings: key id, key secret, endpoint, bucket and callback URL.
 */
public class ConfigResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * All five values are stored as given, without validation. A null or empty one reaches whoever
     * reads it unchanged, so the reader must check before use.
     */
    public static class BodyBean {
        private String accessKeyId;
        private String accessKeySecret;
        private String endpoint;
        private String bucket;
        private String callbackUrl;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public String getBucket() {
            return bucket;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        public String getCallbackUrl() {
            return callbackUrl;
        }

        public void setCallbackUrl(String callbackUrl) {
            this.callbackUrl = callbackUrl;
        }
    }
}
