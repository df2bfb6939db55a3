/*
 * Shows picture thumbnails from CounterPicsBean items in a RecyclerView, with an optional add tile
 * at the end. bindHolder loads each item's URL, with a fixed suffix appended, through GlideUtils.
 * The only exception is the last position while the add flag is on.
 */
package com.rentenia.zhshwallet.action.borrowing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.model.SearchJobInfoResult;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;
import com.rentenia.zhshwallet.utils.glide.GlideUtils;
import com.rentenia.zhshwallet.view.SquareImageView;

import java.util.List;

public class PicAdapter extends BaseRecycleAdapter<PicAdapter.ViewHolder> {

    /**
     * Starts as true. setAdd(false) turns the last position into an ordinary picture, and the
     * change shows only once that row is bound again.
     */
    private boolean add = true;

    public PicAdapter(Context mContext, List dataList, int layoutId) {
        super(mContext, dataList, layoutId);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(PicAdapter.ViewHolder holder, int position) {
        SearchJobInfoResult.BodyBean.CounterPicsBean counterPicsBean = (SearchJobInfoResult.BodyBean.CounterPicsBean) dataList.get(position);

        // With add true and three items, positions 0 and 1 load images and position 2 shows
        // pic_add. The last element is still cast to CounterPicsBean, but its URL is not loaded.
        if (add && position == dataList.size() - 1) {
            holder.ivPic.setImageResource(R.drawable.pic_add);
        } else {
            GlideUtils.showIcon(mContext, counterPicsBean.getUrl() + "@!cp35080", holder.ivPic);
        }
    }

    public void setAdd(boolean add) {
        this.add = add;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_pic)
        SquareImageView ivPic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
