/*
 * Lists credit materials, and each row shows a name, a logo and a corner badge chosen by the
 * item's state. The base adapter inflates rows through createHolder and then calls bindHolder for
 * each position. bindHolder reads the MaterialsBean at that position, fills the text, and loads
 * the logo through GlideUtils.
 */
package com.rentenia.zhshwallet.action.borrowing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.model.CreditInfoResult;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;
import com.rentenia.zhshwallet.utils.glide.GlideUtils;

import java.util.List;

public class DataAdapter extends BaseRecycleAdapter<DataAdapter.ViewHolder> {

    public DataAdapter(Context mContext, List dataList, int layoutId) {
        super(mContext, dataList, layoutId);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(DataAdapter.ViewHolder holder, int position) {
        CreditInfoResult.BodyBean.MaterialsBean material = (CreditInfoResult.BodyBean.MaterialsBean) dataList.get(position);
        holder.dataName.setText(material.getName());
        GlideUtils.showIcon(mContext, material.getLogoUrl(), holder.dataIcon);
        // The badge is made visible first because a recycled row may still be GONE from an earlier
        // item. Only the last branch hides it again.
        holder.angle.setVisibility(View.VISIBLE);
        // State "3" or "5" picks the success drawable and "4" picks the failure drawable. Any
        // other value, including null, hides the badge. Putting the literal on the left keeps a
        // null state from throwing.
        if ("3".equals(material.getState()) || "5".equals(material.getState())) {
            holder.angle.setImageResource(R.drawable.promote_success);
        } else if ("4".equals(material.getState())) {
            holder.angle.setImageResource(R.drawable.promote_failure);
        } else {
            holder.angle.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_data_name)
        TextView dataName;

        @Bind(R.id.iv_angle)
        ImageView angle;

        @Bind(R.id.iv_data_icon)
        ImageView dataIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
