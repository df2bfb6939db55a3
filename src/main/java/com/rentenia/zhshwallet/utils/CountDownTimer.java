/*
 * Runs a 60-second countdown with one-second ticks on a text view. It shows the remaining seconds
 * and keeps the view unclickable until it finishes and restores the label.
 */
package com.rentenia.zhshwallet.utils;

import android.widget.TextView;

/**
 * 获取验证码的计时器
 *
 */

public class CountDownTimer<T> extends android.os.CountDownTimer {
    private TextView mTextView;

    /**
     * The constructor starts the timer itself, so creating an instance is enough. The argument
     * must be a TextView, since it is cast before use.
     */
    public CountDownTimer(T textView) {
        super(60000, 1000);
        mTextView = (TextView) textView;
        mTextView.setClickable(false);
        start();
    }


    @Override
    public void onTick(long millisUntilFinished) {
        // Uses integer division, so 59,400 ms remaining shows as 59秒.
        mTextView.setText(String.format("%s秒", millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
    }
}
