/*
 * Shows one bill of a loan per RecyclerView row: loan-type label, repayment date, principal,
 * interest and an overdue-fee line that appears only when the fee is non-zero. The loan type is
 * adapter-wide state set through setLoanType and read by every bindHolder call, while the other
 * values come from the Bill at that position. Holders get their views from the generated
 * ButterKnife binder.
 */
package com.rentenia.zhshwallet.action.bill.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.bill.model.BillDetailResult;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;

import java.util.List;

public class BillListAdapter extends BaseRecycleAdapter<BillListAdapter.ViewHolder> {

    /**
     * One value for all rows. A null or unrecognised value falls through to the "周转贷" label.
     */
    private String loanType;

    public BillListAdapter(Context mContext, List dataList, int layoutId) {
        super(mContext, dataList, layoutId);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        BillDetailResult.BodyBean.Bill billBean = (BillDetailResult.BodyBean.Bill) dataList.get(position);

        // Type "1" adds stage progress, for example currentStage 2 of stages 6 gives "分期贷（2/6）".
        if ("1".equals(loanType)) {
            holder.loanType.setText("分期贷（" + billBean.getCurrentStage() + "/" + billBean.getStages() + "）");
        }else if ("2".equals(loanType)) {
            holder.loanType.setText("闪电贷");
        }else {
            holder.loanType.setText("周转贷");
        }
        holder.repayDay.setText("还款日：" + billBean.getRepayTime());
        holder.borMoney.setText("本金：" + billBean.getCapital() + "元");
        holder.interest.setText("利息：" + billBean.getInterest() + "元");

        // overMoney is hidden again for a row without an overdue fee, so a recycled holder does not
        // keep a previous row's fee. A non-numeric overdue value throws NumberFormatException.
        if (!TextUtils.isEmpty(billBean.getOverdue()) && Double.parseDouble(billBean.getOverdue()) != 0) {
            holder.overMoney.setVisibility(View.VISIBLE);
            holder.overMoney.setText("逾期费（" + billBean.getOverdueDays() + "天）：" + billBean.getOverdue() + "元");
        } else {
            holder.overMoney.setVisibility(View.GONE);
        }


    }

    /**
     * Only changes what later bindHolder calls read. Rows already on screen keep their label until
     * they are bound again.
     */
    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_over_money)
        TextView overMoney;
        @Bind(R.id.loan_type)
        TextView loanType;
        @Bind(R.id.repay_day)
        TextView repayDay;
        @Bind(R.id.bor_money)
        TextView borMoney;
        @Bind(R.id.interest)
        TextView interest;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
