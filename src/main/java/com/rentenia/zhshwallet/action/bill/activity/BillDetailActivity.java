/*
 * Shows one order's bill breakdown and starts repayment. OnActCreate binds the views and sets up
 * an adapter over an initially empty list. Each onResume then asks BillLogic for the order's
 * details, and when the BILL_DETAIL response arrives, onResponsed fills in the amount, the styled
 * total and the list. The repay button passes the same orderId on to ConfirmRefundActivity.
 */
package com.rentenia.zhshwallet.action.bill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.bill.adapter.BillListAdapter;
import com.rentenia.zhshwallet.action.bill.logic.BillLogic;
import com.rentenia.zhshwallet.action.bill.model.BillDetailResult;
import com.rentenia.zhshwallet.action.borrowing.activity.ConfirmRefundActivity;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 账单详情
 */
public class BillDetailActivity extends BaseAppCompatActivity {


    @Bind(R.id.rv_bill_list)
    RecyclerView billList;

    @Bind(R.id.tv_bor_money)
    TextView borMoney;
    @Bind(R.id.tv_total_money)
    TextView totalMoney;
    @Bind(R.id.tv_head_title)
    TextView headTitle;

    private BillListAdapter adapter;
    /**
     * Starts empty and is replaced by the server's list on each response.
     */
    private List<BillDetailResult.BodyBean.Bill> bills = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.activity_bill_detail;
    }

    private String orderId;

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        headTitle.setText("账单详情");
        // Makes the amount view focusable and gives it the initial focus, so the list does not
        // take focus when the screen opens.
        borMoney.setFocusable(true);
        borMoney.setFocusableInTouchMode(true);
        borMoney.requestFocus();
        orderId = getIntent().getStringExtra("orderId");

        adapter = new BillListAdapter(mContext, bills, R.layout.bill_detail_item);
        billList.setLayoutManager(new LinearLayoutManager(mContext));
        billList.setAdapter(adapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Querying here rather than in OnActCreate reloads the bill each time the screen returns
        // to the foreground, for example after the repay screen closes.
        queryBillDetail();
    }

    /**
     * 查询帐单详情
     */
    private void queryBillDetail() {
        // The dialog is dismissed in onResponsed when the BILL_DETAIL response is handled.
        showLoadingDialog();
        BillLogic.getInstence().queryBillDetail(this, orderId);
    }


    @Override
    protected void onResponsed(GoRequest req) {
        if (req.getApi() == ApiType.BILL_DETAIL) {
            dismissLoadingDialog();
            BillDetailResult result = (BillDetailResult) req.getData();
            // With a null body the dialog has already been dismissed, but the views keep their
            // previous values.
            if (result.getBody() != null) {
                BillDetailResult.BodyBean billBean = result.getBody();
                // The amount string is parsed as a double, so a non-numeric value throws
                // NumberFormatException; "#0.00" forces two decimals, so "1234.5" becomes
                // "1234.50".
                borMoney.setText(new DecimalFormat("#0.00").format(Double.parseDouble(billBean.getAmount())));

                String totalAmpunt = "合计：" + new DecimalFormat("#0.00").format(Double.parseDouble(billBean.getAmount())) + "元";
                SpannableString msp = new SpannableString(totalAmpunt);
                // For "合计：1234.50元" start is 2, so the enlarged span covers indexes 3 to 10, which
                // are the digits only, and the label and the trailing 元 stay at normal size.
                int start = totalAmpunt.indexOf("：");
                if (totalAmpunt.length() > 0) {
                    msp.setSpan(new RelativeSizeSpan(1.3f), start + 1, totalAmpunt.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                totalMoney.setText(msp);
                bills = billBean.getBills();
                // The loan type is set before refreshData so that the redrawn rows use it.
                adapter.setLoanType(billBean.getLoanType());
                adapter.refreshData(bills);
            }
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_repay})
    @Instrumented
    protected void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        switch (id) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_repay:
                Intent intent = new Intent(mContext, ConfirmRefundActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
        }
    }


}
