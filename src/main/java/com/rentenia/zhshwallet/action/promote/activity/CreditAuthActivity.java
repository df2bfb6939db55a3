/*
 * Shows a result or hint page whose title and message come from the launching Intent, and picks
 * its header controls from the title: the repayment-result title gets a home button and an extra
 * hint with no back control, and any other title gets a service-phone icon. Views are bound in
 * OnActCreate and unbound in onDestroy, and leaving through the home button or the system back key
 * restarts HomeActivity as the only task.
 */
package com.rentenia.zhshwallet.action.promote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.splash.HomeActivity;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.CommonUtils;
import com.rentenia.zhshwallet.utils.ZhConfig;
import com.rentenia.zhshwallet.view.dialog.CallPhoneDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class CreditAuthActivity extends BaseAppCompatActivity {


    @Bind(R.id.tv_head_title)
    TextView headTitle;
    @Bind(R.id.iv_head_right)
    ImageView rightImageButton;
    @Bind(R.id.tv_hint_content)
    TextView hintContent;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_hint_down)
    TextView hintDown;
    @Bind(R.id.tv_right_button)
    TextView rightButton;

    @Override
    protected int getLayout() {
        return R.layout.activity_credit_auth;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        // Binding has to come first, since every following line uses the bound view fields.
        ButterKnife.bind(this);
        headTitle.setText(getIntent().getStringExtra("head"));
        String content = getIntent().getStringExtra("content");
        // An empty or absent content extra leaves whatever text the layout already has.
        if (!TextUtils.isEmpty(content)) {
            hintContent.setText(content);
        }
        // The title is matched against the exact text used for repayment submission results; any
        // other text, including a missing title, takes the else branch.
        if ("还款提交结果".equals(headTitle.getText().toString())) {
            rlBack.setVisibility(View.GONE);
            hintDown.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightImageButton.setVisibility(View.VISIBLE);
            rightImageButton.setImageResource(R.drawable.service_phone);
        }
    }

    @Override
    protected void onResponsed(GoRequest req) {

    }


    @OnClick({R.id.rl_back, R.id.iv_head_right, R.id.tv_right_button})
    @Instrumented
    protected void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rl_back://返回
                finish();
                break;
            case R.id.iv_head_right:
                CallPhoneDialog callPhoneDialog = new CallPhoneDialog(mContext, ZhConfig.getInstance().getPhoneInfo().getServicePhone());
                callPhoneDialog.setClickListener(new CallPhoneDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Hyphens are stripped before dialing, so a configured number like
                        // 400-123-4567 is dialed as 4001234567.
                        String phone = ZhConfig.getInstance().getPhoneInfo().getServicePhone().replace("-", "");
                        CommonUtils.callPhone(CreditAuthActivity.this, phone);
                        callPhoneDialog.dismiss();
                    }
                });
                callPhoneDialog.show();
                break;
            case R.id.tv_right_button://返回首页
                Intent intent = new Intent(getBaseContext(), HomeActivity.class);
                // Clearing the task makes HomeActivity the root, so pressing back there cannot
                // return to this page.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getBaseContext(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
