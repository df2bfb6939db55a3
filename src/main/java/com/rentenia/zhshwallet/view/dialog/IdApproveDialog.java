/*
 * Confirmation dialog with a cancel button and a confirm button, built entirely in its constructor
 * on a full-screen theme. Cancel only dismisses. Confirm calls the listener stored by
 * setClickListener and then dismisses, so the listener must be set before the user can tap
 * confirm.
 */
package com.rentenia.zhshwallet.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rentenia.zhshwallet.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class IdApproveDialog extends Dialog implements
        View.OnClickListener {


    private TextView mCancel;
    private TextView mConfirm;

    private OnConfirmListener mListener;

    public IdApproveDialog(Context context) {

        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_id_approve);
        mCancel = (TextView) findViewById(R.id.simple_dialog_cancel);
        mConfirm = (TextView) findViewById(R.id.simple_dialog_confirm);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }


    public void setClickListener(OnConfirmListener mListener) {

        this.mListener = mListener;
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.simple_dialog_cancel:
                dismiss();
                break;
            case R.id.simple_dialog_confirm:
                // The listener runs first, so any screen or dialog it opens appears while this one
                // is still up.
                mListener.onConfirm();
                dismiss();
                break;
            default:
                break;
        }

    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
