/*
 * Shows a grid of image slots for feedback. A slot flagged as a button shows the add picture with
 * no clear icon, while a real image is loaded from its uri through GlideUtils and shows the clear
 * icon. Tapping a clear icon passes the row position to the inherited itemListener.
 */
package com.rentenia.zhshwallet.action.personal.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.personal.model.ImgBean;
import com.rentenia.zhshwallet.utils.glide.GlideUtils;
import com.rentenia.zhshwallet.view.SquareImageView;
import com.rentenia.zhshwallet.view.recyclerview.BaseRecyAdapter;
import com.rentenia.zhshwallet.view.recyclerview.MyViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class FeedbackAdapter extends BaseRecyAdapter<ImgBean,MyViewHolder> {

    private Context mContext;

    public FeedbackAdapter(Context context, List<ImgBean> data, int layoutRes) {
        super(context, data, layoutRes);
        this.mContext=context;
    }

    @Override
    public MyViewHolder createView(View inflate) {

        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindView(MyViewHolder holderView, ImgBean data, final int position) {
        final SquareImageView img = holderView.getSquareImageView(R.id.item_img);
        final ImageView iv_clean=holderView.getImageView(R.id.iv_clean);
        img.getLayoutParams();


        //如果有加图标的按钮，就去掉叉号
        if (data.isButton()){
            iv_clean.setVisibility(View.GONE);
            img.setImageResource(R.drawable.pic_add);
        }else{
            iv_clean.setVisibility(View.VISIBLE);
            GlideUtils.showIcon(mContext,data.getUri(),img);
        }
        // The listener is set on every row, but on an add slot the icon is gone and cannot be
        // tapped. It reports the position captured when this row was bound.
        iv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                itemListener.controlOnClick(position);
            }
        });
    }
}
