/*
 * Lists the products of a product group as selectable term tiles. bindHolder reads the
 * ProductsBean at each position and draws it one of two ways, depending on its selected flag. To
 * change the selection, update the flags in the shared data list and have the affected rows
 * rebound.
 */
package com.rentenia.zhshwallet.action.borrowing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.model.GetProductGroupResult;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;

import java.util.List;

public class InstallmentBorAdapter extends BaseRecycleAdapter<InstallmentBorAdapter.ViewHolder> {

    public InstallmentBorAdapter(Context mContext, List dataList, int layoutId) {
        super(mContext, dataList, layoutId);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(ViewHolder holder, int position) {

        GetProductGroupResult.BodyBean.ProductsBean productsBean = (GetProductGroupResult.BodyBean.ProductsBean) dataList.get(position);
        // A selected item shows its subtitle and the check mark on a red frame. An unselected item
        // hides both and uses a dark frame. Both branches set the visibility and the background,
        // so a recycled row never keeps the look of a previous item.
        if (productsBean.isSelected()) {
            holder.perMoney.setVisibility(View.VISIBLE);
            holder.selected.setVisibility(View.VISIBLE);
            holder.perMoney.setText(productsBean.getSubtitle());
            holder.selectedBg.setBackgroundResource(R.drawable.red_frame);
        } else {
            holder.perMoney.setVisibility(View.GONE);
            holder.selected.setVisibility(View.GONE);
            holder.selectedBg.setBackgroundResource(R.drawable.dark_frame);
        }

        // The term is written outside the branch because every tile shows it, selected or not.
        holder.tvTerm.setText(productsBean.getTerm());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_selected)
        ImageView selected;
        @Bind(R.id.tv_term)
        TextView tvTerm;
        @Bind(R.id.tv_per_money)
        TextView perMoney;
        @Bind(R.id.rl_select_bg)
        RelativeLayout selectedBg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
