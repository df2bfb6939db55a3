/*
 * Shows the details of one loan order. OnActCreate binds views, reads the orderId and from extras
 * and requests the details through HomeLogic. The reply arrives in onResponsed, which keeps the
 * body in loanBean and fills the screen through initView and setState. Clicks on the back row,
 * refund plan row and credited amount all go through onClick. Back navigation, by button or system
 * key, goes through back(), which restarts HomeActivity in a fresh task when from is "success".
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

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
import com.rentenia.zhshwallet.action.bill.activity.AllBillsActivity;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.GetLoanDetailNewResult;
import com.rentenia.zhshwallet.action.splash.HomeActivity;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.text.DecimalFormat;

/**
 * 借款详情
 */

public class BorrowDetailActivity extends BaseAppCompatActivity {
    @Bind(R.id.tv_head_title)
    TextView headTitle;
    @Bind(R.id.iv_loan_state)
    ImageView ivLoanState;
    @Bind(R.id.tv_reason)
    TextView reason;
    @Bind(R.id.rl_refund_plan)
    RelativeLayout refundPlan;
    @Bind(R.id.tv_loan_type)
    TextView loanType;
    @Bind(R.id.tv_bor_money)
    TextView borMoney;
    @Bind(R.id.tv_bor_days)
    TextView borDays;
    @Bind(R.id.tv_account_money)
    TextView accountMoney;
    @Bind(R.id.tv_order_no)
    TextView orderNo;
    @Bind(R.id.tv_loan_time)
    TextView loanCreateTime;
    @Bind(R.id.tv_surplus_money)
    TextView surplusMoney;
    @Bind(R.id.tv_over_due)
    TextView overDue;
    /**
     * Order id from the launching intent; used for the detail request, shown in the order number
     * line and passed on to the bills screen.
     */
    private String orderId;
    /**
     * Only the value "success" changes back navigation; any other value, including null, just
     * finishes.
     */
    private String from;
    /**
     * Set only when a detail reply carries a body; null until then.
     */
    private GetLoanDetailNewResult.BodyBean loanBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_borrow_detail;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        // Binding must come before setText on headTitle, since the field is null until bind fills
        // it.
        ButterKnife.bind(this);
        headTitle.setText("借款详情");
        orderId = getIntent().getStringExtra("orderId");
        from = getIntent().getStringExtra("from");
        // The request is asynchronous; its result comes back through onResponsed.
        getLoanDetailNew();
    }

    /***借款详情***/
    private void getLoanDetailNew() {
        showLoadingDialog();
        HomeLogic.getInstance().getLoanDetailNew(this, orderId);
    }

    @Override
    protected void onResponsed(GoRequest req) {
        // Replies for other APIs are ignored here, and the loading dialog is dismissed only for
        // this one.
        if (req.getApi() == ApiType.GET_LOAN_DETAIL_NEW) {
            dismissLoadingDialog();
            GetLoanDetailNewResult result = (GetLoanDetailNewResult) req.getData();
            // With an empty body the dialog closes but the screen keeps its layout defaults.
            if (result.getBody() != null) {
                loanBean = result.getBody();
                initView();
            }
        }
    }

    private void initView() {
        setState(loanBean.getState());
        loanType.setText(loanBean.getLoanName());
        borMoney.setText(loanBean.getAmount() + "元");
        borDays.setText(loanBean.getTerm());
        accountMoney.setText(loanBean.getGainAmount() + "元");
        orderNo.setText("借款编号：" + orderId);
        loanCreateTime.setText("发起借款：" + loanBean.getApplyTime());
        String restAmount;
        // An absent remaining amount is treated as zero so the parse below does not fail on an
        // empty string.
        if (TextUtils.isEmpty(loanBean.getRestRepayAmount())) {
            restAmount = "0.00";
        } else {
            restAmount = loanBean.getRestRepayAmount();
        }
        // Forces two decimals: "1234.5" shows as "1234.50" and a missing amount as "0.00".
        surplusMoney.setText(new DecimalFormat("#0.00").format(Double.parseDouble(restAmount)));
        // The overdue fee is parsed only to test whether it is positive; the shown text uses the
        // raw string, so "12.5" appears as "（含逾期费12.5)". At zero or below, its visibility is left
        // untouched.
        Double overMoney = TextUtils.isEmpty(loanBean.getOverdue()) ? 0.0 : Double.parseDouble(loanBean.getOverdue());
        if (overMoney > 0) {
            overDue.setVisibility(View.VISIBLE);
            overDue.setText("（含逾期费" + loanBean.getOverdue() + ")");
        }
    }

    //根据状态设置
    private void setState(String state) {
        // The state string must be numeric or parseInt throws; codes with no case below leave the
        // image, reason text and refund plan row untouched.
        int loanState = Integer.parseInt(state);
        switch (loanState) {
            // Paired codes share a branch; only the repaying, repaid and overdue branches reveal
            // the refund plan row, and the review and lending branches show the server's reason
            // text.
            case 2:
            case 11:
                //待审核
                ivLoanState.setImageResource(R.drawable.ord_audit);
                reason.setText(loanBean.getReason());
                break;
            case 3:
                //放款中
                ivLoanState.setImageResource(R.drawable.ord_lending);
                reason.setText(loanBean.getReason());
                break;
            case 4:
            case 12:
                //审核失败
                ivLoanState.setImageResource(R.drawable.ord_audit_failure);
                reason.setText(loanBean.getReason());
                break;
            case 5:
            case 9:
                //还款中
                ivLoanState.setImageResource(R.drawable.ord_refund_ing);
                refundPlan.setVisibility(View.VISIBLE);
                reason.setText("请在还款日准时还款，以免逾期");
                break;
            case 6:
                //已还款
                ivLoanState.setImageResource(R.drawable.ord_refund_success);
                refundPlan.setVisibility(View.VISIBLE);
                reason.setText("还款已完成，欢迎下次再来");
                break;
            case 7:
                //放款失败
                ivLoanState.setImageResource(R.drawable.ord_lending_failure);
                reason.setText(loanBean.getReason());
                break;
            case 8:
                //订单取消
                ivLoanState.setImageResource(R.drawable.ord_cancle);
                reason.setText("欢迎下次再来，感谢支持！");
                break;
            case 10:
                //逾期
                ivLoanState.setImageResource(R.drawable.ord_over_due);
                refundPlan.setVisibility(View.VISIBLE);
                reason.setText("还款账单已逾期，请及时还款");
                break;
        }
    }

    /***
     * 返回键
     ***/
    private void back() {
        // When opened with from equal to "success", back clears the task and starts HomeActivity
        // as its new root instead of returning to the screen below.
        if ("success".equals(from)) {
            Intent intent = new Intent(getBaseContext(), HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @OnClick({R.id.rl_back, R.id.rl_refund_plan, R.id.tv_account_money})
    @Instrumented
    protected void onClick(View view) {
        // The analytics call records the click before dispatch by view id.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rl_back:
                back();
                break;
            case R.id.rl_refund_plan:
                //所有账单
                Intent intent = new Intent(mContext, AllBillsActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            case R.id.tv_account_money:
                Intent to = new Intent(this, ToAccountActivity.class);
                // Passes the loan detail received in onResponsed to the credited amount screen.
                to.putExtra("loanBean", loanBean);
                startActivity(to);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the view fields, so code reaching them later sees
        // null.
        ButterKnife.unbind(this);
    }
}
