/*
 * Shows one bill's repayment breakdown and sends the user to a web page to pay it, either in full
 * or for a typed partial amount. The intent's "state" flag picks the mode once, in OnActCreate:
 * true shows the amount due read-only, false makes it editable and shows the remainder. Each
 * onResume asks HomeLogic for the bill, by order id when one was passed and by bill id otherwise.
 * onResponsed hands the reply to initView, which stores it in resultBean and fills the views. The
 * text watcher and onClick then read resultBean, so the amount checks and the other-payment link
 * do nothing useful until the first reply arrives.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.RefundSelfResult;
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

public class ConfirmRefundActivity extends BaseAppCompatActivity {

    @Bind(R.id.tv_head_title)
    TextView headTitle;
    @Bind(R.id.ev_should_repay)
    EditText shouldRepay;
    @Bind(R.id.tv_bind_card)
    TextView bindCard;
    @Bind(R.id.rl_bind_card)
    RelativeLayout rlBindCard;
    @Bind(R.id.iv_bank_logo)
    ImageView bankLogo;
    @Bind(R.id.tv_bank_name)
    TextView bankName;
    @Bind(R.id.tv_bank_limit)
    TextView bankLimit;
    @Bind(R.id.tv_confirm)
    TextView confirm;
    @Bind(R.id.tv_Principal)
    TextView tv_Principal;
    @Bind(R.id.tv_interest)
    TextView tv_interest;
    @Bind(R.id.tv_iverdueFee)
    TextView tv_iverdueFee;
    @Bind(R.id.tv_surplusMoney)
    TextView tv_surplusMoney;
    @Bind(R.id.tv_amountDue_text)
    TextView tv_amountDue_text;
    @Bind(R.id.ll_amountDue)
    LinearLayout ll_amountDue;
    @Bind(R.id.rl_surplusMoney)
    RelativeLayout rl_surplusMoney;
    @Bind(R.id.tv_should)
    TextView tv_should;
    @Bind(R.id.iv_clean)
    ImageView iv_clean;
    @Bind(R.id.tv_refund_other)
    TextView tv_refund_other;
    @Bind(R.id.ll_iverdueFee)
    RelativeLayout ll_iverdueFee;
    @Bind(R.id.tv_should_repay)
    TextView tvShouldRepay;

    /**
     * Taken from the intent's "state" extra: true means paying the whole amount due, false a
     * partial payment. It decides which amount view initView fills and which checks the confirm
     * button runs.
     */
    private boolean state = false;
    /**
     * Read from the intent, then replaced by the reply's bill id whenever orderId is set, so the
     * payment links use the bill the server named.
     */
    private String billId;
    /**
     * Set when the screen is opened for an order (the bill tab, the order's detail): the request then
     * goes by the order, and its reply names the bill to repay.
     */
    private String orderId;
    /**
     * True only when the latest REFUND_SELF or REFUND_SELF_BY_ORDER response carried a non-empty bank name.
     */
    private boolean canRefund;
    /**
     * Null until the first REFUND_SELF or REFUND_SELF_BY_ORDER response arrives. The text watcher and the click handlers
     * read it.
     */
    RefundSelfResult.BodyBean resultBean;

    /**
     * Tracks which picture iv_clean shows. When true, the clear icon is shown and a tap empties
     * the amount field; when false, the hint icon is shown and a tap opens the repayment-order
     * dialog.
     */
    private boolean isClean;

    @Override
    protected int getLayout() {
        return R.layout.activity_confirm_refund;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Missing extras leave state false and both ids null; with no order id, refundSelf takes
        // the bill-id branch.
        state = getIntent().getBooleanExtra("state", false);
        billId = getIntent().getStringExtra("billId");
        orderId = getIntent().getStringExtra("orderId");
        // In full mode the icon starts as the hint, so a tap explains the repayment order instead
        // of clearing text.
        if (state) {
            headTitle.setText("确认还款");
            iv_clean.setImageResource(R.drawable.question_hint_icon);
            isClean = false;
        } else {
            headTitle.setText("部分还款");
        }
        hiddenControls(state);
        iniListener();
    }

    private void iniListener() {
        // Runs on every change to the amount field, including the setText in initView and the
        // trimming step below. The trimming step re-enters this watcher with the shortened text.
        shouldRepay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //金额过滤
                if (s.toString().length() > 0) {
                    String money = s.toString();
                    // Example: typing 3.456 leaves three digits after the point (5 - 1 - 1 = 3 >
                    // 2). The field is then reset to filterDecimal(3.456f), which is 3.45.
                    if (money.indexOf(".") != -1) {
                        if ((money.length() - 1 - money.indexOf(".")) > 2) {
                            shouldRepay.setText(filterDecimal(Float.parseFloat(money)));
                        }
                    }

                    // The clear icon replaces the hint only while the field is enabled, whereas an
                    // emptied field always brings the hint back.
                    if (shouldRepay.isEnabled()) {
                        iv_clean.setImageResource(R.drawable.iv_clean);
                        isClean = true;
                    }
                } else {
                    iv_clean.setImageResource(R.drawable.question_hint_icon);
                    isClean = false;
                }

                // Typing before the bill arrives leaves nothing to compare with.
                if (resultBean == null) {
                    return;
                }
                float repayAmount = Float.parseFloat(resultBean.getRepayAmount());
                // An empty field or a lone point counts as 0, so the remainder shown is the full
                // amount due.
                float money = Float.parseFloat(s.toString().equals("") || s.toString().equals(".") ? "0.00" : s.toString());
                if (money > repayAmount) {
                    ToastUtil.show("还款金额不能大于应还金额");
                } else {
                    // Example: with 200.00 due and 50.5 typed, the remainder shown is
                    // filterDecimal(149.5f) followed by 元, i.e. 149.5元. An amount above the due
                    // only shows a toast and leaves the previous remainder on screen.
                    tv_surplusMoney.setText(filterDecimal(repayAmount - money) + "元");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Full mode shows the amount-due text and the other-payment link, and hides ll_amountDue and
     * the remainder row. Partial mode hides the text and the link and shows the remainder row.
     */
    private void hiddenControls(boolean state) {
        if (state) {
            tv_amountDue_text.setVisibility(View.VISIBLE);
            ll_amountDue.setVisibility(View.GONE);
            rl_surplusMoney.setVisibility(View.GONE);
            tv_refund_other.setVisibility(View.VISIBLE);
        } else {
            tv_amountDue_text.setVisibility(View.GONE);
            rl_surplusMoney.setVisibility(View.VISIBLE);
            tv_refund_other.setVisibility(View.GONE);
        }
    }

    /**
     * The loading dialog opened here is dismissed by onResponsed when a REFUND_SELF or
     * REFUND_SELF_BY_ORDER reply arrives. An order id, when present, takes priority over the bill
     * id.
     */
    private void refundSelf() {
        showLoadingDialog();
        if (orderId != null) {
            HomeLogic.getInstance().refundSelf(this, orderId);
        } else {
            HomeLogic.getInstance().newRefundSelf(this, billId);
        }
    }


    /**
     * Reloads the bill on every resume, so coming back from the card-binding page or
     * BankConfirmActivity shows the current card and amounts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refundSelf();
    }

    /**
     * Only the two bill requests are handled here. A reply whose body is null dismisses the dialog
     * but leaves resultBean and the views as they were.
     */
    @Override
    protected void onResponsed(GoRequest req) {
        if (req.getApi() == ApiType.REFUND_SELF || req.getApi() == ApiType.REFUND_SELF_BY_ORDER) {
            dismissLoadingDialog();
            RefundSelfResult result = (RefundSelfResult) req.getData();
            if (result.getBody() != null) {
                RefundSelfResult.BodyBean resultBean = result.getBody();
                // When the screen was opened by order, the bill id later used in the payment links
                // comes from this reply.
                if (orderId != null) {
                    billId = resultBean.getBillId();
                }
                initView(resultBean);
            }
        }
    }

    /**
     * The bill is stored before any view is touched, because setText on shouldRepay fires the
     * watcher, which needs resultBean to compute the remainder.
     */
    private void initView(RefundSelfResult.BodyBean resultBean) {
        this.resultBean = resultBean;
        if (!state) {
            shouldRepay.setText(resultBean.getRepayAmount());
            shouldRepay.setVisibility(View.VISIBLE);
            tvShouldRepay.setVisibility(View.GONE);
        } else {
            tvShouldRepay.setText(resultBean.getRepayAmount());
            tvShouldRepay.setVisibility(View.VISIBLE);
            shouldRepay.setVisibility(View.GONE);
        }

        // An empty bank name means no card is bound. The bind-card prompt replaces the card row,
        // and confirm is greyed out and made unclickable.
        if (TextUtils.isEmpty(resultBean.getBankName())) {
            bindCard.setVisibility(View.VISIBLE);
            canRefund = false;
            rlBindCard.setVisibility(View.GONE);
            confirm.setClickable(false);
            confirm.setBackgroundResource(R.drawable.button_refuse_bg);
        } else {
            canRefund = true;
            bindCard.setVisibility(View.GONE);
            rlBindCard.setVisibility(View.VISIBLE);
            GlideUtils.showIcon(mContext, resultBean.getBankLogo(), bankLogo);
            bankName.setText(resultBean.getBankName());
            bankLimit.setText(resultBean.getBankLimit());
            confirm.setClickable(true);
            confirm.setBackgroundResource(R.drawable.button_bg_selector);
        }
        tv_Principal.setText(resultBean.getCapital() + "元");
        tv_interest.setText(resultBean.getInterest() + "元");
        // Only the exact text 0.00 hides the overdue row; any other value is shown there with 元
        // appended.
        if (resultBean.getOverdue().equals("0.00")) {
            ll_iverdueFee.setVisibility(View.GONE);
        } else {
            ll_iverdueFee.setVisibility(View.VISIBLE);
            tv_iverdueFee.setText(resultBean.getOverdue() + "元");
        }
        // The red amount-due line is set only in partial mode; in full mode the amount goes to
        // tvShouldRepay instead.
        if (!state) {
            tv_should.setText(Html.fromHtml("应还金额 <font color='#FF0000'>" + resultBean.getRepayAmount() + "</font> 元"));
        }
    }

    /**
     * A single handler serves every tappable view, dispatched by view id, and the click is
     * reported to VdsAgent first.
     */
    @OnClick({R.id.tv_confirm, R.id.rl_back, R.id.iv_clean, R.id.tv_bind_card, R.id.rl_bind_card, R.id.tv_refund_other})
    @Instrumented
    protected void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        // The WebViewActivity intent is built up front, but only the branches that add a url extra
        // start it.
        Intent intent = new Intent(ConfirmRefundActivity.this, WebViewActivity.class);
        switch (id) {
            case R.id.rl_back:
                finish();
                break;
            // The same icon has two roles, chosen by isClean: clear the field, or show the
            // repayment-order dialog, where either button just dismisses it.
            case R.id.iv_clean:
                if (isClean) {
                    shouldRepay.setText("");
                } else {
                    ConfirmDialog dialog = new ConfirmDialog(this, "0", "", "", "我知道了");
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setClickListener("还款顺序为：先扣除应还逾期费、应还利息，最后扣除应还逾期本金。", new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onNotBorrow() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.tv_confirm:
                // Partial mode checks for a bound card first, then the typed amount.
                if (!state) {
                    if (!canRefund) {
                        ToastUtil.show("请先绑定银行卡");
                    } else {
                        // An empty field, or a lone point, stops here with its own toast; the
                        // amount must then lie between the minimum and the amount due.
                        float minRepayAmount = Float.parseFloat(resultBean.getMinRepayAmount());
                        float money = 0;
                        if (TextUtils.isEmpty(shouldRepay.getText().toString()) || ".".equals(shouldRepay.getText().toString())) {
                            ToastUtil.show("还款金额不能为空");
                            break;
                        } else {
                            money = Float.parseFloat(shouldRepay.getText().toString());
                        }
                        // Example: with a minimum of 50 and 200 due, 30 is refused as too small
                        // and 250 as too large. 120 opens the payment page with amount=120.0,
                        // since the float is appended to the query as it prints.
                        if (money < minRepayAmount) {
                            ToastUtil.show("最低还款金额不能低于" + resultBean.getMinRepayAmount() + "元哦～");
                        } else if (money > Float.parseFloat(resultBean.getRepayAmount())) {
                            ToastUtil.show("还款金额不能大于应还金额");
                        } else {
                            intent.putExtra("url", "https://m.lendapp.example//financial/repaymentPartAmount?billId=" + billId + "&amount=" + money);
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    if (!canRefund) {
                        ToastUtil.show("请先绑定银行卡");
                        break;
                    }
                    // Full mode sends the server's repay-amount string unchanged, so nothing typed
                    // is involved.
                    intent.putExtra("url", "https://m.lendapp.example//financial/repaymentPartAmount?billId=" + billId + "&amount=" + resultBean.getRepayAmount());
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_bind_card:
                // The bind-card page gets the member id from ZhConfig's user info and a title
                // extra. This activity stays open, so its next onResume picks up the new card.
                intent.putExtra("url", "https://m.lendapp.example//financial/bindBank?memberId=" + ZhConfig.getInstance().getUserInfo().getMemberId());
                intent.putExtra("head", "绑定银行卡");
                startActivity(intent);
                break;
            case R.id.rl_bind_card:
                // This activity also stays open here, and the bill is reloaded when the user comes
                // back.
                startAct(BankConfirmActivity.class);
                break;
            case R.id.tv_refund_other:
                // Before the bill arrives there is no amount to pay.
                if (resultBean == null) {
                    break;
                }
                intent.putExtra("url", "https://m.lendapp.example//m/orderDispatch/replayBillBySelf?billId=" + billId + "&amount=" + resultBean.getRepayAmount());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated binder once the base class has
        // finished destroying.
        ButterKnife.unbind(this);
    }

    /**
     * 将金额截断为最多两位小数，0 显示为 0.00
     */
    private String filterDecimal(float money) {
        // Truncates rather than rounds. 12.345f prints as 12.345; the text from the point up to
        // the last character, .34, is longer than 2, so the first dotIndex + 3 characters, 12.34,
        // are kept. 1.5f stays 1.5, because that slice is just the point.
        String filterMoney = String.valueOf(money);
        int dotIndex = filterMoney.indexOf(".");
        Log.d("dd1", filterMoney);
        // Zero skips the cut and is widened from 0.0 to 0.00, so a fully paid remainder shows two
        // decimals.
        if (dotIndex != -1 && (money != 0)) {
            filterMoney = filterMoney.substring(dotIndex, filterMoney.length() - 1).length() > 2 ?
                    filterMoney.substring(0, dotIndex + 3) : filterMoney.substring(0, filterMoney.length());
        } else {
            Log.d("dd2", filterMoney);
            if (filterMoney.equals("0.0")) {
                filterMoney = "0.00";
            }
        }
        return filterMoney;
    }
}
