/*
 * Maps a dialog gravity and a direction flag to an animation resource id. Bottom slides in and
 * out, center and fill share one fade pair, and any other gravity gets -1.
 */
package com.rentenia.zhshwallet.utils;

import android.view.Gravity;

import com.rentenia.zhshwallet.R;

public class AlertAnimateUtil {
    private static final int INVALID = -1;

    /**
     * Gravity is matched exactly, so a combined value such as BOTTOM|CENTER_HORIZONTAL falls to
     * the default and returns -1, which callers must check before using the id.
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
            case Gravity.CENTER:
                return isInAnimation ? R.anim.fade_in_center : R.anim.fade_out_center;
            case Gravity.FILL:
                return isInAnimation ? R.anim.fade_in_center : R.anim.fade_out_center;
            default:
                return INVALID;
        }
    }
}
