/*
 * Shows one repayment record. OnActCreate binds the views, sets the title, reads billRecordId from
 * the intent and requests the record behind a loading dialog. onResponsed then fills the amount,
 * method, time, capital and interest from the reply body, and reveals the overdue row only for a
 * nonzero overdue value. The back button is the only click it handles.
 */
package com.rentenia.zhshwallet.action.bill.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.model.GetRepaymentDetailResult;
import com.rentenia.zhshwallet.action.promote.logic.PromoteLogic;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class RefundRecordDetailActivity extends BaseAppCompatActivity {
    @Bind(R.id.tv_head_title)
    TextView headTitle;
    @Bind(R.id.tv_record_money)
    TextView recordMoney;
    @Bind(R.id.tv_capital)
    TextView capital;
    @Bind(R.id.tv_interest)
    TextView interest;
    @Bind(R.id.tv_over_due)
    TextView overDue;
    @Bind(R.id.tv_refund_type)
    TextView refundType;
    @Bind(R.id.tv_refund_time)
    TextView refundTime;
    @Bind(R.id.rl_over)
    RelativeLayout rlOver;
    /**
     * Set from the billRecordId extra that BillDetailNewActivity puts on the intent; sent as the
     * request key.
     */
    private String billRecordId;

    @Override
    protected int getLayout() {
        return R.layout.activity_refund_record_detail;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        headTitle.setText("还款详情");

        billRecordId = getIntent().getStringExtra("billRecordId");
        getRefundDetail();

    }

    /**
     * The dialog shown here is dismissed in onResponsed when the GET_REPAYMENT_DETAIL reply
     * arrives.
     */
    private void getRefundDetail(){
        showLoadingDialog();
        PromoteLogic.getInstence().refundDetail(this,billRecordId);
    }


    @Override
    protected void onResponsed(GoRequest req) {
        if (req.getApi() == ApiType.GET_REPAYMENT_DETAIL){
            dismissLoadingDialog();
            GetRepaymentDetailResult result = (GetRepaymentDetailResult)req.getData();
            // A null body leaves the views as the layout set them, though the dialog is still
            // dismissed.
            if (result.getBody() != null){
                GetRepaymentDetailResult.BodyBean bean = result.getBody();
                recordMoney.setText(bean.getRepayAmount());
                refundType.setText("支付方式："+bean.getRepayMethod());
                refundTime.setText("还款时间："+bean.getRepayTime());
                capital.setText(bean.getCapital()+"元");
                interest.setText(bean.getInterest()+"元");
                // rl_over is only ever made visible here, never hidden, so with an empty or zero
                // overdue such as "0.00" it keeps the visibility the layout gives it.
                if (!TextUtils.isEmpty(bean.getOverdue()) && Double.parseDouble(bean.getOverdue()) != 0){
                    rlOver.setVisibility(View.VISIBLE);
                    overDue.setText(bean.getOverdue()+"元");
                }
            }
        }
    }

    @OnClick({R.id.rl_back})
    @Instrumented
    protected void onClick(View v){
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
