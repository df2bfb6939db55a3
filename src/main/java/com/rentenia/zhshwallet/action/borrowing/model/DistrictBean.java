package com.rentenia.zhshwallet.action.borrowing.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Top of a three-level picker tree: this level, then ChildrenBeanX, then ChildrenBean. The picker
 * label comes from text alone, and value is never shown.
 */
public class DistrictBean implements IPickerViewData {
    private String text;
    private String value;
    /**
     * children may be null because no lower-level list is created here. Walking the tree needs a
     * null check at each level.
     */
    private List<ChildrenBeanX> children;

    @Override
    public String getPickerViewText() {
        return text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBeanX> children) {
        this.children = children;
    }

    /**
     * Middle level. It follows the same rules as the top: text is the label, and children may be
     * null.
     */
    public static class ChildrenBeanX implements IPickerViewData {
        private String text;
        private String value;
        private List<ChildrenBean> children;

        @Override
        public String getPickerViewText() {
            return text;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * Leaf level, with no children list. Only text and value are held.
         */
        public static class ChildrenBean implements IPickerViewData {
            private String text;
            private String value;

            @Override
            public String getPickerViewText() {
                return text;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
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
