/*
 * Holds one image entry: an enclosure id, a content Uri and a flag saying whether the entry acts
 * as a button rather than an image.
 */
package com.rentenia.zhshwallet.action.personal.model;

import android.net.Uri;

public class ImgBean {
    private String enclosureId;
    private boolean isButton;
    private Uri uri;

    public String getEnclosureId() {
        return enclosureId;
    }

    public void setEnclosureId(String enclosureId) {
        this.enclosureId = enclosureId;
    }

    public boolean isButton() {
        return isButton;
    }

    public void setButton(boolean button) {
        isButton = button;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Giving the entry a Uri also clears the button flag.
     */
    public void setUri(Uri uri) {
        isButton = false;
        this.uri = uri;
    }
}
