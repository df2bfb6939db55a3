/*
 * Home bill summary screen. It fetches the current repayment bill whenever the fragment resumes or
 * is shown again, then renders the amount, order count, a status line and the repay button.
 * searchBillInfo goes through BillLogic, and the reply arrives in onResponsed, which stores the
 * body in billBean and calls initView. initView also records orderId, which the repay button and
 * the status area pass on to the activities they open. A one-time hint image is shown from
 * setUserVisibleHint, driven by a flag in ZhConfig.
 */
package com.rentenia.zhshwallet.action.bill.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.bill.activity.BillDetailActivity;
import com.rentenia.zhshwallet.action.bill.logic.BillLogic;
import com.rentenia.zhshwallet.action.bill.model.BillInfoResult;
import com.rentenia.zhshwallet.action.borrowing.activity.ConfirmRefundActivity;
import com.rentenia.zhshwallet.action.personal.activity.BorHistoryActivity;
import com.rentenia.zhshwallet.action.personal.activity.MessageActivity;
import com.rentenia.zhshwallet.base.BaseFragment;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.CommonUtils;
import com.rentenia.zhshwallet.utils.ZhConfig;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.text.DecimalFormat;

public class BillFragment extends BaseFragment {
    @Bind(R.id.tv_repay_money)
    TextView repayMoney;
    @Bind(R.id.tv_loan_count)
    TextView loanCount;
    @Bind(R.id.tv_process)
    TextView process;
    @Bind(R.id.tv_button)
    TextView button;

    /**
     * The last non-null response body; it is replaced on every successful reply and read only by
     * initView.
     */
    private BillInfoResult.BodyBean billBean;
    @Bind(R.id.home_div)
    View homeDiv;
    /**
     * Null until the first successful reply; clicks before then send a null "orderId" extra.
     */
    private String orderId;
    @Bind(R.id.click_process)
    TextView clickProcess;
    @Bind(R.id.iv_first_refund)
    ImageView firstRefund;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_bill, container, false);
    }

    @Override
    protected void createView() {
        ButterKnife.bind(this, rootView);
        // Sizes the spacer to the status bar height on KitKat and later and collapses it to 0
        // below. The cast requires homeDiv's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) homeDiv.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            lp.height = CommonUtils.getStatusBarHeight();
        } else {
            lp.height = 0;
        }
        homeDiv.setLayoutParams(lp);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching in onResume refreshes the summary each time the screen comes back to the
        // foreground.
        searchBillInfo();
    }

    public static BillFragment newInstance() {
        return new BillFragment();
    }

    /**
     * 获取首页待还款账单状态
     *
     */
    private void searchBillInfo() {
        BillLogic.getInstence().searchBillInfo(this);
    }

    @Override
    protected void onResponsed(GoRequest req) {
        if (req.getApi() == ApiType.SEARCH_BILL_INFO) {
            BillInfoResult result = (BillInfoResult) req.getData();
            // A null body leaves the previous display as it was.
            if (result.getBody() != null) {
                billBean = result.getBody();
                initView();
            }
        }
    }

    @Override
    protected void onResponsedError(GoRequest req) {
        super.onResponsedError(req);
        // On error both links are disabled. initView re-enables clickProcess on the next good
        // reply when the status allows it, and setting loanCount's click listener makes it
        // clickable again.
        clickProcess.setClickable(false);
        loanCount.setClickable(false);
    }

    /**
     * 界面数据显示
     */
    private void initView() {
        // Stops rendering when the fragment has no activity or no body has been stored yet.
        if (getActivity() == null || billBean == null) {
            return;
        }
        loanCount.setText("共 " + billBean.getOrderNum() + " 笔");
        loanCount.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                startAct(BorHistoryActivity.class);
            }
        });
        orderId = billBean.getOrderId();
        String repay;
        // An empty amount is treated as zero. For example, "" is shown as 0.00 and "1234.5" as
        // 1234.50.
        if (TextUtils.isEmpty(billBean.getRepayAmount())) {
            repay = "0.00";
        } else {
            repay = billBean.getRepayAmount();
        }
        repayMoney.setText(new DecimalFormat("#0.00").format(Double.parseDouble(repay)));

        // A zero amount disables the button and gives it the refused background; otherwise the
        // button's label depends on whether the order state is "10".
        if (Double.parseDouble(repay) == 0) {
            button.setBackgroundResource(R.drawable.button_refuse_bg);
            button.setClickable(false);
            button.setText("还款");
        } else {
            button.setBackgroundResource(R.drawable.button_bg_selector);
            button.setClickable(true);
            if ("10".equals(billBean.getOrderState())) {
                button.setText("逾期还款");
            } else {
                button.setText("还款");
            }
        }
        //判断是否是逾期
        process.setTextColor(getResources().getColor(R.color.text_main));
        process.setBackgroundResource(R.color.white);
        // Branches are tried in order, so state "10" is decided by isRepaymentDate before the
        // amount is checked. For example, state "5" with amount 0 and isFirstStage not "1" shows
        // 本期已还清, while the same state with 12.00 falls through to the repay-date line.
        if ("10".equals(billBean.getOrderState()) && "1".equals(billBean.getIsRepaymentDate())) {
            process.setText("还款日：" + billBean.getRepayTime());
        } else if ("10".equals(billBean.getOrderState()) && "0".equals(billBean.getIsRepaymentDate())) {
            process.setText("逾期" + billBean.getOverdueDays() + "天");
            process.setTextColor(getResources().getColor(R.color.main_red));
        } else if ("6".equals(billBean.getOrderState())) {
            process.setText("账单已还清");
            process.setTextColor(Color.WHITE);
            process.setBackgroundResource(R.drawable.intallment_gradient_corner);
        } else if (Double.parseDouble(repay) == 0 && !"1".equals(billBean.getIsFirstStage()) && ("5".equals(billBean.getOrderState()) || "9".equals(billBean.getOrderState()) || "13".equals(billBean.getOrderState()))) {
            process.setText("本期已还清");
            process.setTextColor(Color.WHITE);
            process.setBackgroundResource(R.drawable.intallment_gradient_corner);
        } else if (Double.parseDouble(repay) != 0) {
            process.setText("还款日：" + billBean.getRepayTime());
        } else {
            process.setText("暂无账单");
        }
        // Clickability follows the text just set: the three finished or empty statuses disable the
        // detail link, and any other status enables it.
        if ("暂无账单".equals(process.getText().toString()) || "账单已还清".equals(process.getText().toString()) || "本期已还清".equals(process.getText().toString())) {
            clickProcess.setClickable(false);
        } else {
            clickProcess.setClickable(true);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields along with the view, not the fragment.
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment again does not call onResume, so the summary is fetched here
        // as well.
        if (!hidden) {
            searchBillInfo();
        }
    }

    /**
     * Can run before the views are bound; firstRefund is then still null and the hint waits for a
     * later call. The flag is cleared right after the hint is shown, so it appears only once.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (firstRefund != null && ZhConfig.getInstance().isFirstRefund()) {
            firstRefund.setVisibility(View.VISIBLE);
            ZhConfig.getInstance().setFirstRefund(false);
        }

    }

    @OnClick({R.id.iv_message_center, R.id.tv_button, R.id.click_process})
    @Instrumented
    protected void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Each id matches one listener set by the view binder.
        int id = view.getId();
        switch (id) {
            case R.id.iv_message_center:
                startAct(MessageActivity.class);
                break;
            case R.id.tv_button:
                Intent intent = new Intent(mContext, ConfirmRefundActivity.class);
                // orderId comes from the last initView, and it is null if no successful reply has
                // arrived yet.
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            case R.id.click_process:
                Intent billDetailIntent = new Intent(getContext(), BillDetailActivity.class);
                billDetailIntent.putExtra("orderId", orderId);
                startActivity(billDetailIntent);
                break;
            default:
                break;
        }
    }
}
