package com.rentenia.zhshwallet.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.okhttp.ApiCallBack;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.ToastUtil;
import com.rentenia.zhshwallet.view.dialog.LoadingDialog;

/**
 * Fragment基类：布局、网络回调分发、加载框
 */
public abstract class BaseFragment extends Fragment implements ApiCallBack {

    protected View rootView;
    protected Context mContext;

    private LoadingDialog progressDialog;
    /**
     * Bound to the main looper, so dialog calls from any thread end up on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = getLayout(inflater, container);
        // rootView is already set, so subclasses find their views from it.
        createView();
        return rootView;
    }

    /**
     * support-v4 r7的Fragment没有getContext()
     */
    public Context getContext() {
        return getActivity();
    }

    protected abstract View getLayout(LayoutInflater inflater, ViewGroup container);

    protected abstract void createView();

    @Override
    public void onApiCallBack(GoRequest req) {
        // Replies that arrive after detach or after the view is destroyed are dropped.
        if (getActivity() == null || getView() == null) {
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
        dismissLoadingDialog();
        if (req.getData().getResult() != null) {
            ToastUtil.show(req.getData().getResult().getMessage());
        }
    }

    protected void showLoadingDialog() {
        // The default dialog closes with the back key but not with a touch outside.
        showLoadingDialog("加载中...", true);
    }

    protected void showLoadingDialog(final String msg, final boolean cancelable) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // The activity is read inside the runnable because a posted runnable may run after
                // detach.
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = new LoadingDialog(activity, msg, R.drawable.loading);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(cancelable);
                try {
                    progressDialog.show();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected void dismissLoadingDialog() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    try {
                        progressDialog.stopAnim();
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    progressDialog = null;
                }
            }
        });
    }

    /**
     * On the main thread the runnable runs at once. From other threads it is posted, so successive
     * show and dismiss calls keep their order.
     */
    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    protected void startAct(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
