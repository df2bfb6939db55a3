/*
 * Shows industries in a RecyclerView as one text row each, using the same job_item text view as
 * the career list. createHolder wraps each inflated row, and bindHolder writes the industry name
 * of the item at that position.
 */
package com.rentenia.zhshwallet.action.borrowing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.model.GetIndustryResult;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;

import java.util.List;

public class IndustrySelectorAdapter extends BaseRecycleAdapter<IndustrySelectorAdapter.ViewHolder> {

    public IndustrySelectorAdapter(Context mContext, List dataList, int layoutId) {
        super(mContext, dataList, layoutId);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {

        // Every element of the untyped list must be an IndustriesBean, otherwise this cast throws
        // ClassCastException when the row is bound.
        GetIndustryResult.BodyBean.IndustriesBean industriesBean = (GetIndustryResult.BodyBean.IndustriesBean) dataList.get(position);
        holder.tvJob.setText(industriesBean.getIndustryName());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.job_item)
        TextView tvJob;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
