/*
 * Shows a loan quote for the product, amount and term passed in its intent, and turns the quote
 * into an order on confirm. Each resume sends a detail query, and onResponsed fills the views from
 * the reply and keeps the account id that createOrder later sends. The order reply either warns
 * about an unfinished loan and offers its details, or opens contract signing. One specific error
 * code ends in a dialog that closes the screen. The bank row's text, which is either the
 * placeholder or a bank name, decides whether confirm is allowed and where the card row leads.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.CreateOrderNewResult;
import com.rentenia.zhshwallet.action.borrowing.model.GetBorInfoResult;
import com.rentenia.zhshwallet.action.personal.activity.WebViewActivity;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.ToastUtil;
import com.rentenia.zhshwallet.utils.ZhConfig;
import com.rentenia.zhshwallet.utils.glide.GlideUtils;
import com.rentenia.zhshwallet.view.dialog.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.text.DecimalFormat;

public class BorrowConfirmActivity extends BaseAppCompatActivity {

    @Bind(R.id.tv_head_title) TextView headTitle;  //头部标题
    @Bind(R.id.tv_bor_money) TextView borMoney;  //借款金额
    @Bind(R.id.tv_bor_days) TextView borDays;  //借款期限
    @Bind(R.id.tv_repay_all) TextView repayAll;  //全部还款金额
    @Bind(R.id.tv_interest_rate) TextView rateYear;  //年化利率
    @Bind(R.id.tv_receive_money) TextView receiveMoney;  ///到账金额
    @Bind(R.id.tv_service_fee) TextView serviceFee;  //服务费
    @Bind(R.id.iv_bank_logo) ImageView bankLogo;  //银行卡logo
    @Bind(R.id.tv_bank_card) TextView bankCard;  //银行卡名称和尾号
    @Bind(R.id.tv_should_pay) TextView shouldPay;  //期限还款

    /**
     * These come from the intent extras: the product id, the borrow amount as a decimal string,
     * and the term. All three go to the server queries and to the repayment detail screen.
     */
    private String productId;
    private String data;
    private String days;
    /**
     * Filled only from the detail reply, so it is null until that reply arrives; it is passed to
     * order creation and to the bank screen.
     */
    private String accountId;


    @Override
    protected int getLayout() {
        return R.layout.activity_borrow_confirm_new;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        headTitle.setText("确认借款");
        productId = getIntent().getStringExtra("productId");
        data = getIntent().getStringExtra("data");
        days = getIntent().getStringExtra("days");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume, not just once at creation, refreshes the quote after returning
        // from the card binding or bank screens, so the bank row shows a newly bound card.
        getBorInfo();
    }

    private void createOrder() {
        showLoadingDialog();
        // Sends the account id taken from the last detail reply; the loading dialog is dismissed
        // later in onResponsed.
        HomeLogic.getInstance().createOrderNew(this,productId,data,days,accountId);
    }

    //查询借款详情
    private void getBorInfo(){
        showLoadingDialog();
        HomeLogic.getInstance().getBorInfo(this,productId,data,days);
    }

    @Override
    protected void onResponsed(GoRequest req) {
        // Replies are told apart by api type. Both branches dismiss the loading dialog, but a
        // reply with a null body updates nothing.
        if(req.getApi() == ApiType.GET_BOR_INFO){
            dismissLoadingDialog();
            GetBorInfoResult result = (GetBorInfoResult) req.getData();
            if(result.getBody()!=null){
                GetBorInfoResult.BodyBean infoBean = result.getBody();
                accountId = infoBean.getAccountId();
                initView(infoBean);
            }
        }else if(req.getApi() == ApiType.CREATE_ORDER_NEW){
            dismissLoadingDialog();
            CreateOrderNewResult result = (CreateOrderNewResult) req.getData();
            if(result.getBody() != null){
                CreateOrderNewResult.BodyBean orderBean = result.getBody();
                // An isNew of "0" is treated as an unfinished earlier loan. The dialog offers that
                // loan's details under the returned order id and leaves this screen only if the
                // user picks that option. Any other value goes straight to contract signing.
                if("0".equals(orderBean.getIsNew())){
                    final Intent intent = new Intent(mContext,BorrowDetailActivity.class);
                    intent.putExtra("orderId",orderBean.getOrderId());
                    ConfirmDialog dialog = new ConfirmDialog(mContext,"1","我知道了","查看详情","");
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setClickListener("目前您还有未完成的借款，请先完成上一笔借款！", new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onNotBorrow() {

                        }
                    });
                    dialog.show();
                }else{
                    Intent intent = new Intent(mContext,SignContractActivity.class);
                    intent.putExtra("orderId", orderBean.getOrderId());
                    startActivity(intent);
                    finish();
                }
            }
        }

    }

    @Override
    protected void onResponsedError(GoRequest req) {
        super.onResponsedError(req);
        // Only an order-creation error whose result carries code "30004" gets this dialog; every
        // other error gets only the base handling from super.
        if(req.getApi() == ApiType.CREATE_ORDER_NEW && req.getData().getResult() != null &&
                "30004".equals(req.getData().getResult().getCode())){
            ConfirmDialog dialog = new ConfirmDialog(mContext,"0","","","知道了");
            dialog.setCanceledOnTouchOutside(false);
            // The server's message becomes the dialog text, and the dialog's single button closes
            // the screen.
            dialog.setClickListener(req.getData().getResult()==null?"":req.getData().getResult().getMessage(), new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();
                }

                @Override
                public void onNotBorrow() {

                }
            });
            dialog.show();
        }
    }

    private void initView(GetBorInfoResult.BodyBean infoBean) {
        String amount = "";
        // An empty repay amount shows as 0.00; otherwise a value such as "1050.5" is formatted to
        // 1050.50 by the #0.00 pattern.
        if (TextUtils.isEmpty(infoBean.getRepayAmount())) {
            amount = "0.00";
        } else {
            amount = infoBean.getRepayAmount();
        }
        repayAll.setText(new DecimalFormat("#0.00").format(Double.parseDouble(amount)));
        // The amount comes from the intent extra, not from the reply, and is formatted the same
        // way, so "1000" shows as 1000.00.
        borMoney.setText("借款金额：    " + new DecimalFormat("#0.00").format(Double.parseDouble(data)) + "元");
        borDays.setText("借款期限：    " + infoBean.getTerm());
        rateYear.setText("年化利率：    " + infoBean.getRate());
        // An isByStages of "0" labels the total as due at maturity; any other value, null
        // included, labels it as due per instalment.
        if ("0".equals(infoBean.getIsByStages())){
            shouldPay.setText("到期应还（元）");
        }else{
            shouldPay.setText("每期应还（元）");
        }

        // A bank name means a card is bound, so its logo is loaded and the name is shown.
        // Otherwise the logo's visibility is left unchanged and the placeholder text is set, which
        // onClick later compares against.
        if (!TextUtils.isEmpty(infoBean.getBankName())) {
            bankLogo.setVisibility(View.VISIBLE);
            GlideUtils.showIcon(mContext, infoBean.getBankLogo(), bankLogo);
            bankCard.setText(infoBean.getBankName());
            bankCard.setTextColor(getResources().getColor(R.color.text_main));
        } else {
            bankCard.setText("绑定银行卡");
            bankCard.setTextColor(getResources().getColor(R.color.text_gray3));
        }
        // Empty fee or received amount is shown as 0.00, like the repay amount.
        serviceFee.setText(new DecimalFormat("#0.00").format(Double.parseDouble(TextUtils.isEmpty(infoBean.getServiceFee()) ? "0" : infoBean.getServiceFee())) + "元");
        receiveMoney.setText(new DecimalFormat("#0.00").format(Double.parseDouble(TextUtils.isEmpty(infoBean.getGainAmount()) ? "0" : infoBean.getGainAmount())) + "元");
    }


    @OnClick({R.id.rl_back,R.id.tv_card,R.id.tv_cancle,R.id.tv_confirm,R.id.rl_should_pay})
    @Instrumented
    protected void onClick(View v) {
        // Reports the click to the analytics agent before the switch acts on it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_confirm:
                // The placeholder text doubles as the no-card flag, so confirm is blocked with a
                // toast until a card is bound and a detail reply sets the bank name.
                if("绑定银行卡".equals(bankCard.getText().toString())){
                    ToastUtil.show("请先绑定银行卡");
                    return;
                }
                createOrder();
                break;
            case R.id.rl_should_pay:  //还款金额详情
                Intent refundIntent=new Intent(this, RefundDetailActivity.class);
                refundIntent.putExtra("productId", productId);
                refundIntent.putExtra("data", data);
                refundIntent.putExtra("days", days);
                startActivity(refundIntent);
                break;
            case R.id.tv_card:  //跳转绑定银行卡
                Intent intent = new Intent();
                // With no card bound, the binding web page is opened with the member id. Otherwise
                // the bank screen receives the account id from the detail reply.
                if("绑定银行卡".equals(bankCard.getText().toString())){
                    intent.setClass(mContext, WebViewActivity.class);
                    intent.putExtra("url", "https://m.lender.example//financial/bindBank?memberId="+ZhConfig.getInstance().getUserInfo().getMemberId());
                    startActivity(intent);
                }else{
                    intent.putExtra("financingId",accountId);
                    intent.setClass(mContext,BankConfirmActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super clears the view fields that the generated binder set.
        ButterKnife.unbind(this);
    }
}
