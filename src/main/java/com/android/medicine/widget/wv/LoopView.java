/*
 * Turns vertical drags into a pixel offset, scrollY, and draws the list around the middle row. The
 * GestureDetector feeds scrollBy. onDraw and getCurrentIndex both read initPosition plus scrollY
 * divided by the row height, which is twice the text size. onTouchEvent snaps scrollY to whole
 * rows when the finger lifts. Without looping, scrollBy clamps scrollY so the middle index stays
 * inside the list.
 */
package com.android.medicine.widget.wv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 滚轮选择器：竖直拖动选择一项，居中的一项为当前项；默认首尾相接循环，setNotLoop 后不循环
 */
public class LoopView extends View {
	private static final int VISIBLE_ITEMS = 7;
	private ArrayList<String> items = new ArrayList<String>();
	private boolean loop = true;
	private int initPosition = 0;
	/**
	 * 已滚动的距离（像素），0 表示 initPosition 居中
	 */
	private float scrollY;
	private float textSize;
	private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final GestureDetector gestureDetector;

	public LoopView(Context context) {
		this(context, null);
	}

	public LoopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
		paintCenter.setColor(Color.BLACK);
		paintOuter.setColor(Color.GRAY);
		paintCenter.setTextAlign(Paint.Align.CENTER);
		paintOuter.setTextAlign(Paint.Align.CENTER);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is the previous y minus the current y, so dragging up makes it
				// positive and brings later items to the middle.
				scrollBy(distanceY);
				return true;
			}
		});
	}

	public void setArrayList(ArrayList<String> list) {
		items = list == null ? new ArrayList<String>() : list;
		invalidate();
	}

	public void setInitPosition(int position) {
		initPosition = position;
		scrollY = 0;
		invalidate();
	}

	public void setNotLoop() {
		loop = false;
	}

	/**
	 * 文字大小（sp）
	 */
	public void setTextSize(float size) {
		if (size > 0) {
			textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
			requestLayout();
			invalidate();
		}
	}

	public int getCurrentIndex() {
		if (items.isEmpty()) {
			return 0;
		}
		// For example, textSize 32 px gives rows of 64. With initPosition 3 and scrollY 100,
		// 100/64 rounds to 2 and the index is 5.
		int index = initPosition + Math.round(scrollY / itemHeight());
		return normalize(index);
	}

	private int normalize(int index) {
		int n = items.size();
		if (loop) {
			// The second modulo turns negative remainders positive: index -1 with five items gives
			// 4. Callers check for an empty list first because n is the divisor.
			return ((index % n) + n) % n;
		}
		return Math.max(0, Math.min(n - 1, index));
	}

	private float itemHeight() {
		return textSize * 2f;
	}

	private void scrollBy(float dy) {
		scrollY += dy;
		if (!loop && !items.isEmpty()) {
			// These limits keep the middle index between 0 and size-1; with initPosition 2, five
			// items and 64 px rows they are -128 and 128.
			float min = -initPosition * itemHeight();
			float max = (items.size() - 1 - initPosition) * itemHeight();
			scrollY = Math.max(min, Math.min(max, scrollY));
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (items.isEmpty()) {
			return;
		}
		paintCenter.setTextSize(textSize);
		paintOuter.setTextSize(textSize);
		float h = itemHeight();
		float centerY = getHeight() / 2f;
		float exact = initPosition + scrollY / h;
		// Starting one row above the three rows above the middle and drawing ten rows covers the
		// partly shown rows at both edges; exact 4.4 gives rows 0 to 9.
		int first = (int) Math.floor(exact) - VISIBLE_ITEMS / 2 - 1;
		for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
			if (!loop && (i < 0 || i >= items.size())) {
				continue;
			}
			float y = centerY + (i - exact) * h;
			boolean center = Math.abs(y - centerY) < h / 2;
			Paint paint = center ? paintCenter : paintOuter;
			canvas.drawText(items.get(normalize(i)), getWidth() / 2f, y + textSize / 2.8f, paint);
		}
		paintOuter.setStrokeWidth(1);
		canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paintOuter);
		canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paintOuter);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = gestureDetector.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
			// settle on the nearest item
			scrollY = Math.round(scrollY / itemHeight()) * itemHeight();
			invalidate();
		}
		return handled || super.onTouchEvent(event);
	}
}
