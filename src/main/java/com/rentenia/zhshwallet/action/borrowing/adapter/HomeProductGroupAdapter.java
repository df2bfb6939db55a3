/*
 * Fills a list-style adapter with product group banners, one image per row, loaded from each
 * group's image URL. BaseListAdapter asks createViewHolder for a holder and then calls fillView.
 * fillView casts both the holder and the list item, sizes the image to the screen width and starts
 * the image load.
 */
package com.rentenia.zhshwallet.action.borrowing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.model.GetProductGroupListResult;
import com.rentenia.zhshwallet.base.BaseListAdapter;
import com.rentenia.zhshwallet.utils.CommonUtils;
import com.rentenia.zhshwallet.utils.glide.GlideUtils;

import java.util.List;

public class HomeProductGroupAdapter extends BaseListAdapter {

    public HomeProductGroupAdapter(Context mContext, List dataList, int layoutId) {
        super(mContext, dataList, layoutId);
    }

    @Override
    protected BaseViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void fillView(BaseViewHolder holder, int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = (ViewHolder) holder;

        GetProductGroupListResult.BodyBean.ProductGroupsBean productGroupsBean =
                (GetProductGroupListResult.BodyBean.ProductGroupsBean) dataList.get(position);

        // The image spans the display width minus 30dp, and its height is that width divided by
        // 3.45. For example, on a 1080 px wide screen where dip2px returns 90, the width is 990
        // and the height is 990 / 3.45 = 286.9, truncated to 286.
        ViewGroup.LayoutParams layoutParams = viewHolder.productItem.getLayoutParams();
        layoutParams.width = CommonUtils.getDisplayMetrics().widthPixels - CommonUtils.dip2px(mContext, 30);
        layoutParams.height = (int) ((CommonUtils.getDisplayMetrics().widthPixels - CommonUtils.dip2px(mContext, 30)) / 3.45);

        viewHolder.productItem.setLayoutParams(layoutParams);
        GlideUtils.showIcon(mContext, productGroupsBean.getImageUrl(), viewHolder.productItem);
    }


    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.iv_product_item)
        ImageView productItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
