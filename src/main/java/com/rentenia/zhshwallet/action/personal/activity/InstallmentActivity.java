/*
 * Shows the installment bills for one order. OnActCreate binds the views, reads the order id from
 * the launching intent, starts the detail request and sets up the list with an adapter over
 * billList. The reply comes back asynchronously through onResponsed, which swaps the bills into
 * the adapter and fills in the outstanding total. The loading dialog opened before the request is
 * closed only when the installment-detail reply arrives.
 */
package com.rentenia.zhshwallet.action.personal.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.personal.adapter.InstallmentAdapter;
import com.rentenia.zhshwallet.action.promote.model.InstallmentDetailListResult;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.CommonUtils;
import com.rentenia.zhshwallet.view.SpaceItemDecoration;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 分期详情
 */

public class InstallmentActivity extends BaseAppCompatActivity {

    @Bind(R.id.tv_head_title)
    TextView headTitle;

    @Bind(R.id.installment_list)
    RecyclerView installmentList;

    @Bind(R.id.tv_should_repay_all)
    TextView repayAll;

    private InstallmentAdapter adapter;
    private String orderId;
    /**
     * Starts empty so the adapter has a non-null list to show before the reply arrives;
     * onResponsed replaces this reference with the server's list.
     */
    private List<InstallmentDetailListResult.BodyBean.Bill> billList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_installment_new;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        headTitle.setText("分期详情");
        // Read before the request because getInstallmentDetail sends this value; a missing extra
        // leaves it null.
        orderId = getIntent().getStringExtra("orderId");
        getInstallmentDetail();
        adapter = new InstallmentAdapter(mContext, billList, R.layout.installment_item_new);
        installmentList.setAdapter(adapter);
        installmentList.addItemDecoration(new SpaceItemDecoration(CommonUtils.dip2px(mContext,10)));
        installmentList.setLayoutManager(new LinearLayoutManager(mContext));
    }


    private void getInstallmentDetail(){
        showLoadingDialog();
        HomeLogic.getInstance().installmentDetail(this, orderId);
    }

    @Override
    protected void onResponsed(GoRequest req) {
        // Replies for other APIs are ignored, so the loading dialog is not dismissed for them
        // here.
        if (req.getApi() == ApiType.INSTALLMENT_DETAIL){
            dismissLoadingDialog();
            InstallmentDetailListResult result = (InstallmentDetailListResult) req.getData();
            if (result.getBody() != null){
                InstallmentDetailListResult.BodyBean bean = result.getBody();
                billList = bean.getBills();
                adapter.refreshData(billList);
                String restRepayAmount = bean.getRestRepayAmount();
                // An empty or null amount is shown as 0.00; otherwise the amount is parsed and
                // reformatted to two decimals, e.g. "1234.5" becomes 1234.50 and "7" becomes 7.00.
                restRepayAmount = TextUtils.isEmpty(restRepayAmount) ? "0.00" : restRepayAmount;
                DecimalFormat df = new DecimalFormat("#0.00");
                repayAll.setText(df.format(Double.parseDouble(restRepayAmount)));
            }
        }
    }

    @OnClick({R.id.rl_back})
    @Instrumented
    protected void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields after the base class teardown.
        ButterKnife.unbind(this);
    }
}
