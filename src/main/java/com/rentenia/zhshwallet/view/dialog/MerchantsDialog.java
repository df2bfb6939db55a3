/*
 * Shows a full-screen dialog where the user picks, with a radio group, whether they are a
 * merchant, and reports that choice. The radio listener keeps the isMerchant field in step with
 * the checked button. The confirm button passes that field to the registered OnConfirmListener and
 * then dismisses. The close button only dismisses.
 */
package com.rentenia.zhshwallet.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rentenia.zhshwallet.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 选择是否商户
 */
public class MerchantsDialog extends Dialog implements View.OnClickListener {

    /**
     * Set through setOnConfirmListener; it has to be in place before confirm is tapped, because
     * onClick calls it with no null check.
     */
    private MerchantsDialog.OnConfirmListener confirmListener;

    /**
     * Starts false, so confirming without touching the radio group reports "not a merchant".
     */
    private boolean isMerchant;

    public MerchantsDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_merchants);
        initView();
    }


    private void initView() {
        final TextView confirm = findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        final RadioButton button = findViewById(R.id.isMerchant);
        findViewById(R.id.simple_dialog_close).setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                VdsAgent.onCheckedChanged(this, radioGroup, i);
                // The checked id i is ignored and only the isMerchant button's state is read, so
                // checking any other button in the group gives false.
                if (button.isChecked()) {
                    isMerchant = true;
                } else {
                    isMerchant = false;
                }
            }
        });

    }


    public void setOnConfirmListener(MerchantsDialog.OnConfirmListener listener) {
        confirmListener = listener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // The choice is delivered before dismiss, while the dialog is still showing.
            case R.id.confirm: {
                confirmListener.onConfirm(isMerchant);
                this.dismiss();
            }
            break;
            // Closing gives the listener no call at all, which is different from a call with
            // false.
            case R.id.simple_dialog_close: {
                this.dismiss();
            }
            break;
        }
    }

    public interface OnConfirmListener {
        void onConfirm(boolean isMerchant);
    }
}
