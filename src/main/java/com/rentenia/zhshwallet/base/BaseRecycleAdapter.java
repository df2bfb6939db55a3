package com.rentenia.zhshwallet.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView适配器基类：按layoutId创建条目，条目点击回调OnItemClickListener
 */
public abstract class BaseRecycleAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List dataList;
    private int layoutId;
    private OnItemClickListener onItemClickListener;

    public BaseRecycleAdapter(Context mContext, List dataList, int layoutId) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.layoutId = layoutId;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return createHolder(view);
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // The listener is set again on every bind. position is captured at bind time, so after an
        // insert or remove without a rebind the click reports the old position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after binding still receives clicks.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    protected abstract VH createHolder(View view);

    protected abstract void bindHolder(VH holder, int position);

    /**
     * Stores the given reference without copying it. null is accepted and shows an empty list.
     */
    public void refreshData(List list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
