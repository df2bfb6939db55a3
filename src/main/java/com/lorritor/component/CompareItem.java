package com.lorritor.component;

/**
 * 比对图片来源: source 为数据(会话id/url/base64), sourceType "0" 会话 "1" url "2" base64, imgType 图片类型
 */
public abstract class CompareItem {
    protected String source;
    protected String sourceType;
    protected String imgType;

    public CompareItem() {
    }

    /**
     * Values are stored unchecked. The no-arg constructor leaves all three null.
     */
    public CompareItem(String source, String sourceType, String imgType) {
        this.source = source;
        this.sourceType = sourceType;
        this.imgType = imgType;
    }

    public abstract String getValue();

    public String getSource() {
        return source;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getImgType() {
        return imgType;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }
}
