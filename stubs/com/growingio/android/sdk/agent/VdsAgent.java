// Stands in for the GrowingIO SDK's com.growingio.android.sdk.agent.VdsAgent (analytics hooks that its
// build plugin weaves into the app, not served here). The calls it replaces (toast, popup, web chrome
// client) are made for real; the click and check hooks record nothing, as there is no analytics backend.
package com.growingio.android.sdk.agent;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Toast;

public class VdsAgent {

    public static void onClick(Object listener, View view) {
    }

    public static void onCheckedChanged(Object listener, RadioGroup group, int checkedId) {
    }

    public static void showToast(Toast toast) {
        toast.show();
    }

    public static void showAtLocation(PopupWindow popupWindow, View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public static void setWebChromeClient(android.webkit.WebView webView, android.webkit.WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    public static void setWebChromeClient(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.sdk.WebChromeClient client) {
        webView.setWebChromeClient(client);
    }
}
