package com.rentenia.zhshwallet.action.borrowing.model;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.rentenia.zhshwallet.okhttp.ResponseResult;

import java.util.List;

/**
 * Response model for dictionary entries, each with a type, label and value.
 */
public class SearchDictsResult extends ResponseResult {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        private List<DictsBean> dicts;

        public List<DictsBean> getDicts() {
            return dicts;
        }

        public void setDicts(List<DictsBean> dicts) {
            this.dicts = dicts;
        }

        /**
         * Implements IPickerViewData so a list of these can feed a picker view directly. The
         * picker shows label; type and value are not displayed.
         */
        public static class DictsBean implements IPickerViewData {
            private String type;
            private String label;
            private String value;

            @Override
            public String getPickerViewText() {
                return label;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
