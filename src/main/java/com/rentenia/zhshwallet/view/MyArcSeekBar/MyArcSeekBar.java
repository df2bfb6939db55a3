/*
 * Builds a seek bar whose thumb slides along a circular arc, stacking a background arc, a progress
 * arc and a draggable ball in a FrameLayout. On layout it derives the circle's radius from the
 * view's width and height. Each touch move or animation step maps an x position to a point on that
 * circle, places the ball there and passes the resulting angle to the progress arc. A press is
 * claimed only near the ball. On release the ball animates to a step from 0 to LEVEL, and the
 * listener receives the step and the x position.
 */
package com.rentenia.zhshwallet.view.MyArcSeekBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.utils.CommonUtils;

import java.math.BigDecimal;

public class MyArcSeekBar extends FrameLayout implements SeekBarBallView.OnSmoothScrollListener {

    /**
     * Number of equal intervals along the arc, so levels run from 0 to LEVEL; it is static and
     * mutable, so a change affects every instance.
     */
    public static float LEVEL = 5;

    private Context  context;
    private int      ballSize;//滑块大小，值为LayoutParams的宽高,外圆大小
    private int      arcWidth;//进度条宽度
    private String   ballColor;//外圆颜色
    private String   ballCenterColor;//小圆颜色

    private String   arcColor;//弧形进度条颜色
    private String   arcBgColor;//弧形进度条背景颜色

    private   SeekBarBallView      ball;
    private   SeekBarArcView       arc;
    private   SeekBarArcViewMove   moveArc;

    private int currentLevel = 1; // 刻度

    private OnProgressChangedListener listener;
    private TextView currentProgress;

    /**
     * Radius of the circle the ball travels on, recomputed in each onLayout; circleCenter below is
     * the ball's current centre, not the circle's.
     */
    private int radius;
    private PointF circleCenter;
    /**
     * Ball x in this view's coordinates, clamped to ballSize/2 .. width - ballSize/2 after each
     * touch step.
     */
    private float currentX;
    private float currentY;
    private float sweepAngle;
    private float startAngle;
    private float halfWidth;
    /**
     * Bounds from the last onLayout; only right - left (width) and bottom - top (height) are used.
     */
    private int left;
    private int top;
    private int right;
    private int bottom;

    public MyArcSeekBar(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MyArcSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcSeekBarParent);
        ballSize        = typedArray.getDimensionPixelSize(R.styleable.ArcSeekBarParent_ballSize, 70);
        arcWidth        = typedArray.getDimensionPixelSize(R.styleable.ArcSeekBarParent_arcWidth, 10);
        ballColor       = typedArray.getString(R.styleable.ArcSeekBarParent_ballColor);
        ballCenterColor = typedArray.getString(R.styleable.ArcSeekBarParent_ballCenterColor);
        arcColor        = typedArray.getString(R.styleable.ArcSeekBarParent_arcColor);
        arcBgColor      = typedArray.getString(R.styleable.ArcSeekBarParent_arcBgColor);
        typedArray.recycle();
        init();
    }

    /**
     * reset the ball to the first level and recreate the progress arc
     */
    public void setCurPosition() {
        // Moves the ball back to the left end of the arc; the replacement moveArc starts with a
        // zero sweep, so the progress stroke is cleared.
        currentLevel = 1;
        currentX = ballSize/2;
        removeView(moveArc);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        moveArc = new SeekBarArcViewMove(context, arcColor, arcWidth, ballSize);
        moveArc.setLayoutParams(layoutParams);
        // Index 1 keeps the progress arc above the background arc and below the ball, since
        // FrameLayout draws children in index order.
        addView(moveArc, 1);
        changeBallLayout(currentX);
    }

    /**
     * init arc seekbar and ball view
     */
    private void init() {
        // With the Context-only constructor no attributes are read, so ballSize is 0 here and the
        // colours fall back to the defaults below.
        currentX = ballSize/2;
        circleCenter = new PointF();

        if (arcColor == null) {
            arcColor = "#000000";
        }
        arc = new SeekBarArcView(context, arcBgColor, arcWidth, ballSize);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        arc.setLayoutParams(layoutParams);
        addView(arc);

        moveArc = new SeekBarArcViewMove(context, arcColor, arcWidth, ballSize);
        moveArc.setLayoutParams(layoutParams);
        addView(moveArc);

        if (ballColor == null) {
            ballColor = "#FFFFFF";
        }
        ball = new SeekBarBallView(context, ballColor, ballCenterColor, ballSize);
        ball.setListener(this);
        addView(ball);
    }

    public void setListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        // Circle through the arc's two ends and its top: with sagitta h = height - ballSize - 20dp
        // and chord c = width - ballSize, r = (h*h + c*c/4) / (2*h) in integer arithmetic; h =
        // 100, c = 400 gives (10000 + 40000) / 200 = 250. If h is 0 the division throws
        // ArithmeticException.
        radius = ((bottom - top - ballSize - CommonUtils.dip2px(context, 20)) * (bottom - top - ballSize- CommonUtils.dip2px(context, 20)) + (right - left - ballSize) * (right - left - ballSize) / 4)
                / (2 * (bottom - top - CommonUtils.dip2px(context, 20)  - ballSize));
        // Half the angle the arc spans, in degrees from the vertical: asin(c / 2r), so c = 400, r
        // = 250 gives asin(0.8), about 53.13.
        startAngle = (float) (Math.asin((right - left - ballSize)/(2 * (double) radius)) / Math.PI * 180);
        halfWidth = (right - left)/2;
        // super.onLayout puts the ball at the FrameLayout's default position, so it is moved back
        // onto the arc here.
        changeBallLayout(currentX);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE://滑动
                // Raw x may lie outside the arc; changeBallLayout ignores such values, getLevel
                // clamps its own result, and currentX is clamped only after both calls.
                float moveX = event.getX();
                currentX = moveX;
                changeBallLayout(currentX);
                currentLevel = getLevel(currentX);
                if (currentX < ballSize/2) {
                    currentX = ballSize/2;
                } else if (currentX > right - left - ballSize/2) {
                    currentX = right - left - ballSize/2;
                }
                // 回调
                if (currentX >= ballSize/2 && currentX <= right - left - ballSize/2) {
                    if (listener != null) {
                        listener.OnProgressChanged(currentLevel, currentX, ballSize/2);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                float downX = event.getX();
                float downY = event.getY();
                //只有在滑块附近按下时才接收后续事件
                float distance = (downX - circleCenter.x) * (downX - circleCenter.x) + (downY - circleCenter.y) * (downY - circleCenter.y);
                return !(distance - (ball.getMeasuredWidth()/2 + 50) * (ball.getMeasuredWidth()/2 + 50) > 0);
            default:
                // 松手后滑动到最近的刻度
                ball.smoothScrollLevel((int) (currentX), (int) ((right - left - ballSize)/LEVEL*(currentLevel)- currentX + ballSize/2));
                // currentX jumps straight to the target; the ball's on-screen position follows
                // through onSmoothScroll.
                currentX = (int) ((right - left - ballSize)/LEVEL*(currentLevel)+ ballSize/2);
                if (currentX < ballSize/2) {
                    currentX = ballSize/2;
                } else if (currentX > right - left - ballSize/2) {
                    currentX = right - left - ballSize/2;
                }
                // 回调
                if (currentX >= ballSize/2 && currentX <= right - left - ballSize/2) {
                    if (listener != null) {
                        listener.OnProgressChanged(currentLevel, currentX, ballSize/2);
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private void changeBallLayout(float changedX) {
        if (changedX >= ballSize/2 && changedX <= right - left - ballSize/2) {
            // 由圆的方程求滑块中心的y坐标，x轴center = halfWidth( 最大宽度的一半 )
            currentY = radius - (float) Math.sqrt(radius * radius - halfWidth * halfWidth - changedX * changedX +  2 * halfWidth * changedX )  + ballSize/2 + CommonUtils.dip2px(context, 20);
            if (changedX < halfWidth) {
                // Angle in degrees above the horizontal, as atan of the vertical offset over the
                // horizontal distance to the middle; the flag tells moveArc which side of the
                // middle the ball is on.
                sweepAngle = (float) (Math.atan((double) (radius - currentY + ballSize/2)/(halfWidth - changedX)) * 180 / Math.PI);
                moveArc.setAngle(sweepAngle, false);
            } else {
                // At x == halfWidth the double divisor is 0, atan receives Infinity and the angle
                // is 90.
                sweepAngle = (float) (Math.atan((double) (radius - currentY + ballSize/2)/(changedX - halfWidth)) * 180 / Math.PI);
                moveArc.setAngle(sweepAngle, true);
            }
            circleCenter.set(changedX, currentY);
            moveArc.postInvalidate();
        }
        // Also runs for out-of-range x, reapplying the last valid circleCenter so the ball stays
        // where it was.
        ball.layout((int) (circleCenter.x - ball.getMeasuredWidth() / 2),
                (int) (circleCenter.y - ball.getMeasuredWidth() / 2),
                (int) (circleCenter.x + ball.getMeasuredWidth() / 2),
                (int) (circleCenter.y + ball.getMeasuredWidth() / 2));
    }

    private int getLevel(float changedX) {
        // Position as a fraction of the full width times LEVEL, rounded half up, then clamped to
        // 0..LEVEL; width 470 and x = 200 give 2.13, level 2, while x = 600 gives 6, clamped to 5.
        float level = (changedX)/((right - left))*LEVEL;
        BigDecimal decimal=new BigDecimal(level);
        int roundedLevel=decimal.setScale(0,BigDecimal.ROUND_HALF_UP).intValue();
        if (roundedLevel < 1) {
            roundedLevel = 0;
        } else if (roundedLevel > LEVEL - 1) {
            roundedLevel = (int) LEVEL;
        }
        return roundedLevel;
    }

    @Override
    public void onSmoothScroll(int changedX) {
        changeBallLayout(changedX);
    }

    public interface OnProgressChangedListener{
        /**
         * level is 0..LEVEL, position is the ball's x after clamping, and offset is always
         * ballSize/2, the smallest allowed x.
         */
        void OnProgressChanged(int level, float position, int offset);
    }
}
