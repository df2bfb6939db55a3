/*
 * Shows short toasts through one static Toast that is created on first use and then reused. Each
 * later call only replaces its text.
 */
package com.rentenia.zhshwallet.utils;

import android.widget.Toast;

import com.rentenia.zhshwallet.base.MyApp;
import com.growingio.android.sdk.agent.VdsAgent;

/**
 * 弹出toast
 */
public class ToastUtil {
    private static Toast toast;

    public static void show(String info) {
        if (toast == null) {
            toast = Toast.makeText(MyApp.getAppContext(), info, Toast.LENGTH_SHORT);
        }
        toast.setText(info);
        VdsAgent.showToast(toast);
    }

    /**
     * The int overload takes a string resource id, which both makeText and setText resolve; it is
     * not a number to print.
     */
    public static void show(int info) {
        if (toast == null) {
            toast = Toast.makeText(MyApp.getAppContext(), info, Toast.LENGTH_SHORT);
        }
        toast.setText(info);
        VdsAgent.showToast(toast);
    }
}
