package com.rentenia.zhshwallet.view.MyArcSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.Scroller;

/**
 * 弧形进度条上的滑块：外圆加可选的小圆，松手后用Scroller平滑移动到刻度
 */
public class SeekBarBallView extends View {

    private int      ballSize;//滑块大小，外圆直径
    private Paint    ballPaint;
    private Paint    centerPaint;//小圆画笔，ballCenterColor为null时不画小圆
    private Scroller scroller;
    private OnSmoothScrollListener listener;

    public SeekBarBallView(Context context, String ballColor, String ballCenterColor, int ballSize) {
        super(context);
        this.ballSize = ballSize;
        // The scroller only computes positions. This view is never moved by it; the listener gets
        // each x and places the ball.
        scroller = new Scroller(context);
        ballPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ballPaint.setStyle(Paint.Style.FILL);
        // ballColor must be a string Color.parseColor accepts. ballCenterColor may be null, which
        // skips the inner circle.
        ballPaint.setColor(Color.parseColor(ballColor));
        if (ballCenterColor != null) {
            centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            centerPaint.setStyle(Paint.Style.FILL);
            centerPaint.setColor(Color.parseColor(ballCenterColor));
        }
    }

    public void setListener(OnSmoothScrollListener listener) {
        this.listener = listener;
    }

    /**
     * 从startX平滑移动dx，每一帧的x经onSmoothScroll回调
     */
    public void smoothScrollLevel(int startX, int dx) {
        // Only x is animated, with y fixed at 0 and the Scroller's default duration. invalidate()
        // leads to computeScroll, which keeps reposting until the scroll ends.
        scroller.startScroll(startX, 0, dx, 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame reports the current x. Without a listener the animation still runs but
        // nothing moves.
        if (scroller.computeScrollOffset()) {
            if (listener != null) {
                listener.onSmoothScroll(scroller.getCurrX());
            }
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always ballSize square, whatever the parent's measure specs allow.
        setMeasuredDimension(ballSize, ballSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(ballSize / 2f, ballSize / 2f, ballSize / 2f, ballPaint);
        if (centerPaint != null) {
            // The inner circle has half the outer radius.
            canvas.drawCircle(ballSize / 2f, ballSize / 2f, ballSize / 4f, centerPaint);
        }
    }

    public interface OnSmoothScrollListener {
        void onSmoothScroll(int changedX);
    }
}
