/*
 * Shows a repayment schedule for a product. The productId, data and days extras are forwarded to a
 * repayment-detail request. init builds the list and starts that request. When the GET_REFUND_INFO
 * reply comes back through onResponsed, it fills the list adapter and sets a line describing the
 * repayment method.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.adapter.RefundAdapter;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.GetRefundInfoResult;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.CommonUtils;
import com.rentenia.zhshwallet.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RefundDetailActivity extends BaseAppCompatActivity {

    @Bind(R.id.rv_refund_list)
    RecyclerView refundList;
    @Bind(R.id.tv_head_title)
    TextView headTitle;
    @Bind(R.id.tv_refund_type)
    TextView refundType;

    /**
     * These three extras are not checked and are passed unchanged, even when null, to
     * getRepaymentDetail.
     */
    private String productId, data, days;
    private List<GetRefundInfoResult.BodyBean.RepaymentsBean> list = new ArrayList<>();
    private RefundAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_refund_detail;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        productId = getIntent().getStringExtra("productId");
        data = getIntent().getStringExtra("data");
        days = getIntent().getStringExtra("days");
        init();
    }

    private void init() {
        headTitle.setText("还款明细");
        // Making refundType focusable and requesting focus gives it the screen's initial focus
        // instead of the list.
        refundType.setFocusable(true);
        refundType.setFocusableInTouchMode(true);
        refundType.requestFocus();
        adapter = new RefundAdapter(mContext, list, R.layout.refund_detail_item);
        refundList.setLayoutManager(new LinearLayoutManager(mContext));
        // The 10 dp spacing between items is converted to pixels, for example 20 px at density
        // 2.0.
        refundList.addItemDecoration(new SpaceItemDecoration(CommonUtils.dip2px(mContext,10)));
        refundList.setAdapter(adapter);
        // The request starts only after the adapter is attached, so the reply can refresh it.
        getRepaymentDetail();
    }

    /**
     * 获取还款明细
     */

    private void getRepaymentDetail() {
        showLoadingDialog();
        HomeLogic.getInstance().getRepaymentDetail(RefundDetailActivity.this, productId, data, days);
    }

    @Override
    protected void onResponsed(GoRequest req) {
        if (req.getApi() == ApiType.GET_REFUND_INFO) {
            dismissLoadingDialog();
            GetRefundInfoResult result = (GetRefundInfoResult) req.getData();
            if (result.getBody() != null) {
                GetRefundInfoResult.BodyBean bean = result.getBody();
                // The field is replaced by the server list, and that same list is handed to the
                // adapter.
                list = bean.getRepayments();
                adapter.refreshData(list);
                // RepayWay "1" shows one-time payoff. Any other value, including null, shows equal
                // installments.
                if ("1".equals(bean.getRepayWay())) {
                    refundType.setText("还款方式：一次性还清");
                } else {
                    refundType.setText("还款方式：等额本息");
                }
            }
        }
    }

    @OnClick(R.id.rl_back)
    protected void onClick() {
        // Back simply finishes; no result is returned to the caller.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
