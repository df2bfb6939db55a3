/*
 * Draws the filled part of the arc seek bar as a thick round-capped stroke on the same circle
 * MyArcSeekBar moves its ball along. The radius is derived on layout with the same formula, and
 * the start angle is derived on each draw. setAngle, fed the ball's angle by MyArcSeekBar, sets
 * how far the stroke sweeps clockwise from the arc's left end. A new instance draws nothing until
 * setAngle supplies a sweep.
 */
package com.rentenia.zhshwallet.view.MyArcSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.rentenia.zhshwallet.utils.CommonUtils;

public class SeekBarArcViewMove extends View {


    private Context  context;
    private int      ballSize;//滑块大小，值为LayoutParams的宽高,外圆大小
    private int      arcWidth;//进度条宽度

    private   Paint paint;
    private String   arcColor;//弧形进度条颜色

    /**
     * Half-span of the arc from the vertical in degrees; it is set only in onDraw, so it is 0
     * until the first draw.
     */
    private float startAngle;
    private float sweepAngle = 0;

    private int radius;
    private int left;
    private int top;
    private int right;
    private int bottom;

    public SeekBarArcViewMove(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeekBarArcViewMove(Context context, String arcColor, int arcWidth, int ballSize) {
        super(context);
        this.arcColor = arcColor;
        this.arcWidth = arcWidth;
        this.ballSize = ballSize;
        this.context   = context;
        init();
    }

    public void setAngle(float sweepAngle, boolean onRight) {
        // Turns the ball's angle above the horizontal into degrees travelled from the left end;
        // angles not above 90 - startAngle leave the previous sweep unchanged. With startAngle
        // 53.13, a ball at the top (90) gives 53.13 on either side, and 40 on the right gives
        // 103.13.
        if (sweepAngle > 90 - startAngle) {
            //判断左右
            if (!onRight) {
                this.sweepAngle = sweepAngle - 90 + startAngle;
            } else {
                this.sweepAngle = 90 + startAngle - sweepAngle;
            }
        }
    }

    /**
     * 初始化画笔
     */
    private void init() {
        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(arcWidth+2);
        paint.setStyle(Paint.Style.STROKE);//画弧，也可以画实心弧，用FILL_AND_STROKE
        paint.setStrokeCap(Paint.Cap.ROUND);//笔刷样子ROUND(圆形样式)
        paint.setColor(Color.parseColor(arcColor));
    }

    /**
     * 记录布局位置并计算圆弧半径
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        // Same circle as MyArcSeekBar.onLayout, so the stroke lies under the ball's path.
        radius = ((bottom - top - ballSize- CommonUtils.dip2px(context, 20)) * (bottom - top - ballSize- CommonUtils.dip2px(context, 20)) + (right - left - ballSize) * (right - left - ballSize) / 4)
                                                / (2 * (bottom - top - CommonUtils.dip2px(context, 20) - ballSize));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is the circle's bounding square, centred horizontally with its top at
        // ballSize/2 + 20dp; since Canvas angles run clockwise from 3 o'clock, 270 - startAngle
        // (216.87 for 53.13) is the arc's left end.
        RectF rectF = new RectF();
        //外切矩形
        rectF.left = (right - left) / 2 - radius;
        rectF.top = ballSize / 2 + CommonUtils.dip2px(context, 20);
        rectF.right = (right - left) / 2 + radius;
        rectF.bottom = 2 * radius + ballSize / 2 + CommonUtils.dip2px(context, 20);

        //圆弧起点相对竖直方向的角度
        startAngle = (float) (Math.asin((right - left - ballSize)/(2 * (double) radius)) / Math.PI * 180);

        /*
         * drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, @NonNull Paint paint)
         * @param oval 左、上、右、下
         * @param startAngle 起始角度
         * @param sweepAngle 扫过的角度
         * @param useCenter true 是扇形（绘制弧到原点的两条半径），false是弧线（绘制一条弧线）
         * @param paint   画笔
         */
        canvas.drawArc(rectF, 270 - startAngle, sweepAngle, false, paint);
    }

}
