/*
 * Shows where and when a loan's money arrives, using a loan detail bean passed in the intent under
 * loanBean; it sends no requests, so onResponsed does nothing.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.model.GetLoanDetailNewResult;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.glide.GlideUtils;

/**
 * @Description 到账信息
 */

public class ToAccountActivity extends BaseAppCompatActivity {


    @Bind(R.id.tv_head_title)
    TextView headTitle;
    @Bind(R.id.tv_gain_amount)
    TextView gainAmount;
    @Bind(R.id.tv_service_fee)
    TextView serviceFee;
    @Bind(R.id.tv_receive_time)
    TextView receiveTime;
    @Bind(R.id.iv_bank_logo)
    ImageView bankLogo;
    @Bind(R.id.tv_bank_info)
    TextView bankInfo;
    @Bind(R.id.view_wrap)
    View wrapView;

    @Override
    protected int getLayout() {
        return R.layout.activity_to_account;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        headTitle.setText("到账信息");
        // The extra is cast straight to BodyBean and initView dereferences it, so callers must put
        // a non-null bean of that type in the intent.
        GetLoanDetailNewResult.BodyBean loanBean = (GetLoanDetailNewResult.BodyBean) getIntent().
                getSerializableExtra("loanBean");
        initView(loanBean);
    }

    private void initView(GetLoanDetailNewResult.BodyBean loanBean) {
        // Amounts are shown as given with 元 appended; for example a gain amount of 1000 shows as
        // 到账金额：       1000元.
        gainAmount.setText("到账金额：       " + loanBean.getGainAmount() + "元");
        serviceFee.setText("预扣服务费：   " + loanBean.getServiceCharge() + "元");
        // With a loan time the receive-time row is shown and the wrapper hidden; with none the
        // wrapper is shown and the receive-time row keeps its layout visibility.
        if (!TextUtils.isEmpty(loanBean.getLoanTime())) {
            receiveTime.setVisibility(View.VISIBLE);
            receiveTime.setText("放款时间：       " + loanBean.getLoanTime());
            wrapView.setVisibility(View.GONE);
        } else {
            wrapView.setVisibility(View.VISIBLE);
        }
        bankInfo.setText(loanBean.getBankName());
        GlideUtils.showIcon(mContext, loanBean.getBankIcon(), bankLogo);
    }

    @Override
    protected void onResponsed(GoRequest req) {

    }


    @OnClick({R.id.rl_back})
    protected void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
