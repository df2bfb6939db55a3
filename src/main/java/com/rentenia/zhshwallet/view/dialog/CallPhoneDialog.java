/*
 * Full-screen themed dialog that shows the given phone string above a cancel button and a confirm
 * button. The constructor inflates the layout, puts the phone text into the slogan view, then
 * routes both buttons to onClick. Cancel dismisses the dialog. Confirm only calls the listener
 * stored by setClickListener and leaves the dialog open, so the listener must be set before the
 * user can tap confirm.
 */
package com.rentenia.zhshwallet.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rentenia.zhshwallet.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class CallPhoneDialog extends Dialog implements
        View.OnClickListener {

    private TextView mSlogan;
    private TextView mCancel;
    private TextView mConfirm;

    private OnConfirmListener mListener;

    public CallPhoneDialog(Context context,String phone) {

        super(context, R.style.Theme_Light_FullScreenDialogAct);
        // The content view has to be set before initView, because findViewById searches this
        // layout.
        setContentView(R.layout.dialog_phone);
        initView(phone);
        initEvent();
    }

    @Override
    public void show() {
        super.show();
    }

    private void initView(String phone) {
        mSlogan = (TextView) findViewById(R.id.simple_dialog_slogan);
        mCancel = (TextView) findViewById(R.id.simple_dialog_cancel);
        mConfirm = (TextView) findViewById(R.id.simple_dialog_confirm);
        mSlogan.setText(phone);
    }

    private void initEvent() {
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
                // The dialog stays visible here; closing it after confirm is up to the listener.
                mListener.onConfirm();
                break;
            default:
                break;
        }

    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
