/*
 * Shows a web page in an embedded WebView and turns certain page navigations into app actions.
 * OnActCreate reads the url, header title, origin marker and order id from the launching Intent.
 * loadUrl then configures the view, sends app headers with the first request and installs two
 * clients: one updates the progress bar and title, the other intercepts each navigation. The
 * origin marker is shared by the intercept and the back button, so a page opened with from "home"
 * exits to the login screen by either route.
 */
package com.rentenia.zhshwallet.action.personal.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.activity.BankConfirmActivity;
import com.rentenia.zhshwallet.action.promote.activity.CreditAuthActivity;
import com.rentenia.zhshwallet.action.splash.LoginActivity;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.base.Constants;
import com.rentenia.zhshwallet.base.MyApp;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.CommonUtils;
import com.rentenia.zhshwallet.utils.ThreeDESUtils;
import com.rentenia.zhshwallet.utils.ToastUtil;
import com.rentenia.zhshwallet.utils.ZhConfig;
import com.rentenia.zhshwallet.view.dialog.CallPhoneDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseAppCompatActivity {

    @Bind(R.id.iv_head_right)
    ImageView rightImageButton;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.tv_head_title)
    TextView headTitle;
    @Bind(R.id.pb)
    ProgressBar pb;
    private String from;
    private String orderId;

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        // Binding has to run before headTitle and webview are touched below, or those fields are
        // still null.
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("url");
        String head = getIntent().getStringExtra("head");
        from = getIntent().getStringExtra("from");
        orderId = getIntent().getStringExtra("orderId");
        headTitle.setText(head);
        loadUrl(url);
    }

    private void loadUrl(String url) {

        WebSettings mWebSettings = webview.getSettings();
        //自适应屏幕
        mWebSettings.setLoadWithOverviewMode(true);
        //设置JS支持
        mWebSettings.setJavaScriptEnabled(true);
        // These headers go with the first load and with later navigations to the same host. The
        // token is added only while ZhConfig holds user info, so without it a page gets only the
        // version, channel and device identifier.
        Map<String, String> heads = new HashMap<String, String>();
        heads.put("appversion", Constants.APP_VERSION);
        heads.put("channel", Constants.CHANNEL);
        heads.put("identifier", MyApp.deviceId);
        if (ZhConfig.getInstance().getUserInfo() != null) {
            String token = ZhConfig.getInstance().getUserInfo().getToken();
            heads.put("token", token);
        }
        webview.loadUrl(url, heads);//前面的参数是本地网页地址或网络地址，后面传头文件（map）参数
        // Host of the starting page, captured once. The intercept compares each new URL's host
        // against it to decide whether the headers may go along.
        final String host = Uri.parse(url).getHost();
        VdsAgent.setWebChromeClient(webview, new WebViewChromeClientVideo(pb));
        //拦截页面跳转，解密地址得到页面指令
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // des stays null when the URL is shorter than seven characters or fails to
                // decrypt. A null des matches no command and falls through to the last branch,
                // which loads the URL as an ordinary page.
                String des = null;
                try {
                    des = ThreeDESUtils.decryptThreeDESECB(url.substring(7), "YOUR_3DES_KEY");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each decrypted command finishes this screen. "back" with from "home" first opens
                // the login screen, and the two success commands first open their result screens.
                if ("back".equals(des)) {
                    if ("home".equals(from)) {
                        startAct(LoginActivity.class);
                        finish();
                    } else {
                        finish();
                    }
                } else if ("withholdsuccess".equals(des)) {
                    //若还款 则跳转还款提交结果页
                    ToastUtil.show("付款成功");
                    Intent intent = new Intent(WebViewActivity.this, CreditAuthActivity.class);
                    intent.putExtra("head", "还款提交结果");
                    intent.putExtra("content", "还款已提交，等待确认中！");
                    startActivity(intent);
                    finish();
                } else if ("bindcardsuccess".equals(des)) {
                    Intent intent = new Intent(WebViewActivity.this, BankConfirmActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    //头信息（含token）只发给本页所在的主机
                    webview.loadUrl(url, host != null && host.equals(Uri.parse(url).getHost()) ? heads : new HashMap<String, String>());
                }
                // Returning true stops the WebView from loading the URL itself, so every
                // navigation passes through the branches above.
                return true;
            }
        });


    }

    @Override
    protected void onResponsed(GoRequest req) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base teardown and nulled before the fields are
        // unbound.
        if (webview != null) {
            webview.destroy();
            webview = null;
        }
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_back, R.id.iv_head_right})
    @Instrumented
    protected void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rl_back:
                // With from "home", the back area goes to the login screen even when the page has
                // history. Otherwise it steps back through page history and finishes only when
                // none is left.
                if ("home".equals(from)) {
                    startAct(LoginActivity.class);
                    finish();
                } else {
                    if (webview.canGoBack()) {
                        webview.goBack();
                    } else {
                        finish();
                    }
                }

                break;
            case R.id.iv_head_right:
                final CallPhoneDialog callPhoneDialog = new CallPhoneDialog(mContext, ZhConfig.getInstance().getPhoneInfo().getServicePhone());
                callPhoneDialog.setClickListener(new CallPhoneDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Dashes are stripped before dialing, so "12-34" becomes "1234". The
                        // number is read again from ZhConfig when the user confirms.
                        String phone = ZhConfig.getInstance().getPhoneInfo().getServicePhone().replace("-", "");
                        CommonUtils.callPhone(WebViewActivity.this, phone);
                        callPhoneDialog.dismiss();
                    }
                });
                callPhoneDialog.show();
                break;
        }
    }

    /**
     * 更新加载进度和页面标题
     */
    public class WebViewChromeClientVideo extends WebChromeClient {
        /**
         * The progress bar this client drives; the activity passes in its own bound pb.
         */
        private ProgressBar pb;

        public WebViewChromeClientVideo(ProgressBar pb) {
            this.pb = pb;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            pb.setProgress(newProgress);
            // At 100 the bar is hidden. Any lower value, such as the start of the next navigation,
            // makes it visible again.
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
            } else {
                pb.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);


            // Once the page reports a title, it replaces the header text that was set from the
            // "head" extra.
            headTitle.setText(title);
        }
    }

}
