package com.rentenia.zhshwallet.view.MyArcSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.rentenia.zhshwallet.utils.CommonUtils;

/**
 * Draws the track as the top part of a circle. The arc's chord spans the view width minus one
 * ball, and its top sits half a ball plus 20dp below the view top, so the ball's centre can run
 * along it.
 */
public class SeekBarArcView extends View {


    private Context  context;
    private int      ballSize;//滑块大小，值为LayoutParams的宽高,外圆大小
    private int      arcWidth;//进度条宽度

    private   Paint paint;
    private String   arcBgColor;//弧形进度条背景颜色

    private float startAngle;

    private int radius;
    private int left;
    private int top;
    private int right;
    private int bottom;

    public SeekBarArcView(Context context, String arcBgColor, int arcWidth, int ballSize) {
        super(context);
        // The parent does not default the background colour, so it may be null here.
        this.arcBgColor = arcBgColor == null ? "#E5E5E5" : arcBgColor;
        this.arcWidth = arcWidth;
        this.ballSize = ballSize;
        this.context   = context;
        init();
    }

    /**
     * 初始化画笔
     */
    private void init() {
        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(arcWidth);
        paint.setStyle(Paint.Style.STROKE);//画弧，也可以画实心弧，用FILL_AND_STROKE
        paint.setStrokeCap(Paint.Cap.ROUND);//笔刷样子ROUND(圆形样式)
        paint.setColor(Color.parseColor(arcBgColor));
    }

    /**
     * 记录布局位置并计算圆弧半径
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The radius is that of a circle through a chord w = width - ballSize with arc height h =
        // height - ballSize - 20dp: r = (h² + (w/2)²) / (2h). For example, w = 400 and h = 100
        // give (10000 + 40000) / 200 = 250. All in ints, and the view must be taller than ballSize
        // plus 20dp or the division by zero throws.
        super.onLayout(changed, left, top, right, bottom);
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        // This must match the parent's radius formula, otherwise the drawn arc and the ball path
        // diverge.
        radius = ((bottom - top - ballSize- CommonUtils.dip2px(context, 20)) * (bottom - top - ballSize- CommonUtils.dip2px(context, 20)) + (right - left - ballSize) * (right - left - ballSize) / 4)
                                                / (2 * (bottom - top - CommonUtils.dip2px(context, 20) - ballSize));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arc is centred on 270° (straight up) and sweeps ±startAngle, where sin(startAngle) =
        // (width - ballSize) / (2r). With w = 400 and r = 250 that is asin(0.8), about 53°, so the
        // arc runs from about 217° to 323°.
        RectF rectF = new RectF();
        //外切矩形
        rectF.left = (right - left) / 2 - radius;
        rectF.top = ballSize / 2 + CommonUtils.dip2px(context, 20);
        rectF.right = (right - left) / 2 + radius;
        // The oval's top sits at the ball's top centre plus 20dp, the same offset the parent uses
        // for the ball's y.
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
        canvas.drawArc(rectF, 270 - startAngle, 2 * startAngle, false, paint);
    }

}
