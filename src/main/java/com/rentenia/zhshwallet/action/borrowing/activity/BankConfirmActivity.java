/*
 * Shows the user's bound bank card for confirmation and lets them close the page or switch to
 * another card. Each onResume shows a loading dialog and asks HomeLogic for the card. The reply
 * comes back through onResponsed, which stores the card body and then paints the card in initView.
 * Views are bound and the activity joins the default EventBus in OnActCreate, and both are undone
 * in onDestroy, so a "finish" string posted on the bus closes the page while it is alive.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.BankCardInfoResult;
import com.rentenia.zhshwallet.action.personal.activity.WebViewActivity;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.ZhConfig;
import com.rentenia.zhshwallet.utils.glide.GlideUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认银行卡信息界面
 */

public class BankConfirmActivity extends BaseAppCompatActivity {

    @Bind(R.id.rl_background)
    RelativeLayout background;
    @Bind(R.id.tv_bank_name)
    TextView bankName;
    @Bind(R.id.tv_name_num)
    TextView nameNum;
    @Bind(R.id.iv_bank_logo)
    ImageView bankLogo;
    @Bind(R.id.tv_bank_type)
    TextView bankType;
    @Bind(R.id.tv_head_title)
    TextView headTitle;
    @Bind(R.id.tv_confirm)
    TextView confirm;
    /**
     * Last card received. It is kept when a later reply has no body, so initView can still repaint
     * the earlier card.
     */
    private BankCardInfoResult.BodyBean cardBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_bank_confirm;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        headTitle.setText("确认银行卡");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back to this page reloads the card.
        getBankCardInfo();
    }

    private void initView() {
        if (cardBean != null) {
            // Any color other than "red" or "blue", including null, falls back to the green card
            // background.
            if ("red".equals(cardBean.getColor())) {
                background.setBackgroundResource(R.drawable.bankcard_confirm_red);
            } else if ("blue".equals(cardBean.getColor())) {
                background.setBackgroundResource(R.drawable.bankcard_confirm_blue);
            } else {
                background.setBackgroundResource(R.drawable.bankcard_confirm_green);
            }
            GlideUtils.showIcon(mContext, cardBean.getLogo(), bankLogo);
            bankName.setText(cardBean.getBankName());
            bankType.setText(cardBean.getCardType());
            // Holder name and card number are joined by three spaces on one line.
            nameNum.setText(cardBean.getName() + "   " + cardBean.getCardNo());
        }
    }

    /**
     * 查询银行卡信息
     */
    private void getBankCardInfo() {
        showLoadingDialog();
        HomeLogic.getInstance().searchBankCardInfo(this, "1", "2");
    }

    @Override
    protected void onResponsed(GoRequest req) {
        // Replies for other api types are ignored here, and the loading dialog is dismissed in
        // this method only for the card query.
        if (req.getApi() == ApiType.SEARCH_BANK_CARD) {
            dismissLoadingDialog();
            BankCardInfoResult result = (BankCardInfoResult) req.getData();
            if (result.getBody() != null) {
                cardBean = result.getBody();
            }
            initView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(String msg) {
        if ("finish".equals(msg)) {
            finish();
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_confirm, R.id.tv_rebind_card})
    @Instrumented
    protected void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // Confirm falls through to the back case, so both simply close the page.
            case R.id.tv_confirm://确认信息
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_rebind_card://换绑银行卡
                Intent intent = new Intent(this, WebViewActivity.class);
                // The web page receives the current member id as a query parameter, and this page
                // closes right after starting it.
                intent.putExtra("url", "https://m.lendapp.example//financial/bindBank?memberId=" + ZhConfig.getInstance().getUserInfo().getMemberId());
                startActivity(intent);
                finish();
                break;
        }
    }
}
