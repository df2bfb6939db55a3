/*
 * Fills loan history rows by casting each dataList item to a loan record and writing its amount,
 * term, state and loan type into the row's four text views. bindHolder stores the holder being
 * bound in a field before it calls getState. getState reads that field to color the state label,
 * so it works only during a bindHolder call.
 */
package com.rentenia.zhshwallet.action.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.personal.model.LoanListResult;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;

import java.util.List;

public class BorHistoryAdapter extends BaseRecycleAdapter<BorHistoryAdapter.ViewHolder> {
    /**
     * Holder of the row currently being bound; bindHolder sets it and getState reads it.
     */
    private ViewHolder holder;

    public BorHistoryAdapter(Context mContext, List dataList, int itemLayout) {
        super(mContext, dataList, itemLayout);
    }


    /**
     * Maps the state codes "1" to "13" to a label and, as a side effect, sets the label's color.
     * Codes 4, 7, 10, 12 and 13 use main_red, 6 and 8 use text_gray2, and the rest use text_main.
     * Some codes share a label, such as 2 and 11, and 9 and 13 share a label but differ in color.
     * Any other code, or null, returns an empty string and leaves the color unchanged.
     */
    private String getState(String loanState) {
        String state = "";
        if ("1".equals(loanState)) {
            holder.loanState.setTextColor(mContext.getResources().getColor(R.color.text_main));
            state = "提交中";
        } else if ("2".equals(loanState)) {
            holder.loanState.setTextColor(mContext.getResources().getColor(R.color.text_main));
            state = "审核中";
        } else if ("3".equals(loanState)) {
            holder.loanState.setTextColor(mContext.getResources().getColor(R.color.text_main));
            state = "放款中";
        } else if ("4".equals(loanState)) {
            holder.loanState.setTextColor(mContext.getResources().getColor(R.color.main_red));
            state = "审核失败";
        } else if ("5".equals(loanState)) {
            holder.loanState.setTextColor(mContext.getResources().getColor(R.color.text_main));
            state = "还款中";
        } else if ("6".equals(loanState)) {
            holder.loanState.setTextColor(mContext.getResources().getColor(R.color.text_gray2));
            state = "还款成功";
        } else if ("7".equals(loanState)) {
            holder.loanState.setTextColor(mContext.getResources().getColor(R.color.main_red));
            state = "放款失败";
        } else if ("8".equals(loanState)) {
            holder.loanState.setTextColor(mContext.getResources().getColor(R.color.text_gray2));
            state = "已取消";
        } else if ("9".equals(loanState)) {
            holder.loanState.setTextColor(mContext.getResources().getColor(R.color.text_main));
            state = "待还款";
        } else if ("10".equals(loanState)) {
            holder.loanState.setTextColor(mContext.getResources().getColor(R.color.main_red));
            state = "还款逾期";
        } else if ("11".equals(loanState)) {
            holder.loanState.setTextColor(mContext.getResources().getColor(R.color.text_main));
            state = "审核中";
        } else if ("12".equals(loanState)) {
            holder.loanState.setTextColor(mContext.getResources().getColor(R.color.main_red));
            state = "审核失败";
        } else if ("13".equals(loanState)) {
            holder.loanState.setTextColor(mContext.getResources().getColor(R.color.main_red));
            state = "待还款";
        }
        return state;
    }
    @Override
    protected ViewHolder createHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindHolder(ViewHolder holder, final int position) {
        this.holder = holder;
        // The cast assumes every list item is this loan type. The constructor takes a raw List, so
        // nothing checks the item type before this point.
        final LoanListResult.BodyBean.LoanBean loanBean = (LoanListResult.BodyBean.LoanBean) dataList.get(position);

        holder.loanAmount.setText(loanBean.getAmount());
        // getState runs only after this.holder is assigned above, because it colors
        // holder.loanState.
        holder.loanState.setText(getState(loanBean.getState()));
        holder.loanDays.setText(loanBean.getTerm());
        //1.分期贷、2.闪电贷、其他为周转贷
        if ("2".equals(loanBean.getLoanType())) {
            holder.orderType.setText("闪电贷");
        }else if ("1".equals(loanBean.getLoanType())) {
            holder.orderType.setText("分期贷");
        }else{
            holder.orderType.setText("周转贷");
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_loan_amount)
        TextView loanAmount;
        @Bind(R.id.tv_loan_state)
        TextView loanState;
        @Bind(R.id.tv_loan_days)
        TextView loanDays;
        @Bind(R.id.tv_order_type)
        TextView orderType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
