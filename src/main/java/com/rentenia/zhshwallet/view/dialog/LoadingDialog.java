/*
 * Progress dialog that shows a frame-animation loader with one line of text, using one of two
 * layouts. Without the animation flag, onCreate starts the frames right away. With the flag, the
 * big layout is used, and startLoading starts the frames and a 120-second countdown. The countdown
 * rewrites the text every second with the remaining seconds in red and finally passes itself to
 * the OnTimeOverListener. stopAnim halts the frames, and onStop cancels the countdown.
 */
package com.rentenia.zhshwallet.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentenia.zhshwallet.R;

public class LoadingDialog extends ProgressDialog {

    /**
     * Applied as the image background; it must be an AnimationDrawable, because initView casts it.
     */
    private int mResid;
    private String mLoadingTip;
    private TextView mLoadingTv;
    private ImageView mImageView;
    private AnimationDrawable mAnimation;
    /**
     * Set only by the four-argument constructor; it picks the layout and decides whether
     * startLoading runs the countdown.
     */
    private boolean hasAnimation;
    private OnTimeOverListener listener;
    /**
     * Runs 120000 ms in total, with a tick every 1000 ms.
     */
    private CountDownTimer timer = new CountDownTimer(120 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // With 95000 ms left, the text ends in "95s". The prefix is six characters long, so
            // the red span from index 6 covers the seconds and the trailing s.
            String str = "激活倒计时："+ millisUntilFinished / 1000 + "s";
            SpannableString msp = new SpannableString(str);
            //设置字体前景色
            msp.setSpan(new ForegroundColorSpan(Color.RED), 6, str.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mLoadingTv.setText(msp);
        }

        @Override
        public void onFinish() {
            // setListener must have been called before a countdown started by startLoading runs
            // out.
            listener.OnTimeOver(timer);
        }
    };

    public LoadingDialog(Context context, String content, int id) {
        super(context, R.style.ProgressDialog);

        mLoadingTip = content;
        mResid = id;
        setCanceledOnTouchOutside(false);
    }

    public LoadingDialog(Context context, String content, int id, boolean hasAnimation) {
        super(context, R.style.ProgressDialog);

        mLoadingTip = content;
        mResid = id;
        this.hasAnimation = hasAnimation;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        if (!hasAnimation) {
            initData();
        }
    }

    /**
     * Call only after the dialog has been shown, because mImageView and mAnimation are set in
     * onCreate. Posting to the image view puts the animation start on that view's message queue.
     */
    public void startLoading() {
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                mAnimation.start();
            }
        });
        // Without the flag only the frames start, and the text stays as given.
        if (hasAnimation) {
            timer.start();
        }
    }

    private void initData() {
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                mAnimation.start();
            }
        });
    }

    /**
     * Works only after onCreate. While the countdown runs, the next tick overwrites this text.
     */
    public void setContent(String str) {
        mLoadingTv.setText(str);
    }

    public void setListener(OnTimeOverListener listener) {
        this.listener = listener;
    }

    private void initView() {
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        if (hasAnimation) {
            setContentView(R.layout.big_animation_loading_dialog);
        } else {
            setContentView(R.layout.loading_dialog);
        }
        mLoadingTv = (TextView) findViewById(R.id.loadingTv);
        mLoadingTv.setText(mLoadingTip);
        mImageView = (ImageView) findViewById(R.id.loadingIv);
        mImageView.setBackgroundResource(mResid);
        // Keeps the background as the animation that startLoading, initData and stopAnim control.
        mAnimation = (AnimationDrawable) mImageView.getBackground();
    }

    /**
     * The null check lets this run safely before onCreate has set up the animation.
     */
    public void stopAnim() {
       if (mAnimation != null && mAnimation.isRunning()){
           mAnimation.stop();
       }
    }

    /**
     * A dismiss before the countdown ends cancels it, so the time-over callback does not fire
     * later; startLoading starts it again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        timer.cancel();
    }

    /**
     * Receives the same countdown instance that has just finished.
     */
    public
    interface OnTimeOverListener {
        void OnTimeOver(CountDownTimer timer);
    }
}
