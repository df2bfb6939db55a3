/*
 * Confirms a submitted application or a finished data step. OnActCreate reads the order id and an
 * optional from label from the intent. With no label it shows the review state, requests the loan
 * amount through HomeLogic and shows the bottom buttons, and onResponsed later writes the reply
 * into borAmount. The buttons lead back out, to a fresh home task, or to the order's detail
 * screen.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.GetBorAmountResult;
import com.rentenia.zhshwallet.action.splash.HomeActivity;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

/**
 * @Description 提交成功
 */

public class SubmitSuccessActivity extends BaseAppCompatActivity {

    @Bind(R.id.tv_head_title)
    TextView headTitle;
    @Bind(R.id.tv_bor_amount)
    TextView borAmount;
    @Bind(R.id.tv_hint)
    TextView hint;
    @Bind(R.id.tv_sub_title)
    TextView subTitle;
    @Bind(R.id.ll_bottom_button)
    LinearLayout bottomButton;
    private String orderId;
    private String from;

    @Override
    protected int getLayout() {
        return R.layout.activity_submit_success;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        from = getIntent().getStringExtra("from");

        // An absent or empty from marks the submission flow; any other value becomes the title
        // text, and the amount request and bottom buttons are skipped.
        if (TextUtils.isEmpty(from)) {
            headTitle.setText("提交成功");
            subTitle.setVisibility(View.VISIBLE);
            hint.setText("审核中！");
            searchBorAmount();
            bottomButton.setVisibility(View.VISIBLE);
        } else {
            headTitle.setText(from);
            hint.setText("资料已提交");
        }
    }

    private void searchBorAmount() {
        HomeLogic.getInstance().getBorAmount(this, orderId);
    }

    @Override
    protected void onResponsed(GoRequest req) {
        // Only the GET_BOR_AMOUNT reply is handled; a result with no body leaves the amount text
        // as laid out, and an amount of 500 shows as 500元.
        if (req.getApi() == ApiType.GET_BOR_AMOUNT) {
            GetBorAmountResult result = (GetBorAmountResult) req.getData();
            if (result.getBody() != null) {
                borAmount.setText(result.getBody().getAmount() + "元");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_back, R.id.tv_go_home, R.id.tv_show_detail})
    @Instrumented
    protected void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_go_home://回到首页
                MobclickAgent.onEvent(mContext, "loan_reapply");
                Intent homeIntent = new Intent(getBaseContext(), HomeActivity.class);
                // The two flags start HomeActivity as the root of a fresh task, clearing every
                // activity in the current one, this screen included.
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeIntent);
                break;
            case R.id.tv_show_detail://借贷明细
                Intent intent = new Intent(mContext, BorrowDetailActivity.class);
                intent.putExtra("orderId", orderId);
                // from is set to success for BorrowDetailActivity, and this screen finishes so it
                // is not returned to.
                intent.putExtra("from", "success");
                startActivity(intent);
                finish();
                break;
        }
    }
}
