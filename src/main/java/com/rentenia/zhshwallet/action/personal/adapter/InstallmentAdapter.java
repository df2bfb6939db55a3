/*
 * Shows one repayment bill per row of an installment plan. The base adapter creates holders
 * through createHolder and fills them through bindHolder, which casts the list item at each
 * position to a Bill. It then writes the stage, due date, amounts and state text. An overdue note
 * is added only for unpaid bills with a non-zero overdue fee. Bills in state "2" are shown as
 * repaid and have their text greyed.
 */
package com.rentenia.zhshwallet.action.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.promote.model.InstallmentDetailListResult;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;

import java.util.List;

/**
 * 分期列表适配器
 */

public class InstallmentAdapter extends BaseRecycleAdapter<InstallmentAdapter.ViewHolder>{
    /**
     * dataList is a raw List, but every item must be an InstallmentDetailListResult.BodyBean.Bill,
     * because bindHolder casts each item to that type.
     */
    public InstallmentAdapter(Context mContext, List dataList, int layoutId) {
        super(mContext, dataList, layoutId);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        // A list item of any other type throws a ClassCastException here.
        InstallmentDetailListResult.BodyBean.Bill billBean = (InstallmentDetailListResult.BodyBean.Bill) dataList.get(position);

        // For example, current stage 3 of 12 stages shows as "3/12期".
        holder.term.setText(billBean.getCurrentStage() + "/" + billBean.getStages()+"期");
        holder.repayDay.setText("还款日：" + billBean.getRepayTime());
        holder.shouldRefund.setText(billBean.getRepayAmount()+"元");
        holder.over.setVisibility(View.GONE);
        if(!"2".equals(billBean.getBillState())) {
            // The overdue string is parsed as a double, so "0" and "0.00" both count as no fee. A
            // non-numeric, non-empty value throws NumberFormatException. Example: "15.5" shows
            // "(含逾期费15.5)".
            if(!TextUtils.isEmpty(billBean.getOverdue())&&Double.parseDouble(billBean.getOverdue())!=0) {
                // Hidden above for every bill, so a recycled holder shows it only for this one.
                holder.over.setVisibility(View.VISIBLE);
                holder.over.setText("(含逾期费" + billBean.getOverdue() + ")");
            }
        }
        // "2" is the only state shown as repaid; any other value, including null, shows as
        // awaiting repayment.
        holder.billState.setText("2".equals(billBean.getBillState())?"已还款":"待还款");

        holder.money.setText(billBean.getCapital()+"元");
        holder.interest.setText(billBean.getInterest()+"元");
        // Repaid bills get every text view, labels included, in the text_gray3 colour.
        if("2".equals(billBean.getBillState())){
            holder.term.setTextColor(mContext.getResources().getColor(R.color.text_gray3));
            holder.repayDay.setTextColor(mContext.getResources().getColor(R.color.text_gray3));
            holder.shouldRefund.setTextColor(mContext.getResources().getColor(R.color.text_gray3));
            holder.overMoney.setTextColor(mContext.getResources().getColor(R.color.text_gray3));
            holder.billState.setTextColor(mContext.getResources().getColor(R.color.text_gray3));
            holder.interest.setTextColor(mContext.getResources().getColor(R.color.text_gray3));
            holder.money.setTextColor(mContext.getResources().getColor(R.color.text_gray3));
            holder.interestHint.setTextColor(mContext.getResources().getColor(R.color.text_gray3));
            holder.moneyHint.setTextColor(mContext.getResources().getColor(R.color.text_gray3));
            holder.overMoneyHint.setTextColor(mContext.getResources().getColor(R.color.text_gray3));
        }
    }
    /**
     * Holds the views of one bill row. The fields are package-private so the binder in the same
     * package can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_term)
        TextView term;
        @Bind(R.id.tv_should_repay_day)
        TextView repayDay;
        @Bind(R.id.tv_should_refund)
        TextView shouldRefund;
        @Bind(R.id.tv_over_money)
        TextView overMoney;
        @Bind(R.id.tv_bill_state)
        TextView billState;
        @Bind(R.id.tv_interest)
        TextView interest;
        @Bind(R.id.tv_money)
        TextView money;
        @Bind(R.id.rl_over_money)
        RelativeLayout rlOverMoney;
        @Bind(R.id.interest)
        TextView interestHint;
        @Bind(R.id.money)
        TextView moneyHint;
        @Bind(R.id.over_money)
        TextView overMoneyHint;
        @Bind(R.id.tv_over)
        TextView over;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the matching ViewBinder for this class and fills every @Bind field
            // from itemView. An id missing from the layout fails here.
            ButterKnife.bind(this, itemView);
        }
    }
}
