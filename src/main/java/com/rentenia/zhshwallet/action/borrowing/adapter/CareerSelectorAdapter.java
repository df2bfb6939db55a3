/*
 * Shows a list of career types in a RecyclerView, one text row per item. BaseRecycleAdapter holds
 * the data list and the row layout. createHolder wraps each inflated row in a ViewHolder, and
 * bindHolder writes the career name of the item at that position into the row.
 */
package com.rentenia.zhshwallet.action.borrowing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.model.GetOccupationResult;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;

import java.util.List;

public class CareerSelectorAdapter extends BaseRecycleAdapter<CareerSelectorAdapter.ViewHolder> {

    public CareerSelectorAdapter(Context mContext, List dataList, int layoutId) {
        super(mContext, dataList, layoutId);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {
        // The untyped list must hold only CareerTypesBean items, because any other element type
        // makes this cast throw ClassCastException when the row is bound.
        GetOccupationResult.BodyBean.CareerTypesBean careerTypesBean = (GetOccupationResult.BodyBean.CareerTypesBean) dataList.get(position);
        holder.tvJob.setText(careerTypesBean.getCareerName());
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
