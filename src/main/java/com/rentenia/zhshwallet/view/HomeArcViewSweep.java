/*
 * Draws the upper half of a circle as a thick red arc whose length shows the current level out of
 * a total level count. initLevel sets that count, and onLayout turns it into an angle step and
 * takes the radius from the view width. setCurrentLevel turns the target angle into an x position
 * on the diameter and animates toward it with a Scroller. computeScroll maps each animated x back
 * to a sweep angle, and onDraw paints it.
 */
package com.rentenia.zhshwallet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.rentenia.zhshwallet.utils.CommonUtils;

public class HomeArcViewSweep extends View {
    private Paint paint;
    /**
     * Starts at 180 so a full half arc shows before any level is set.
     */
    private int sweep = 180;
    private int currentLevel;
    private int length;
    //该圆的半径
    private int radius;
    private int level;
    private double stepAngle;
    /**
     * Animated position on the diameter, from 0 to 2 * radius: 0 maps to a sweep of 0 and 2 *
     * radius maps to a sweep of 180, which is why onLayout starts it at the far end.
     */
    private int currentX;
    private Scroller scroller;
    private Context mContext;
    /**
     * When false, later layout passes keep radius, currentX and stepAngle, so a running animation
     * is not reset to a full arc.
     */
    private boolean layout = true;

    public HomeArcViewSweep(Context context) {
        super(context);
        this.mContext = context;
        init();

    }


    public HomeArcViewSweep(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();

    }

    public HomeArcViewSweep(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (layout){
            radius = (right - left) / 2;
            currentX = radius * 2;
            // A level of 0 would make stepAngle infinite, so the step is left unchanged until
            // initLevel supplies a count.
            if (level != 0){
                stepAngle = Math.PI / level;
            }
        }
    }

    private void init() {
        if (scroller == null){
            scroller = new Scroller(mContext);
        }

        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#df203f"));
        paint.setStrokeWidth(CommonUtils.dip2px(getContext(), 7));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void initLevel(int level){
        this.level = level;
        // Asks for a new layout so onLayout recomputes stepAngle from the new count.
        requestLayout();
    }


    /**
     * Stores the layout flag before animating, so the flag is already in place when the next
     * layout pass arrives.
     */
    public void setCurrentLevel(int level, boolean layout){
        this.layout = layout;
        currentLevel = level;
        startSweep();
    }

    @Override
    public void computeScroll() {
        if(scroller.computeScrollOffset()){
            //由当前横坐标换算出扫过的角度
            double du = Math.acos(((double)scroller.getCurrX() - radius) / radius) * 180 / Math.PI;
            // The value is x = r - r cos(theta) read back as theta; for example, with r = 100 and
            // x = 30, acos(-0.7) is about 134.4 degrees, giving a sweep of 45.
            sweep = (int) (180 - du);
            // At the top level the arc is forced to a full 180 degrees once the scroll ends, so int
            // rounding cannot leave a gap.
            if (currentLevel == level && scroller.isFinished()){
                sweep = 180;
            }
            postInvalidate();
        }
    }

    private void startSweep() {
        // Both branches below compute the same target, radius - radius * cos(angle); the abs call
        // only changes the sign handling on each side of 90 degrees. For example, with 4 levels
        // and r = 100, level 1 gives 45 degrees and x = 100 - 70 = 30.
        double currentAngle = currentLevel * stepAngle;

        if (currentAngle >= Math.PI/2){
            //判断 应该减去的距离
            int distance = (int) Math.abs(radius * Math.cos(currentAngle)) + radius - currentX;
            // Animates only the x axis, by the signed distance from the current position, over 300
            // ms.
            scroller.startScroll(currentX,0,distance,0,300);
            //更新本次的值，下次就是在该值的基础上加证数
            currentX = (int) Math.abs(radius * Math.cos(currentAngle)) + radius;

        }else {

            int distance = radius - (int)Math.abs(radius * Math.cos(currentAngle)) - currentX;
            scroller.startScroll(currentX,0,distance,0,300);
            //更新本次的值，下次就是在该值的基础上加证数
            currentX = radius - (int)Math.abs(radius * Math.cos(currentAngle));
        }
        // The redraw lets computeScroll run and pull the first animated frame.
        postInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the oval by 4 dp so the 7 dp stroke, which extends half its width past the oval,
        // stays inside the view.
        length = CommonUtils.dip2px(getContext(), 4);
        RectF oval = new RectF();
        oval.left = length + 0;
        oval.right = radius * 2 - length;
        oval.top = length + 0;
        oval.bottom = radius * 2 - length;

        // A start angle of 180 is the left edge, and positive sweeps run clockwise over the top.
        canvas.drawArc(oval, 180, sweep, false, paint);//sweep是扇形的角度
    }
}
