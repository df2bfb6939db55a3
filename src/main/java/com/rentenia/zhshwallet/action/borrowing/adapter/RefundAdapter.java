package com.rentenia.zhshwallet.action.borrowing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.model.GetRefundInfoResult;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;

import java.util.List;

/**
 * 还款明细适配器：每期的期数、还款日、应还金额、本金和利息
 */
public class RefundAdapter extends BaseRecycleAdapter<RefundAdapter.ViewHolder> {

    public RefundAdapter(Context mContext, List dataList, int layoutId) {
        super(mContext, dataList, layoutId);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        // dataList is a raw List. Every element must be a RepaymentsBean, or this cast throws
        // ClassCastException when the row binds.
        GetRefundInfoResult.BodyBean.RepaymentsBean repaymentsBean = (GetRefundInfoResult.BodyBean.RepaymentsBean) dataList.get(position);
        // Shows stage progress, e.g. current stage 2 of 6 stages gives "2/6期".
        holder.term.setText(repaymentsBean.getCurrentStage() + "/" + repaymentsBean.getStages() + "期");
        holder.repayDay.setText("还款日：" + repaymentsBean.getRepayTime());
        // Values are joined by string concatenation, so nothing here rounds or formats them. A
        // repay amount of 100.5 shows as "100.5元".
        holder.money.setText(repaymentsBean.getRepayAmount() + "元");
        holder.capital.setText("本金：" + repaymentsBean.getCapital() + "元");
        holder.interest.setText("利息：" + repaymentsBean.getInterest() + "元");
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_term)
        TextView term;
        @Bind(R.id.tv_should_repay_day)
        TextView repayDay;
        @Bind(R.id.tv_money)
        TextView money;
        @Bind(R.id.tv_capital)
        TextView capital;
        @Bind(R.id.tv_interest)
        TextView interest;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
