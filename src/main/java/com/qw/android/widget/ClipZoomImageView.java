/*
 * Shows an image through a matrix that the first layout fits to the crop square and that touch
 * gestures then move and scale. Two-finger pinches go through ScaleGestureDetector and one-finger
 * moves translate, and both edit the same matrix before pushing it to the view. clip() renders the
 * whole view and cuts out the square, so it returns exactly what is drawn there.
 */
package com.qw.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 头像裁剪用的图片：可双指缩放、单指拖动，clip() 截取中间边长为 宽度 - 2 x horizontalPadding 的正方形
 * （与 ClipImageBorderView 画出的框一致）。
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

	private static final float MAX_SCALE = 4f;

	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private int horizontalPadding;
	private boolean initialized;
	private float lastX;
	private float lastY;

	public ClipZoomImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, this);
	}

	public void setHorizontalPadding(int padding) {
		horizontalPadding = padding;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// Clearing the flag makes the next layout fit the new image afresh.
		initialized = false;
		requestLayout();
	}

	/** 初次布局时把图片缩放到刚好盖住裁剪框并居中 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Drawable d = getDrawable();
		if (initialized || d == null || getWidth() == 0) {
			return;
		}
		int box = getWidth() - horizontalPadding * 2;
		// The larger ratio makes the image cover the square. With width 720 and padding 60 the box
		// is 600, so a 1200x800 image gets max(0.5, 0.75) = 0.75, becomes 900x600 and is centred
		// at x offset -90.
		float scale = Math.max((float) box / d.getIntrinsicWidth(), (float) box / d.getIntrinsicHeight());
		matrix.reset();
		matrix.postScale(scale, scale);
		matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2,
				(getHeight() - d.getIntrinsicHeight() * scale) / 2);
		setImageMatrix(matrix);
		initialized = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first, so isInProgress below already reflects this event.
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves during a pinch, or with more than one finger, do not drag. lastX/lastY are
			// still updated so the next drag step starts from here.
			if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				setImageMatrix(matrix);
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		}
		// Returning true keeps the view receiving the rest of the gesture.
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float[] values = new float[9];
		matrix.getValues(values);
		float factor = detector.getScaleFactor();
		// Caps the scale at 4. At scale 3, a pinch factor of 1.5 would give 4.5, so the factor
		// becomes 4/3.
		if (values[Matrix.MSCALE_X] * factor > MAX_SCALE) {
			factor = MAX_SCALE / values[Matrix.MSCALE_X];
		}
		matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
		setImageMatrix(matrix);
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return getDrawable() != null;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		// The next single-finger move is measured from the pinch focus instead of from a point
		// before the pinch.
		lastX = detector.getFocusX();
		lastY = detector.getFocusY();
	}

	/** 截取裁剪框里的图像 */
	public Bitmap clip() {
		Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		draw(new Canvas(whole));
		int box = getWidth() - horizontalPadding * 2;
		// The crop starts at horizontalPadding and is centred vertically. A 720x1000 view with
		// padding 60 yields the 600x600 area starting at (60, 200).
		return Bitmap.createBitmap(whole, horizontalPadding, (getHeight() - box) / 2, box, box);
	}
}
