/*
 * Vertical divider drawn between the two halves of a coupon card. In onDraw it first clips away
 * two half-discs, one hanging from the top edge and one rising from the bottom edge, so the strip
 * looks notched. It then paints the left half coloured, or white in detail style, and the right
 * half white, plus edge lines for detail style and selection. After restoring the canvas it
 * outlines both notches in the normal or the selected colour. setSelected and setCouponDetailStyle
 * change the two flags and request a redraw.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.android.medicine.utils.Utils_Pix;
import com.qw.android.R;

public class SplitView extends View {

    private Paint mPaint = new Paint();

    private boolean isSelected = false; //是否选中状态
    private boolean isCouponDetailStyle = false; //是否是优惠券详情模式


    public SplitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // Drawing uses a software layer because onDraw clips with non-rectangular paths, which
        // hardware acceleration has not always supported.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//关闭硬件加速
        mPaint.setColor(getResources().getColor(R.color.color_05));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    public SplitView(Context context) {
        this(context, null);
    }

    public SplitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // strokeWith is one dip in pixels. It insets the notch circles and sets the width of every
        // line drawn below.
        int strokeWith = Utils_Pix.dip2px(getContext(), 1f);//画笔宽度

        // 绘制上圆环，屏蔽镂空区域
        RectF oval = new RectF(0 + strokeWith, -getWidth() / 2 + strokeWith, getWidth() - strokeWith,
                getWidth() / 2 - strokeWith);
        Path path = new Path();
        path.addArc(oval, 0, 180);
        path.close();
        // DIFFERENCE removes the half-disc from the drawable area, so the fills below leave a
        // transparent notch.
        canvas.clipPath(path, Region.Op.DIFFERENCE);

        // 绘制下圆环，屏蔽镂空区域
        RectF oval2 = new RectF(0 + strokeWith, getHeight() - getWidth() / 2 + strokeWith, getWidth() - strokeWith,
                getWidth() / 2 + getHeight() - strokeWith);
        Path path2 = new Path();
        path2.addArc(oval2, 180, 360);
        path2.close();
        canvas.clipPath(path2, Region.Op.DIFFERENCE);

        // 绘制左部分背景
        if(isCouponDetailStyle){//作用是呈现镂空的空心状
            mPaint.setColor(Color.WHITE);
            Path path3 = new Path();
            RectF leftRectF = new RectF(0, 0, (getWidth() / 2), getHeight());
            path3.addRect(leftRectF, Direction.CW);
            canvas.drawPath(path3, mPaint);
        }else{
            // The colour is reset on every pass because the same paint is turned white for the
            // right half further down.
            mPaint.setColor(getResources().getColor(R.color.color_05));
            Path path3 = new Path();
            RectF leftRectF = new RectF(0, 0, (getWidth() / 2), getHeight());
            path3.addRect(leftRectF, Direction.CW);
            canvas.drawPath(path3, mPaint);
        }

        // 右部分背景
        mPaint.setColor(Color.WHITE);
        Path path4 = new Path();
        RectF rightRectF = new RectF((getWidth() / 2), 0, getWidth(), getHeight());
        path4.addRect(rightRectF, Direction.CW);
        canvas.drawPath(path4, mPaint);

        // 中间线
        Paint paint = new Paint();

        if(isCouponDetailStyle){
            paint.setColor(getResources().getColor(R.color.color_05));
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(strokeWith);
            // In detail style a thin centre line is drawn, plus double-width top and bottom edges
            // starting at x=-1.
            canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight(), paint);
            paint.setStrokeWidth(strokeWith * 2);
            canvas.drawLine(-1, 0, getWidth(), 0, paint);
            canvas.drawLine(-1, getHeight(), getWidth(), getHeight(), paint);
        }
        // 添加选中边框
        if(isSelected){
            paint.setColor(getResources().getColor(R.color.color_01));
            paint.setStrokeWidth(strokeWith * 4);
            canvas.drawLine(-1, 0, getWidth(), 0, paint);
            canvas.drawLine(-1, getHeight(), getWidth(), getHeight(), paint);
        }
        // The clip is dropped before the outlines are drawn, so the arcs on the notch boundary are
        // not cut away.
        canvas.restore();

        canvas.save();

        // 绘制边缘
        Paint secondPaint = new Paint();
        secondPaint.setStyle(Paint.Style.FILL);
        secondPaint.setAntiAlias(true);
        // Selection doubles both the inset and the width of the notch outlines and switches them
        // to the selected colour.
        int selectStroke = strokeWith;
        if(isSelected){
            selectStroke = strokeWith * 2;
            secondPaint.setColor(getResources().getColor(R.color.color_01));

        }else{
            secondPaint.setColor(getResources().getColor(R.color.color_05));
        }
        Path path5 = new Path();
        RectF upStroke = new RectF(selectStroke, -getWidth() / 2 + selectStroke,
                getWidth() - selectStroke, getWidth() / 2 - selectStroke);
        path5.addArc(upStroke, 0, 180);
        secondPaint.setStyle(Paint.Style.STROKE);
        secondPaint.setStrokeWidth(selectStroke);
        canvas.drawPath(path5, secondPaint);


        Path path6 = new Path();
        RectF bottomStroke = new RectF(selectStroke, getHeight() - getWidth() / 2
                + selectStroke, getWidth() - selectStroke, getWidth() / 2 + getHeight() - selectStroke);
        path6.addArc(bottomStroke, 180, 360);
        canvas.drawPath(path6, secondPaint);
        canvas.restore();
    }




    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
        invalidate();
    }

    /**
     * One-way switch: nothing sets the flag back to false.
     */
    public void setCouponDetailStyle(){
        isCouponDetailStyle = true;
        invalidate();
    }
}
