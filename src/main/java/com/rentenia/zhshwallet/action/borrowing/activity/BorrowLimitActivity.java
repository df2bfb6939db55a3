/*
 * Shows a member's available and total credit for one product group and turns the action button
 * into the next step. OnActCreate binds views, reads productGroupId, sends the credit query and
 * builds the countdown dialog. The reply goes to initView, which formats amounts and picks the
 * button's text and clickability from memState, isAuthByHuman and defriendEndTime. A tap on the
 * button dispatches on its current text: reapplying opens CreditInformationActivity, borrowing
 * first asks the server through ordIsAllowLoan and opens BorrowActivity only on success, and
 * reactivating queries again. In the reactivate state a countdown dialog runs, and when it ends
 * the query repeats with hasLoding set.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.SearchBorLimitResult;
import com.rentenia.zhshwallet.action.personal.activity.BorHistoryActivity;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.CommonUtils;
import com.rentenia.zhshwallet.utils.ToastUtil;
import com.rentenia.zhshwallet.view.dialog.LoadingDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.text.DecimalFormat;

/**
 * Description: 借款额度
 */

public class BorrowLimitActivity extends BaseAppCompatActivity {

    /***
     * 标题
     ***/
    @Bind(R.id.tv_head_title)
    TextView headTitle;
    /***
     * 标题右侧按钮
     ***/
    @Bind(R.id.tv_right_button)
    TextView rightButton;
    /***
     * 可使用额度
     ***/
    @Bind(R.id.use_limit)
    TextView useLimit;
    /***
     * 信用额度：
     ***/
    @Bind(R.id.credit_limit)
    TextView creditLimit;
    /***
     * 去借钱按钮
     ***/
    @Bind(R.id.tv_activate)
    TextView activate;
    /**
     * Read from the launching intent and sent with the credit query, the loan permission check and
     * each screen this activity starts with an intent.
     */
    private String productGroupId;
    /**
     * Countdown dialog created in initCountDown; showCountDown depends on it being non-null.
     */
    private LoadingDialog progressDialog;
    /**
     * True after a countdown has finished, which stops later replies in the reactivate state from
     * starting another countdown; the reactivate click sets it back to false.
     */
    private boolean hasLoding;

    @Override
    protected int getLayout() {
        return R.layout.activity_borrow_limit;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        headTitle.setText("借款额度");
        rightButton.setText("我的借款");
        productGroupId = getIntent().getStringExtra("productGroupId");
        rightButton.setVisibility(View.VISIBLE);
        searchBorLimit();
        // The dialog must exist before any reply reaches showCountDown; it is created right after
        // the query is sent.
        initCountDown();
    }

    /***
     * 1、授信查询接口
     ***/
    private void searchBorLimit() {
        showLoadingDialog();
        HomeLogic.getInstance().searchBorLimit(this, productGroupId);
    }

    /***
     * 2、判断用户是否允许借款 ALLOW_LOAN
     ***/
    private void ordIsAllowLoan() {
        showLoadingDialog();
        HomeLogic.getInstance().ordIsAllowLoan(this, productGroupId);
    }

    @Override
    protected void onResponsed(GoRequest req) {
        // A credit reply with a body refreshes the screen; an empty body leaves the previous
        // values.
        if (req.getApi() == ApiType.SEARCH_BOR_LIMIT) {
            dismissLoadingDialog();
            SearchBorLimitResult result = (SearchBorLimitResult) req.getData();
            if (result.getBody() != null) {
                SearchBorLimitResult.BodyBean limitBean = result.getBody();
                initView(limitBean);
            }
        } else if (req.getApi() == ApiType.IS_ALLOW_LOAN) {
            dismissLoadingDialog();
            Intent intent = new Intent();
            intent.putExtra("productGroupId", productGroupId);
            intent.setClass(this, BorrowActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onResponsedError(GoRequest req) {
        // Every failed request closes the loading dialog, but only a refused loan check shows the
        // server's message, and only when a result is present.
        dismissLoadingDialog();
        if (req.getApi() == ApiType.IS_ALLOW_LOAN) {
            if (req.getData().getResult() != null) {
                ToastUtil.show(req.getData().getResult().getMessage());
            }
        }
    }

    private void initView(SearchBorLimitResult.BodyBean limitBean) {
        String availAmount;
        // Missing amounts become "0.00" so parseDouble never sees an empty string.
        if (TextUtils.isEmpty(limitBean.getAvailableAmount())) {
            availAmount = "0.00";
        } else {
            availAmount = limitBean.getAvailableAmount();
        }
        double amount = Double.parseDouble(availAmount);
        String credit;
        if (TextUtils.isEmpty(limitBean.getCreditAmount())) {
            credit = "0.00";
        } else {
            credit = limitBean.getCreditAmount();
        }
        // Guards against a reply arriving after unbind has nulled the view fields.
        if (useLimit != null) {
            useLimit.setText(new DecimalFormat("#0.00").format(amount));
            // The total credit is shown only in member state "3"; other states show the activating
            // label instead.
            if ("3".equals(limitBean.getMemState())) {
                creditLimit.setText(new DecimalFormat("#0.00").format(Double.parseDouble(credit)));
            } else {
                creditLimit.setText("激活中");
            }
            //7：不可以借款 3：有额度可用
            if ("4".equals(limitBean.getMemState()) || "6".equals(limitBean.getMemState())) {
                activate.setBackgroundResource(R.drawable.button_bg_selector);
                activate.setText("授信驳回，重新申请");
            } else if ("7".equals(limitBean.getMemState()) && TextUtils.isEmpty(limitBean.getDefriendEndTime())) {
                activate.setText("您不符合申请条件");
                activate.setClickable(false);
            } else if ("7".equals(limitBean.getMemState()) && !TextUtils.isEmpty(limitBean.getDefriendEndTime())) {
                activate.setText("您不符合申请条件，" + limitBean.getDefriendEndTime() + "日后重新申请");
                activate.setClickable(false);
                // A blocked member with an end time also has the credit label forced to zero,
                // overriding the activating text set above.
                creditLimit.setText("0.00");
            } else if ("3".equals(limitBean.getMemState()) && amount == 0) {
                activate.setText("额度已用完");
                activate.setClickable(false);
            } else if ("1".equals(limitBean.getIsAuthByHuman()) && !"3".equals(limitBean.getMemState())) {
                activate.setText("正在审核中，请耐心等待");
                activate.setClickable(false);
                //弹框显示审核中
                CommonUtils.iKnowDialog("你的授信正在审核中，请耐心等待", this);
            } else if ("3".equals(limitBean.getMemState()) && amount != 0) {
                activate.setText("去借钱");
                activate.setBackgroundResource(R.drawable.button_bg_selector);
            } else {
                activate.setText("重新激活");
                activate.setBackgroundResource(R.drawable.button_bg_selector);
                //是否需要开启倒计时
                if (!hasLoding) {
                    showCountDown();
                }
            }
        }
    }

    /****
     * 显示倒计时动画
     ****/
    private void showCountDown() {
        progressDialog.show();
        progressDialog.startLoading();
    }

    /****
     * 初始化倒计时
     *****/
    private void initCountDown() {
        // Building the dialog only when absent keeps one instance; the settings and listener below
        // are applied again on each call.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(mContext, "", R.drawable.loading, true);
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setListener(new LoadingDialog.OnTimeOverListener() {
            @Override
            public void OnTimeOver(CountDownTimer timer) {
                // The flag is set before requerying so that a reply still in the reactivate state
                // does not restart the countdown.
                hasLoding = true;
                searchBorLimit();
                progressDialog.stopAnim();
                progressDialog.dismiss();
            }
        });
    }


    @OnClick({R.id.tv_activate, R.id.rl_back, R.id.tv_right_button})
    @Instrumented
    protected void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_activate:
                // The action is chosen by comparing the button's current text, so these strings
                // must match those set in initView; any other text, such as the disabled states,
                // does nothing.
                String creditState = activate.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("productGroupId", productGroupId);
                if ("授信驳回，重新申请".equals(creditState)) {
                    intent.setClass(this, CreditInformationActivity.class);
                    startActivity(intent);
                } else if ("去借钱".equals(creditState)) {
                    ordIsAllowLoan();
                } else if ("重新激活".equals(creditState)) {
                    // Clearing the flag lets the next reactivate reply show the countdown again.
                    hasLoding = false;
                    searchBorLimit();
                }
                break;
            case R.id.tv_right_button:
                startAct(BorHistoryActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields, which the useLimit check in initView relies on.
        ButterKnife.unbind(this);
    }
}
