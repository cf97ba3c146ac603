/*
 * TextView that draws a horizontal line across its full width at the vertical centre of its padded
 * content, on top of the normal text, using the color_t3 colour and the qw_dip_01 stroke width.
 */
package com.android.medicine.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.qw.android.R;

public class StripTextView extends TextView {

	/**
	 * Created once in every constructor so onDraw reuses it.
	 */
	Paint paint = null;
	public StripTextView(Context context) {
		super(context);
		initPainter();
	}

	public StripTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPainter();
	}

	public StripTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPainter();
	}

	private void initPainter() {
		paint = new Paint();
		paint.setColor(getResources().getColor(R.color.color_t3));
		paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.qw_dip_01));
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until the view has a non-zero size.
		if ((getWidth() > 0) && (getHeight() > 0)) {
			// y is (height + paddingTop - paddingBottom) / 2. Height 40 with paddings 4 and 4
			// gives 20.
			canvas.drawLine(0, (getHeight() - getPaddingBottom() + getPaddingTop()) / 2, 
					getWidth(), (getHeight() -  getPaddingBottom() + getPaddingTop()) / 2, paint);
		}
	}
}
