/*
 * Popup that shows a poundage text and an interest text, drawn above an anchor view. The
 * constructor must inflate the layout first, because setPopConfig measures it and initData writes
 * into its text views. The measured width and height are stored once and used by both show methods
 * to place the popup just above the anchor, either centred on the anchor's left edge or on its
 * horizontal centre.
 */
package com.rentenia.zhshwallet.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rentenia.zhshwallet.R;
import com.growingio.android.sdk.agent.VdsAgent;

/**
 * 点击切换手续费/利息  展示popu
 */
public class MyPopuWindow extends PopupWindow {
    private View parentView;
    private Context context;
    private TextView tvPoundage;
    private TextView tvInterest;
    /**
     * Natural size from the UNSPECIFIED measure pass, read only by showUp and showUp2.
     */
    private int popupWidth;
    private int popupHeight;

    public MyPopuWindow(Context context, String poundage, String interest) {
        super(context);
        this.context = context;
        initView();
        setPopConfig();
        initData(poundage, interest);
    }

    /**
     * 给 手续费 /利息  赋值
     * @param poundage 手续费
     * @param interest 利息
     */
    private void initData(String poundage, String interest) {
        tvPoundage.setText(poundage);
        tvInterest.setText(interest);
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the popup's own width and height settings decide its size
        // rather than the XML root params.
        parentView = inflater.inflate(R.layout.layout_popu_up, null);
        setContentView(parentView);
        tvPoundage = (TextView) parentView.findViewById(R.id.tv_poundage);
        tvInterest = (TextView) parentView.findViewById(R.id.tv_interest);
    }


    private void setPopConfig() {
        //设置宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置创建高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        //设置背景透明
        ColorDrawable dw = new ColorDrawable(0xededed);
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);
        //计算viewbill宽高
        int w = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        parentView.measure(w, h);
        popupHeight = parentView.getMeasuredHeight();
        popupWidth = parentView.getMeasuredWidth();
    }

    /**
     * 以触发 view 的左边缘为中心，在其上方展示弹框
     */
    public void showUp(View view){
        //获取需要在其上方显示的控件的位置信息
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        //控制显示的位置
        int xPos = location[0] - popupWidth / 2;
        int yPos = location[1] - popupHeight;
        // This object always is a PopupWindow, so the VdsAgent.showAtLocation branch is the one
        // that runs.
        if (!(this instanceof PopupWindow)) {
            showAtLocation(view, Gravity.NO_GRAVITY,xPos, yPos);
        } else {
            VdsAgent.showAtLocation(this, view, Gravity.NO_GRAVITY, xPos, yPos);
        }
    }

    /**
     * 以触发 view 的水平中心为中心，在其上方展示弹框
     */
    public void showUp2(View view){
        //获取需要在其上方显示的控件的位置信息
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        //控制显示的位置
        int xPos = location[0] + view.getWidth() / 2 - popupWidth / 2;
        int yPos = location[1] - popupHeight;
        if (!(this instanceof PopupWindow)) {
            showAtLocation(view, Gravity.NO_GRAVITY,xPos, yPos);
        } else {
            VdsAgent.showAtLocation(this, view, Gravity.NO_GRAVITY, xPos, yPos);
        }
    }

}
