/*
 * Shows one bill per RecyclerView row with the amount to repay, the repayment date, a status badge
 * and a refund button. The badge reads "due today", "overdue N days" in red, or "due in N days".
 * The button label and the click both depend on isPartRefund, and a click opens
 * ConfirmRefundActivity with the bill id and a boolean "state" extra. Rows come from dataList
 * through BaseRecycleAdapter's hooks, and views are bound by ButterKnife.
 */
package com.rentenia.zhshwallet.action.bill.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.activity.ConfirmRefundActivity;
import com.rentenia.zhshwallet.action.borrowing.model.GetBillListResult;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class BillListAdapterNew extends BaseRecycleAdapter<BillListAdapterNew.ViewHolder> {

    public BillListAdapterNew(Context mContext, List dataList, int layoutId) {
        super(mContext, dataList, layoutId);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(ViewHolder holder, final int position) {
        // Final so the click listener below can read this row's bean.
        final GetBillListResult.BodyBean.BillsBean bean = (GetBillListResult.BodyBean.BillsBean) dataList.get(position);
        holder.shouldRepay.setText(bean.getRepayAmount());
        holder.repayDay.setText("还款日 " + bean.getRepayTime());


        // Tested first, so an overdue-days value of "0" shows the blue due-today badge and never
        // reaches the red branch.
        if ("0".equals(bean.getOverDays()) || "0".equals(bean.getOverdueDays())) {
            holder.restDays.setBackgroundResource(R.drawable.bill_bg_blue);
            holder.restDays.setText("今日到期");
        } else if (!TextUtils.isEmpty(bean.getOverdueDays()) && Double.parseDouble(bean.getOverdueDays()) != 0) {
            holder.restDays.setBackgroundResource(R.drawable.bill_bg_red);
            holder.restDays.setText("逾期 " + bean.getOverdueDays() + " 天");
        } else {
            // Reached when overdue days are empty or a non-"0" zero such as "0.0". For example,
            // overDays "5" gives "5 天后到期".
            holder.restDays.setBackgroundResource(R.drawable.bill_bg_blue);
            holder.restDays.setText(bean.getOverDays() + " 天后到期");
        }


        // Only "0" gives the plain "还款" label. Any other value, null included, shows "部分还款".
        if ("0".equals(bean.getIsPartRefund())) {
            holder.tvRefund.setText("还款");
        } else {
            holder.tvRefund.setText("部分还款");
        }

        // A new listener replaces the previous one on every bind, so a recycled holder opens the
        // bill it currently shows.
        holder.tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO analytics SDK before the screen is opened.
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, ConfirmRefundActivity.class);
                // "state" is true exactly when the button reads "还款", matching the label chosen
                // above.
                if ("0".equals(bean.getIsPartRefund())) {
                    intent.putExtra("state", true);
                } else {
                    intent.putExtra("state", false);
                }
                intent.putExtra("billId", bean.getBillId());
                mContext.startActivity(intent);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_should_repay)
        TextView shouldRepay;
        @Bind(R.id.tv_repay_day)
        TextView repayDay;
        @Bind(R.id.tv_rest_days)
        TextView restDays;
        @Bind(R.id.tv_refund)
        TextView tvRefund;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
