package com.rentenia.zhshwallet.action.borrowing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.model.GetPositionResult;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;

import java.util.List;

/**
 * 职位列表适配器
 */
public class PositionSelectorAdapter extends BaseRecycleAdapter<PositionSelectorAdapter.ViewHolder> {

    public PositionSelectorAdapter(Context mContext, List dataList, int layoutId) {
        super(mContext, dataList, layoutId);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        // dataList is a raw List. Every element must be a PositionsBean, or this cast throws
        // ClassCastException when the row is bound.
        GetPositionResult.BodyBean.PositionsBean positionsBean = (GetPositionResult.BodyBean.PositionsBean) dataList.get(position);
        holder.tvJob.setText(positionsBean.getPositionName());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.job_item)
        TextView tvJob;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are bound once per holder, so bindHolder only has to set text on recycled
            // holders.
            ButterKnife.bind(this, itemView);
        }
    }

}
