/*
 * Shows one repayment bill per RecyclerView row: the amount due, then either the repayment date or
 * the number of overdue days, then the interest with an optional overdue fee. Bills with state "2"
 * are drawn in gray throughout. createHolder and bindHolder override hooks of BaseRecycleAdapter,
 * which supplies mContext and dataList, and ViewHolder gets its TextViews through the generated
 * binder.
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
import com.rentenia.zhshwallet.action.borrowing.model.GetBillListResult;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;

import java.util.List;

public class AllBillListAdapter extends BaseRecycleAdapter<AllBillListAdapter.ViewHolder> {

    public AllBillListAdapter(Context mContext, List dataList, int layoutId) {
        super(mContext, dataList, layoutId);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        // dataList is a raw List, so every element must be a BillsBean or this cast throws
        // ClassCastException.
        GetBillListResult.BodyBean.BillsBean bean = (GetBillListResult.BodyBean.BillsBean) dataList.get(position);
        holder.shouldRepay.setText(bean.getBillAmount() + " 元");

        // Shows the date when overdue days are empty, parse to zero ("0" or "0.0"), or the state
        // is "2". Otherwise, for example, "3" shows "逾期 3 天" in red. The parse runs before the
        // state test, so a non-numeric value throws NumberFormatException even for state "2".
        if (TextUtils.isEmpty(bean.getOverdueDays()) || Double.parseDouble(bean.getOverdueDays()) == 0 || "2".equals(bean.getBillState())) {
            holder.repayTime.setText("还款日 " + bean.getRepayTime());
            holder.repayTime.setTextColor(mContext.getResources().getColor(R.color.text_main));

        } else {
            holder.repayTime.setText("逾期 " + bean.getOverdueDays() + " 天");
            holder.repayTime.setTextColor(mContext.getResources().getColor(R.color.main_red));
        }
        // Any non-empty fee is appended, including "0".
        if (!TextUtils.isEmpty(bean.getOverdue())) {
            holder.interest.setText("含利息 " + bean.getInterest() + " 元，逾期费 " + bean.getOverdue() + " 元");
        } else {
            holder.interest.setText("含利息 " + bean.getInterest() + " 元");
        }
        //判断是否是已还清状态
        if ("2".equals(bean.getBillState())) {
            // Overrides the color set for repayTime above. Every branch sets all three colors, so
            // a recycled holder never keeps another row's colors.
            holder.interest.setTextColor(mContext.getResources().getColor(R.color.text_gray3));
            holder.repayTime.setTextColor(mContext.getResources().getColor(R.color.text_gray3));
            holder.shouldRepay.setTextColor(mContext.getResources().getColor(R.color.text_gray3));
        } else {
            holder.interest.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            // Repeats the empty-or-zero test without the state check. State is not "2" here, so
            // the color matches the one chosen above.
            holder.repayTime.setTextColor(mContext.getResources().getColor(TextUtils.isEmpty(bean.getOverdueDays()) || Double.parseDouble(bean.getOverdueDays()) == 0 ? R.color.text_main : R.color.main_red));
            holder.shouldRepay.setTextColor(mContext.getResources().getColor(R.color.text_main));
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_should_pay)
        TextView shouldRepay;
        @Bind(R.id.tv_repay_time)
        TextView repayTime;
        @Bind(R.id.tv_interest)
        TextView interest;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
