package com.rentenia.zhshwallet.action.personal.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

import java.util.List;

/**
 * Reply of the message list request. The messages sit under body, beside the fields inherited from
 * ResponseResult.
 */
public class MesListResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        /**
         * Stays null when the reply carries no messageList.
         */
        private List<MesBean> messageList;

        public List<MesBean> getMessageList() {
            return messageList;
        }

        public void setMessageList(List<MesBean> messageList) {
            this.messageList = messageList;
        }

        public static class MesBean {
            private String protocol;
            private String content;
            private String time;
            private String title;
            /**
             * Spelled readSate, and getReadSate and setReadSate follow that spelling. Renaming
             * only one of the three breaks the getter and setter pairing.
             */
            private String readSate;
            /**
             * The message id is kept as a string and is never parsed as a number.
             */
            private String messageId;

            public String getProtocol() {
                return protocol;
            }

            public void setProtocol(String protocol) {
                this.protocol = protocol;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getReadSate() {
                return readSate;
            }

            public void setReadSate(String readSate) {
                this.readSate = readSate;
            }

            public String getMessageId() {
                return messageId;
            }

            public void setMessageId(String messageId) {
                this.messageId = messageId;
            }
        }
    }
}
