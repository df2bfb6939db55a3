/*
 * Shows attachment slots as a picture with a caption, one AdditionsBean per RecyclerView row.
 * bindHolder either loads the uploaded image from its URL or shows an upload placeholder, then
 * sets the title as the caption.
 */
package com.rentenia.zhshwallet.action.borrowing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.model.GetBatchEnclosureResult;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;
import com.rentenia.zhshwallet.utils.glide.GlideUtils;
import com.rentenia.zhshwallet.view.SquareImageView;

import java.util.List;

public class PicNameAdapter extends BaseRecycleAdapter<PicNameAdapter.ViewHolder> {

    public PicNameAdapter(Context mContext, List dataList, int layoutId) {
        super(mContext, dataList, layoutId);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(PicNameAdapter.ViewHolder holder, int position) {
        GetBatchEnclosureResult.BodyBean.AdditionsBean additionsBean = (GetBatchEnclosureResult.BodyBean.AdditionsBean) dataList.get(position);
        // TextUtils.isEmpty treats both null and "" as empty, so an item without a URL shows
        // pic_upload. A non-empty URL gets the same suffix that PicAdapter appends before it is
        // loaded.
        if (!TextUtils.isEmpty(additionsBean.getUrl())) {
            GlideUtils.showIcon(mContext, additionsBean.getUrl() + "@!cp35080", holder.ivPic);
        } else {
            holder.ivPic.setImageResource(R.drawable.pic_upload);
        }

        // The caption is set in both cases, so a slot keeps its title whether or not it has a
        // picture.
        holder.tvHint.setText(additionsBean.getTitle());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_pic)
        SquareImageView ivPic;

        @Bind(R.id.tv_hint)
        TextView tvHint;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
