/*
 * Wraps a RecyclerView item view with lookups of child views by resource ID. Each lookup casts the
 * result to a specific widget type, and the setters find a view and set its text or image in one
 * call.
 */
package com.rentenia.zhshwallet.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentenia.zhshwallet.view.SquareImageView;

/**
 * ViewHolder 超类
 */
public class MyViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds the same view as the inherited itemView field.
     */
    private View itemView;

    public MyViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    /**
     * 设置文字资源
     */
    public TextView setText(int resID, String txt) {
        // Every call runs findViewById again with no caching. An ID missing from the layout
        // returns null, so setText throws a NullPointerException.
        TextView tv = (TextView) itemView.findViewById(resID);
        tv.setText(txt);
        return tv;
    }

    /**
     * 获取TextView
     */
    public TextView getTextView(int resId) {
        // The cast throws ClassCastException if the view at that ID is another widget type.
        return (TextView) itemView.findViewById(resId);
    }

    public Button setButton(int resID, String txt) {
        Button btn = (Button) itemView.findViewById(resID);
        btn.setText(txt);
        return btn;
    }

    /**
     * 获取Button
     */
    public Button getButton(int resId) {
        return (Button) itemView.findViewById(resId);
    }

    /**
     * 获取SquareImageView
     */
    public SquareImageView getSquareImageView(int resId) {
        return (SquareImageView) itemView.findViewById(resId);
    }

    /**
     * 获取ImageView
     */
    public ImageView getImageView(int resId) {
        return (ImageView) itemView.findViewById(resId);
    }

    /**
     * 设置Image资源
     */
    public void setImageView(int id, int mipmap) {
        ImageView iv = (ImageView) itemView.findViewById(id);
        // mipmap is passed as a drawable resource ID to setImageResource.
        iv.setImageResource(mipmap);
    }

    /**
     * 获取 RelativeLayout
     */
    public RelativeLayout getRelativeLayout(int resId) {
        return (RelativeLayout) itemView.findViewById(resId);
    }

    /**
     * 获取 LinearLayout
     */
    public LinearLayout getLinearLayout(int resId) {
        return (LinearLayout) itemView.findViewById(resId);
    }

    public View getView(int resId) {
        return itemView.findViewById(resId);
    }
}
