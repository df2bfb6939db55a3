/*
 * Declares a single-method click callback that receives the clicked view.
 */
package com.example.sdk.hooklistener;

import android.view.View;

public class HookListenerContract {
    public interface OnClickListener {
        void doInListener(View view);
    }
}
