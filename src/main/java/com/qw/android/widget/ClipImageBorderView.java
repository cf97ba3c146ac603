/*
 * Overlay that shows a square crop frame. On each draw, the frame side is the view width minus
 * twice the margin, and the frame is centred vertically. Four translucent rectangles dim
 * everything outside the frame, and a stroked rectangle outlines it. For example, width 1080,
 * margin 90 and height 1500 give a 900 px square starting 300 px from the top.
 */
package com.qw.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ClipImageBorderView extends View
{
	/**
	 * 边框颜色
	 */
	private int borderColor = Color.parseColor("#FFFFFF");
	/**
	 * 边框宽度
	 */
	private int borderWidth = 1;
	private Paint paint;
	/**
	 * 裁剪框左右边距
	 */
	private int margin;
	
	private int verticalOffset; 
	private int innerSize;

	public ClipImageBorderView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		// Converts the 1 dp default to pixels for this display. The cast truncates, so fractional
		// results round down.
		borderWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, borderWidth, getResources()
						.getDisplayMetrics());
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	public ClipImageBorderView(Context context)
	{
		this(context, null);
	}

	public ClipImageBorderView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		// Recomputed on every draw, so size changes and a new margin apply on the next frame.
		innerSize = getWidth() - margin * 2;
		verticalOffset = (getHeight() - innerSize) /2;
		
		// Translucent black; the four rectangles cover the left and right margins and then the
		// bands above and below the square.
		paint.setColor(Color.parseColor("#aa000000"));
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(0,0,margin,getHeight(),paint);
		canvas.drawRect(getWidth()-margin,0,getWidth(),getHeight(),paint);
		canvas.drawRect(margin,0,getWidth()-margin,verticalOffset,paint);
		canvas.drawRect(margin,getHeight()-verticalOffset,getWidth()-margin,getHeight(),paint);
		
		paint.setColor(borderColor);
		// The stroke is centred on the frame edge, so half its width falls inside the square.
		paint.setStrokeWidth(borderWidth);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(margin, verticalOffset, getWidth() - margin, getHeight()
				- verticalOffset, paint);
	}
	
	/**
	 * Takes pixels, not dp; the value is read at draw time.
	 */
	public void setMargin(int m){
		this.margin = m;
	}
}
