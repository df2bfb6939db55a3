/*
 * Lists messages, with an unread marker and a tap action on each row. bindHolder casts each item
 * to a MesBean and fills the title, time and content. It shows the unread marker unless the read
 * state is "1", and shows an arrow when the message has a protocol. Tapping a row sends a read
 * request for the message id. If the message has a protocol, it is also opened immediately. A
 * successful read response marks the bean read and refreshes the whole list.
 */
package com.rentenia.zhshwallet.action.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.personal.logic.PersonalLogic;
import com.rentenia.zhshwallet.action.personal.model.MesListResult;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;
import com.rentenia.zhshwallet.okhttp.ApiCallBack;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.CommonUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

/**
 *消息列表
 */

public class MessageAdapter extends BaseRecycleAdapter<MessageAdapter.ViewHolder>{

    public MessageAdapter(Context mContext, List dataList, int layoutId) {
        super(mContext, dataList, layoutId);
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(final ViewHolder holder, int position) {
        // Declared final so the click listener and its callback can use the bean that this row was
        // bound to.
        final MesListResult.BodyBean.MesBean mesBean= (MesListResult.BodyBean.MesBean) dataList.get(position);
        // A message with a protocol gets the "点击查看详情>>" suffix, and its arrow is shown below, so
        // rows with content to open stand out.
        if(TextUtils.isEmpty(mesBean.getProtocol())) {
            holder.content.setText(mesBean.getContent());
        }else {
            holder.content.setText(mesBean.getContent() + "点击查看详情>>");
        }
        holder.time.setText(mesBean.getTime());
        holder.title.setText(mesBean.getTitle());
        // The read state is compared to "1" as a string; any other value, null included, keeps the
        // unread marker visible.
        if("1".equals(mesBean.getReadSate())) {
            holder.mesHint.setVisibility(View.GONE);
        }else{
            holder.mesHint.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(mesBean.getProtocol())) {
            holder.rightArr.setVisibility(View.VISIBLE);
        }else{
            holder.rightArr.setVisibility(View.GONE);
        }
        // A new listener replaces the old one on every bind, so a recycled row always acts on the
        // message it currently shows.
        holder.rlMes.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // The click is reported to the GrowingIO agent before the app handles it.
                VdsAgent.onClick(this, view);
                // The read request is sent on each tap, even for a message already marked read.
                PersonalLogic.getInstence().readMes(new ApiCallBack() {
                    @Override
                    public void onApiCallBack(GoRequest req) {
                        // This runs asynchronously, so by then the holder may be showing another
                        // message: the message itself is marked read and its row bound again.
                        if(req.isSuccess()) {
                            mesBean.setReadSate("1");
                            notifyDataSetChanged();
                        }
                    }
                }, mesBean.getMessageId());
                // The protocol is opened right after the request is sent, without waiting for its
                // result, so navigation happens even if marking the message read fails.
                if(!TextUtils.isEmpty(mesBean.getProtocol())) {
                    CommonUtils.parseUrl(mesBean.getProtocol(), mContext, false);
                }
            }
        });
    }


    /**
     * Holds the views of one message row, filled by ButterKnife.bind in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_limit_title)
        TextView title;
        @Bind(R.id.tv_time)
        TextView time;
        @Bind(R.id.mes_hint)
        ImageView mesHint;
        @Bind(R.id.iv_right_arr)
        ImageView rightArr;
        @Bind(R.id.rl_mes)
        RelativeLayout rlMes;
        @Bind(R.id.tv_content)
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
