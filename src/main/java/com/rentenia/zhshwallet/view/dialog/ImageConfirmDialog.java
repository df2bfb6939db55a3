/*
 * Dialog showing an example image chosen by flag. "1" and "0" each pick an image with its own
 * caption; any other value, including null, picks a third image at a taller height and hides the
 * caption. The window is sized to its content and centered. The confirm text and the close icon
 * both only dismiss the dialog, and setCancelGone hides the close icon.
 */
package com.rentenia.zhshwallet.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.utils.CommonUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ImageConfirmDialog extends Dialog implements
        View.OnClickListener {


    private TextView mConfirm;
    private ImageView mCancel;
    private ImageView iv_case;
    private TextView tv_case_hint;
    /**
     * Compared with "1".equals and "0".equals, so null or any other value falls to the third case.
     */
    private String flag;
    private OnConfirmListener mListener;
    private Context mContext;

    public ImageConfirmDialog(Context context, String flag) {

        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_image_confirm);
        mContext = context;
        this.flag = flag;
        //设置background 宽度和高度
        Window window = getWindow();
        // The null checks let construction go on even without a window or attributes. When both
        // exist, the window wraps its content and is centered.
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (null != layoutParams) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
            }
        }
        initView();
        initEvent();
    }

    @Override
    public void show() {
        super.show();
    }

    private void initView() {
        mCancel = (ImageView) findViewById(R.id.simple_dialog_close);
        mConfirm = (TextView) findViewById(R.id.tv_confirm);
        iv_case = (ImageView) findViewById(R.id.iv_case);
        tv_case_hint = (TextView) findViewById(R.id.tv_case_hint);
        if ("1".equals(flag)) {
            iv_case.setImageResource(R.drawable.gate_case);
            tv_case_hint.setText("包含门头招牌和门店大门");
        } else if ("0".equals(flag)) {
            iv_case.setImageResource(R.drawable.goods_case);
            tv_case_hint.setText("柜台货物展示");
        } else {
            // This cast requires iv_case to sit directly inside a LinearLayout in this layout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_case.getLayoutParams();
            // Only the third case changes the height: it uses CommonUtils.dip2px on 361 and
            // reapplies the params so the view lays out again.
            params.height = CommonUtils.dip2px(mContext, 361);
            iv_case.setLayoutParams(params);
            iv_case.setImageResource(R.drawable.id_image_case);
            tv_case_hint.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    /**
     * Must be called after construction, because mCancel is looked up in initView.
     */
    public void setCancelGone() {
        mCancel.setVisibility(View.GONE);
    }

    public void setClickListener(OnConfirmListener mListener) {

        this.mListener = mListener;
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_confirm:
                dismiss();
                break;
            case R.id.simple_dialog_close:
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
