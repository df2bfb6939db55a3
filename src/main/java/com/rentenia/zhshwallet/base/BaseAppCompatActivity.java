package com.rentenia.zhshwallet.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.okhttp.ApiCallBack;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.ToastUtil;
import com.rentenia.zhshwallet.view.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 所有页面的基类：布局、网络回调分发、加载框
 */
public abstract class BaseAppCompatActivity extends FragmentActivity implements ApiCallBack {

    protected Context mContext;

    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayout());
        // Runs after setContentView, so the views of getLayout exist when subclasses bind them.
        OnActCreate(savedInstanceState);
    }

    protected abstract int getLayout();

    protected abstract void OnActCreate(Bundle savedInstanceState);

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onApiCallBack(GoRequest req) {
        // Replies that arrive after destruction are dropped, so subclasses never touch views of a
        // destroyed activity.
        if (isDestroyed()) {
            return;
        }
        if (req.isSuccess()) {
            onResponsed(req);
        } else {
            onResponsedError(req);
        }
    }

    protected abstract void onResponsed(GoRequest req);

    protected void onResponsedError(GoRequest req) {
        // The dialog is always dismissed first. A toast is shown only when the reply carries a
        // result.
        dismissLoadingDialog();
        if (req.getData().getResult() != null) {
            ToastUtil.show(req.getData().getResult().getMessage());
        }
    }

    protected void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    protected void showLoadingDialog(final String msg) {
        // Posted to the UI thread so that network callbacks may call it from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                // Only one dialog at a time: an open one is dismissed before the field is
                // replaced.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = new LoadingDialog(BaseAppCompatActivity.this, msg, R.drawable.loading);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(true);
                // show() throws BadTokenException once the window is gone. The exception is
                // swallowed so that a late call cannot crash the page.
                try {
                    progressDialog.show();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected void dismissLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    try {
                        progressDialog.stopAnim();
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Cleared even when dismiss threw, so the next show starts fresh.
                    progressDialog = null;
                }
            }
        });
    }

    protected void startAct(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroy();
    }
}
