/*
 * Shows a full-screen popup with cancel and confirm buttons, wired in the constructor to onClick.
 * Confirm calls the registered OnConfirmListener. Cancel cancels the dialog.
 */
package com.rentenia.zhshwallet.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rentenia.zhshwallet.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class PopupDialog extends Dialog implements View.OnClickListener {

    /**
     * Set by setClickListener; onClick dereferences it on confirm without checking for null.
     */
    private OnConfirmListener mListener;

    private TextView mSlogan, mCancel, mConfirm;

    /**
     * Sets the layout and routes the cancel and confirm buttons to onClick.
     */
    public PopupDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_popup);
        findViewById(R.id.simple_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.simple_dialog_confirm).setOnClickListener(this);
    }

    /**
     * Only delegates to Dialog.show.
     */
    @Override
    public void show() {
        super.show();
    }

    private void initView() {

    }

    private void initData() {

    }

    private void initEvent() {

    }

    public void setCancelGone() {
    }

    public void setClickListener(OnConfirmListener listener) {
        mListener = listener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Confirm does not dismiss the popup, so the listener has to close it if needed.
            case R.id.simple_dialog_confirm:
                mListener.onConfirm();
                break;
            case R.id.simple_dialog_cancel:
                // Dialog.cancel runs any cancel listener and then dismisses.
                cancel();
                break;
        }
    }

    public interface OnConfirmListener {
        public void onConfirm();
    }
}
