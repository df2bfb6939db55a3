/*
 * Models a contact lookup response whose body holds one contact's phone, a relationship value with
 * its label, and a needUploadContacts flag, all as strings.
 */
package com.rentenia.zhshwallet.action.borrowing.model;

import com.rentenia.zhshwallet.okhttp.ResponseResult;

public class SearchContactsResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Holds a single contact, not a list, so a response carrying more than one contact cannot be
     * represented by this body.
     */
    public static class BodyBean {

        private String contactsPhone;
        private String relationshipLabel;

        /**
         * needUploadContacts is a string flag, not a boolean, so callers must test its text.
         */
        public String getNeedUploadContacts() {
            return needUploadContacts;
        }

        public void setNeedUploadContacts(String needUploadContacts) {
            this.needUploadContacts = needUploadContacts;
        }

        /**
         * relationshipValue has the same name as saveContact's parameter. relationshipLabel is a
         * separate string, and nothing here derives one from the other.
         */
        private String needUploadContacts;
        private String relationshipValue;

        public String getRelationshipValue() {
            return relationshipValue;
        }

        public void setRelationshipValue(String relationshipValue) {
            this.relationshipValue = relationshipValue;
        }

        public String getContactsPhone() {
            return contactsPhone;
        }

        public void setContactsPhone(String contactsPhone) {
            this.contactsPhone = contactsPhone;
        }

        public String getRelationshipLabel() {
            return relationshipLabel;
        }

        public void setRelationshipLabel(String relationshipLabel) {
            this.relationshipLabel = relationshipLabel;
        }
    }
}
