package com.rentenia.zhshwallet.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView适配器基类：按layoutId创建条目，ViewHolder存放在tag中
 */
public abstract class BaseListAdapter extends BaseAdapter {

    protected Context mContext;
    protected List dataList;
    private int layoutId;

    public BaseListAdapter(Context mContext, List dataList, int layoutId) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem still needs a non-null list and a valid position.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        // A view is inflated only when nothing can be recycled. Its holder is made once and reused
        // through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The tag is cast to BaseViewHolder, so recycled views must come from this getView.
            holder = (BaseViewHolder) convertView.getTag();
        }
        fillView(holder, position, convertView, parent);
        return convertView;
    }

    protected abstract BaseViewHolder createViewHolder(View convertView);

    public abstract void fillView(BaseViewHolder holder, int position, View convertView, ViewGroup parent);

    public static class BaseViewHolder {

        public View itemView;

        public BaseViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
