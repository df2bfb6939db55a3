/*
 * Backs an AdapterView with picture cells, and the last cell acts as an add button. getView
 * inflates pic_item only when there is no view to recycle, and it stores a Holder with the
 * ImageView as the view tag so later calls can skip findViewById. Tapping the last cell appends an
 * empty string to the shared list and calls notifyDataSetChanged, so the count grows by one and
 * the add image moves to the new last position.
 */
package com.rentenia.zhshwallet.action.borrowing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rentenia.zhshwallet.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class MyPicAdapter extends BaseAdapter {


    private List dataList;
    private LayoutInflater mInflater;

    public MyPicAdapter(List list, Context context) {
        this.dataList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder myHolder;

        if (convertView == null) {

            myHolder = new Holder();
            convertView = mInflater.inflate(R.layout.pic_item, null);
            myHolder.ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);

            convertView.setTag(myHolder);
        } else {
            myHolder = (Holder) convertView.getTag();
        }
        // Only the final position shows pic_add. Every other cell shows the fixed oldergirl
        // drawable, whatever its list element holds.
        if (position == dataList.size() - 1) {
            myHolder.ivPic.setImageResource(R.drawable.pic_add);
        } else {
            myHolder.ivPic.setImageResource(R.drawable.oldergirl);
        }
        // A new listener is set on every call so that it captures the current position, which
        // replaces the listener left on a recycled view.
        myHolder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (position == dataList.size() - 1) {
                    dataList.add("");
                    notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }

    class Holder {
        ImageView ivPic;
    }
}
