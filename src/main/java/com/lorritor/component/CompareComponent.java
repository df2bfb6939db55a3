/*
 * Holds two CompareItem operands and a notify URL, filled through setters that return this for
 * chaining; getAuthOp reports the fixed code 3 and useable is always true.
 */
package com.lorritor.component;

public class CompareComponent extends AuthComponent{
    CompareItem compareItemA,compareItemB;
    String notifyUrl;

    public CompareComponent() {
    }

    @Override
    public int getAuthOp() {
        return 3;
    }

    @Override
    public boolean useable() {
        return true;
    }

    public CompareItem getCompareItemA() {
        return compareItemA;
    }

    public CompareComponent setCompareItemA(CompareItem compareItemA) {
        this.compareItemA = compareItemA;
        return this;
    }

    public String getNotifyUrl(){
        return notifyUrl;
    }
    public CompareComponent setNotifyUrl(String notifyUrl){
        this.notifyUrl=notifyUrl;
        return this;
    }


    public CompareItem getCompareItemB() {
        return compareItemB;
    }

    public CompareComponent setCompareItemB(CompareItem compareItemB) {
        this.compareItemB = compareItemB;
        return this;
    }
    /**
     * compareItemB must be set first, since true writes imgType "3" onto it; false leaves both
     * items untouched.
     */
    public CompareComponent isGrid(boolean isGrid) {
        if (isGrid)
            compareItemB.setImgType("3");
        return this;
    }
}
