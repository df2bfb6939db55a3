/*
 * SeekBar with a maximum of 100 whose progress drawable is a frame animation, started at
 * construction over a fixed background. All constructors pass through to the three-argument one.
 */
package com.rentenia.zhshwallet.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.rentenia.zhshwallet.R;

/**
 * 使用帧动画作为进度图的 SeekBar
 */
public class NiceSeekBar extends SeekBar {



    public NiceSeekBar(Context context) {
        this(context, null);
    }

    public NiceSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NiceSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(100);
        setBackgroundResource(R.drawable.jdt_w);
        // The cast requires nice_seek_anim to be an animation-list drawable, and start() plays the
        // frames immediately.
        AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.nice_seek_anim);
        setProgressDrawable(animationDrawable);
        animationDrawable.start();
    }


}
