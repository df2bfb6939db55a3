/*
 * Shows one bill fetched by id. OnActCreate binds the views, reads billId from the launching
 * intent and requests the bill detail behind a loading dialog, and the reply arrives in
 * onResponsed. That handler stores the body in bean, fills the header totals and the repay button,
 * then calls initData to build a two-page tabbed pager: one page breaks down the amounts and the
 * other lists repayment records. onClick depends on bean, so the history and repay buttons do
 * nothing until a reply with a body has been handled.
 */
package com.rentenia.zhshwallet.action.bill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.bill.adapter.MyPageAdapter;
import com.rentenia.zhshwallet.action.bill.adapter.RecordListAdapter;
import com.rentenia.zhshwallet.action.borrowing.activity.BorrowDetailActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.ConfirmRefundActivity;
import com.rentenia.zhshwallet.action.borrowing.model.OrdGetBillDetailResult;
import com.rentenia.zhshwallet.action.promote.logic.PromoteLogic;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.CommonUtils;
import com.rentenia.zhshwallet.view.ViewPagerForScrollView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class BillDetailNewActivity extends BaseAppCompatActivity {
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.viewPager)
    ViewPagerForScrollView viewPager;
    @Bind(R.id.tv_repay)
    TextView tvRepay;
    @Bind(R.id.tv_repay_day)
    TextView repayDay;
    @Bind(R.id.tv_bill_amount)
    TextView billAmount;
    @Bind(R.id.tv_refund_amount)
    TextView refundAmount;
    @Bind(R.id.tv_refund)
    TextView refund;

    private RecordListAdapter recordListAdapter;
    /**
     * Tab titles in page order; MyPageAdapter pairs index 0 with the breakdown view and index 1
     * with the records view built in initData.
     */
    private String[] mTabTitles = new String[]{"账单明细", "还款记录"};
    /**
     * Stays null until a GET_BILL_DETAIL response with a body arrives; until then onClick ignores
     * tv_history and tv_refund.
     */
    private OrdGetBillDetailResult.BodyBean bean;
    /**
     * Taken from the billId intent extra; used for the detail request and passed on to
     * ConfirmRefundActivity.
     */
    private String billId;

    @Override
    protected int getLayout() {
        return R.layout.activity_bill_detail_new;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        billId = getIntent().getStringExtra("billId");
        getBillDetail();

    }

    /**
     * Builds both pager pages from bean, so it must only run after onResponsed has set bean; it is
     * called from there after each reply with a body.
     */
    private void initData() {
        List<View> viewList = new ArrayList<>();//页卡视图集合
        View billView = getLayoutInflater().inflate(R.layout.view_bill_detail, null);
        TextView capital = (TextView) billView.findViewById(R.id.tv_capital);
        capital.setText(bean.getCapital() + "元");
        TextView interest = (TextView) billView.findViewById(R.id.tv_interest);
        interest.setText(bean.getInterest() + "元");
        RelativeLayout rlOver = (RelativeLayout) billView.findViewById(R.id.rl_over);
        TextView overDue = (TextView) billView.findViewById(R.id.tv_overdue);
        // The overdue row is hidden when the value is empty or parses to zero, e.g. "0.00" hides
        // it while "12.5" shows "12.5元".
        if (TextUtils.isEmpty(bean.getOverdue()) || Double.parseDouble(bean.getOverdue()) == 0){
            rlOver.setVisibility(View.GONE);
        }else {
            rlOver.setVisibility(View.VISIBLE);
            overDue.setText(bean.getOverdue()+"元");
        }

        viewList.add(billView);
        View recordView = getLayoutInflater().inflate(R.layout.record_list_layout, null);
        RecyclerView recordsList = (RecyclerView) recordView.findViewById(R.id.rv_records_list);
        TextView noRecord = (TextView) recordView.findViewById(R.id.tv_no_record);
        // With a null or empty record list the records page shows tv_no_record and the
        // RecyclerView is left without an adapter.
        if (null != bean.getBillRecords() && bean.getBillRecords().size()>0){
            noRecord.setVisibility(View.GONE);

            recordListAdapter = new RecordListAdapter(mContext, bean.getBillRecords(), R.layout.record_item);
            recordsList.setLayoutManager(new LinearLayoutManager(mContext));
            recordsList.setAdapter(recordListAdapter);


            recordListAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes the same bean.getBillRecords() list the adapter was given,
                    // so the tapped record's billRecordId is passed to RefundRecordDetailActivity.
                    Intent intent = new Intent(mContext,RefundRecordDetailActivity.class);
                    intent.putExtra("billRecordId",bean.getBillRecords().get(position).getBillRecordId());
                    startActivity(intent);
                }
            });
        }else {
            noRecord.setVisibility(View.VISIBLE);
        }
        viewList.add(recordView);
        MyPageAdapter adapter = new MyPageAdapter(viewList, mTabTitles);
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
        // setIndicator is queued with post so it runs on a later main-thread pass, after
        // setupWithViewPager has created the tabs.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                CommonUtils.setIndicator(tabs, 40, 40);
            }
        });

    }

    /**
     * Shows the loading dialog first; onResponsed dismisses it when the GET_BILL_DETAIL reply
     * arrives.
     */
    private void getBillDetail(){
        showLoadingDialog();
        PromoteLogic.getInstence().getBillDetail(this,billId);
    }

    @OnClick({R.id.rl_back,R.id.tv_history,R.id.tv_refund})
    @Instrumented
    protected void onClick(View v){
        VdsAgent.onClick(this, v);
        // Back always works; the other two buttons read bean, so they return early until the
        // detail has loaded.
        if (bean == null && v.getId() != R.id.rl_back){
            return;
        }
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_history:
                Intent borrowDetailIntent = new Intent(mContext, BorrowDetailActivity.class);
                borrowDetailIntent.putExtra("orderId",bean.getOrderId());
                startActivity(borrowDetailIntent);
                break;
            case R.id.tv_refund:
                Intent intent = new Intent(mContext, ConfirmRefundActivity.class);
                // isPartRefund "0" sends state true to ConfirmRefundActivity and any other value,
                // including null, sends false; the same test picks the button label in
                // onResponsed.
                if ("0".equals(bean.getIsPartRefund())){
                    intent.putExtra("state",true);
                }else {
                    intent.putExtra("state",false);
                }

                intent.putExtra("billId",billId);
                startActivity(intent);

                break;
        }
    }


    @Override
    protected void onResponsed(GoRequest req) {
        // Only the bill detail reply is handled here, and its data is cast straight to
        // OrdGetBillDetailResult for that API type.
        if (req.getApi() == ApiType.GET_BILL_DETAIL){
            dismissLoadingDialog();
            OrdGetBillDetailResult result = (OrdGetBillDetailResult)req.getData();
            // A null body still dismisses the dialog but leaves bean and the screen unchanged, so
            // the buttons that read bean stay inert.
            if (result.getBody() != null){
                bean = result.getBody();

                tvRepay.setText(bean.getRepayAmount());
                repayDay.setText(Html.fromHtml("还款日 <font color='#FF0000'>"+bean.getRepayTime()+"</font>"));
                billAmount.setText(bean.getBillAmount());

                // The paid amount falls back to "0.00" when empty or zero, so a value of "0" is
                // shown as "0.00" and "150.00" is shown as is.
                if (!TextUtils.isEmpty(bean.getHasRepayAmount()) && Double.parseDouble(bean.getHasRepayAmount()) != 0){
                    refundAmount.setText(bean.getHasRepayAmount());
                }else {
                    refundAmount.setText("0.00");
                }
                if ("0".equals(bean.getIsPartRefund())){
                    refund.setText("还款");
                }else {
                    refund.setText("部分还款");
                }
                // Bill state "2" greys the repay button and makes it unclickable; any other state
                // restores the selector background and clickability, so a later reply can
                // re-enable it.
                if ("2".equals(bean.getBillState())){
                    refund.setBackgroundResource(R.color.text_gray3);
                    refund.setClickable(false);
                }else {
                    refund.setBackgroundResource(R.drawable.button_bg_selector_rect);
                    refund.setClickable(true);
                }

                // Called after bean is set so the pages read the new body; each reply builds a
                // fresh pager adapter.
                initData();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the view fields the binder filled.
        ButterKnife.unbind(this);
    }
}
