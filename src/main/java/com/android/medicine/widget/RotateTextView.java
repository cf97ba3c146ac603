/*
 * A TextView drawn rotated by a set number of degrees around its centre; its layout size and touch
 * area stay unrotated.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 绕中心旋转一定角度显示的文字（如角标）
 */
public class RotateTextView extends TextView {
	private int degrees;

	public RotateTextView(Context context) {
		super(context);
	}

	public RotateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDegrees(int degrees) {
		this.degrees = degrees;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// Save and restore keep the rotation from leaking into later drawing on the shared canvas.
		canvas.rotate(degrees, getMeasuredWidth() / 2f, getMeasuredHeight() / 2f);
		super.onDraw(canvas);
		canvas.restore();
	}
}
