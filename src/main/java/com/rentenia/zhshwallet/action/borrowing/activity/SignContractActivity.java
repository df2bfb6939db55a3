/*
 * Shows the loan contract for one order in a WebView and lets the user sign it or leave.
 * OnActCreate records the start time and order id, then loadUrl requests the contract page with
 * app, device and session headers and installs a client that sends those headers again only to the
 * same https host. Submitting opens a CodeSimpleDialog whose confirmation moves on to
 * SubmitSuccessActivity, while the header back view and the hardware back key both ask for
 * confirmation before finishing.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.base.Constants;
import com.rentenia.zhshwallet.base.MyApp;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.ZhConfig;
import com.rentenia.zhshwallet.view.dialog.CodeSimpleDialog;
import com.rentenia.zhshwallet.view.dialog.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description 签订合同
 */

public class SignContractActivity extends BaseAppCompatActivity {


    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.tv_head_title)
    TextView headTitle;
    @Bind(R.id.pb)
    ProgressBar pb;
    /**
     * Creation time in epoch milliseconds, set once in OnActCreate and handed to CodeSimpleDialog
     * on submit.
     */
    private long startTime;
    private String orderId;

    @Override
    protected int getLayout() {
        return R.layout.activity_sign_contract;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        // Binding must come before the first use of headTitle and webview below, otherwise they
        // are still null.
        ButterKnife.bind(this);
        startTime = new Date().getTime();
        orderId = getIntent().getStringExtra("orderId");
        headTitle.setText("签订合同");

        // The order id is appended to the query as given; loadUrl later takes this URL's host as
        // the only one allowed to receive headers.
        String url = "https://m.lending-portal.example//m/orderDispatch/toContractProtocol?orderId=" + orderId;
        loadUrl(url);
    }

    private void loadUrl(String url) {
        WebSettings mWebSettings = webview.getSettings();
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setJavaScriptEnabled(true);

        Map<String, String> heads = new HashMap<>();
        heads.put("appversion", Constants.APP_VERSION);
        heads.put("channel", Constants.CHANNEL);
        heads.put("identifier", MyApp.deviceId);
        // The token header is added only when ZhConfig holds a user; without one the page is
        // requested with the other three headers alone.
        if (ZhConfig.getInstance().getUserInfo() != null) {
            String token = ZhConfig.getInstance().getUserInfo().getToken();
            heads.put("token", token);
        }
        webview.loadUrl(url, heads);
        // Taken from the first contract URL, so later navigations cannot change which host
        // receives the headers.
        final String contractHost = Uri.parse(url).getHost();

        WebViewChromeClientVideo webViewChromeClientVideo = new WebViewChromeClientVideo(pb);
        VdsAgent.setWebChromeClient(webview, webViewChromeClientVideo);
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri target = Uri.parse(url);
                // Headers, including the token, go only to https links on the same host, compared
                // case-insensitively; for example a link to http on the contract host, or to https
                // on another host, is loaded without them.
                if (contractHost != null && contractHost.equalsIgnoreCase(target.getHost())
                        && "https".equalsIgnoreCase(target.getScheme())) {
                    webview.loadUrl(url,heads);
                } else {
                    webview.loadUrl(url);
                }
                // Returning true tells the WebView that the navigation was handled here, so it
                // does not load the URL a second time itself.
                return true;
            }
        });
    }

    @Override
    protected void onResponsed(GoRequest req) {

    }


    @OnClick({R.id.rl_back, R.id.tv_submit})
    @Instrumented
    protected void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rl_back:
                back();
                break;
            case R.id.tv_submit:
                CodeSimpleDialog dialog = new CodeSimpleDialog(this, orderId, startTime);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setClickListener(new CodeSimpleDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Finishing after starting the success screen removes the contract page
                        // from the back stack, so pressing back there does not return to it.
                        Intent intent = new Intent(mContext, SubmitSuccessActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                        finish();
                    }
                });
                dialog.show();
                break;
        }
    }

    private void back() {
        final ConfirmDialog dialog = new ConfirmDialog(this, "1", "取消", "确定", "");
        dialog.setCanceledOnTouchOutside(false);
        // Leaving asks first: onConfirm finishes the activity, while onNotBorrow only closes the
        // dialog and keeps the contract open.
        dialog.setClickListener("合同签订未完成，您确定退出吗？", new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onNotBorrow() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before unbind nulls the field.
        super.onDestroy();
        if (webview != null) {
            webview.destroy();
            webview = null;
        }
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key, so the activity closes only through the
            // dialog's confirm path.
            case KeyEvent.KEYCODE_BACK:
                back();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Mirrors page load progress into the supplied ProgressBar and hides the bar once a load
     * reports 100.
     */
    public class WebViewChromeClientVideo extends WebChromeClient {
        private ProgressBar pb;

        public WebViewChromeClientVideo(ProgressBar pb) {
            this.pb = pb;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            pb.setProgress(newProgress);
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
