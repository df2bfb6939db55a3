/*
 * Confirm dialog with two button layouts. When state is "1" it shows the two-button row and hides
 * the single button; for any other state the layout's own visibility stays as it is.
 * setClickListener sets the slogan text and the listener together. The right button and the single
 * button call onConfirm, and the left button calls onNotBorrow; each then dismisses. The close
 * icon only dismisses.
 */
package com.rentenia.zhshwallet.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentenia.zhshwallet.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ConfirmDialog extends Dialog implements
        View.OnClickListener {

    private TextView mSlogan;

    private TextView tv_not_borrow;
    private TextView tv_show_detail;
    private ImageView cancleRight;
    private TextView one;
    /**
     * Compared with "1".equals, so a null state simply takes the non-"1" path.
     */
    private String state;
    private String left;
    private String right;
    /**
     * Caption for the single-button layout.
     */
    private String only;
    private LinearLayout llTwo;
    private OnConfirmListener mListener;

    public ConfirmDialog(Context context, String state, String left, String right, String only) {

        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_simple_confirm);
        this.state = state;
        this.left = left;
        this.right = right;
        this.only = only;
        initView();
        initEvent();
    }

    @Override
    public void show() {
        super.show();
    }

    private void initView() {
        cancleRight = (ImageView) findViewById(R.id.simple_dialog_close);
        mSlogan = (TextView) findViewById(R.id.simple_dialog_slogan);
        tv_not_borrow = (TextView) findViewById(R.id.tv_not_borrow);
        tv_show_detail = (TextView) findViewById(R.id.tv_show_detail);
        one = (TextView) findViewById(R.id.tv_one);
        llTwo = (LinearLayout) findViewById(R.id.ll_two);
        if ("1".equals(state)) {
            llTwo.setVisibility(View.VISIBLE);
            one.setVisibility(View.GONE);
        }
        // All three captions are set whichever layout is visible.
        one.setText(only);
        tv_not_borrow.setText(left);
        tv_show_detail.setText(right);
    }

    private void initEvent() {
        tv_not_borrow.setOnClickListener(this);
        tv_show_detail.setOnClickListener(this);
        cancleRight.setOnClickListener(this);
        one.setOnClickListener(this);
    }

    /**
     * Must be called before any button other than the close icon is tapped, because those buttons
     * call the listener.
     */
    public void setClickListener(String slogan, OnConfirmListener mListener) {
        mSlogan.setText(slogan);
        this.mListener = mListener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_show_detail:
                // The listener runs before dismiss, so it still sees this dialog showing.
                mListener.onConfirm();
                dismiss();
                break;
            case R.id.simple_dialog_close:
                dismiss();
                break;
            case R.id.tv_not_borrow:
                // The left button gets its own callback, separate from onConfirm.
                mListener.onNotBorrow();
                dismiss();
                break;
            case R.id.tv_one:
                mListener.onConfirm();
                dismiss();
            default:
                break;
        }

    }

    public interface OnConfirmListener {
        void onConfirm();

        void onNotBorrow();
    }
}
