package com.rentenia.zhshwallet.action.earn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.earn.model.ProfitFlowResult;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;

import java.util.List;

public class CommissionAdapter extends BaseRecycleAdapter<CommissionAdapter.ViewHolder> {

    public CommissionAdapter(Context mContext, List<ProfitFlowResult.BodyBean.ProfitBean> dataList, int id) {
        super(mContext, dataList, id);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        if (position==dataList.size()-1){
            holder.divideLine.setVisibility(View.GONE);
        } else {
            holder.divideLine.setVisibility(View.VISIBLE);
        }
        ProfitFlowResult.BodyBean.ProfitBean profitBean =
                (ProfitFlowResult.BodyBean.ProfitBean) dataList.get(position);
        holder.amount.setText(profitBean.getAmount());
        holder.time.setText(profitBean.getTime());

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_amount)
        TextView amount;
        @Bind(R.id.tv_time)
        TextView time;
        @Bind(R.id.divide_line)
        View divideLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
