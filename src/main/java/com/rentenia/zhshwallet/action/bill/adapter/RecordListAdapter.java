/*
 * Lists repayment records, one RecyclerView row each, showing the repaid amount with a "元" suffix
 * and the repayment time. BaseRecycleAdapter supplies dataList, and ViewHolder fields are filled
 * by the generated ButterKnife binder.
 */
package com.rentenia.zhshwallet.action.bill.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.model.GetRecordListResult;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;

import java.util.List;

public class RecordListAdapter extends BaseRecycleAdapter<RecordListAdapter.ViewHolder> {

    public RecordListAdapter(Context mContext, List dataList, int layoutId) {
        super(mContext, dataList, layoutId);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        // dataList is raw, so each element must be a BillRecordsBean or the cast throws
        // ClassCastException.
        GetRecordListResult.BodyBean.BillRecordsBean bean = (GetRecordListResult.BodyBean.BillRecordsBean) dataList.get(position);
        holder.repayAmount.setText(bean.getRepayAmount() + " 元");
        holder.recordTime.setText(bean.getRepayTime());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_repay_amount)
        TextView repayAmount;
        @Bind(R.id.tv_record_time)
        TextView recordTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
