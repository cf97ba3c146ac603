/*
 * Adds setAngle as another name for the parent's setDegrees. Only the two-argument constructor is
 * provided.
 */
package com.qw.android.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 斜放的角标文字（如热销排名），旋转由 com.android.medicine.widget.RotateTextView 完成。
 */
public class RotateTextView extends com.android.medicine.widget.RotateTextView {

	public RotateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 旋转角度（度，负值为逆时针） */
	public void setAngle(int degrees) {
		setDegrees(degrees);
	}
}
