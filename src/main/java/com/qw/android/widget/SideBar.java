/*
 * Spreads the letter list evenly over the bar height when drawing, and maps a touch's y back to a
 * letter with the same division. The chosen index makes the listener and hint view react only when
 * the finger enters a new letter, and release clears it. Each touch event redraws the bar so the
 * highlight follows.
 */
package com.qw.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 列表右侧的字母索引条。手指按住或滑过时，把所在字母交给监听器并在提示框里放大显示，松开后提示框隐藏。
 * 字母表和字号是静态的，所有索引条共用。
 */
public class SideBar extends View {

	public interface OnLetterChangedListener {
		void onLetterChanged(String letter);
	}

	public static final List<String> letters = new ArrayList<String>(Arrays.asList("A", "B", "C", "D", "E", "F",
			"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));
	/** 字号（px），0 为默认；两个名字由不同页面设置，后者优先 */
	public static int textSize = 0;
	public static int textSizeOverride = 0;

	private static final int DEFAULT_TEXT_SIZE = 24;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnLetterChangedListener listener;
	private TextView hintView;
	private int screenHeight;
	private int chosen = -1;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Replaces the contents of the shared list in place, so every holder of letters sees the new
	 * alphabet.
	 */
	public static void setLetters(List<String> newLetters) {
		letters.clear();
		letters.addAll(newLetters);
	}

	public void setHintView(TextView hintView) {
		this.hintView = hintView;
	}

	public void setTextView(TextView hintView) {
		setHintView(hintView);
	}

	/** 字母只排在不超过屏幕高度的范围内 */
	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public void setOnLetterChangedListener(OnLetterChangedListener listener) {
		this.listener = listener;
	}

	public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
		setOnLetterChangedListener(listener);
	}

	private int barHeight() {
		// A screenHeight of 0 means no limit. Otherwise the letters span the smaller of the view
		// height and screenHeight.
		return screenHeight > 0 ? Math.min(getHeight(), screenHeight) : getHeight();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (letters.isEmpty()) {
			return;
		}
		// Precedence: textSizeOverride, then textSize, then 24 px.
		int size = textSizeOverride != 0 ? textSizeOverride : textSize != 0 ? textSize : DEFAULT_TEXT_SIZE;
		paint.setTextSize(size);
		float cell = (float) barHeight() / letters.size();
		for (int i = 0; i < letters.size(); i++) {
			paint.setColor(i == chosen ? Color.parseColor("#3399ff") : Color.GRAY);
			// The baseline is the cell's middle plus a third of the text size. With 540 px and 27
			// letters each cell is 20 px, so A sits at 10 + 8 = 18 for size 24.
			canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell / 2 + size / 3f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int count = letters.size();
		// Same division as drawing: y 100 on a 540 px bar with 27 letters gives index 5, the
		// letter F. A touch below the bar gives an index the check below rejects.
		int index = count == 0 || barHeight() == 0 ? -1 : (int) (event.getY() / barHeight() * count);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			if (hintView != null) {
				hintView.setVisibility(View.INVISIBLE);
			}
		} else if (index >= 0 && index < count && index != chosen) {
			chosen = index;
			String letter = letters.get(index);
			if (listener != null) {
				listener.onLetterChanged(letter);
			}
			if (hintView != null) {
				hintView.setText(letter);
				hintView.setVisibility(View.VISIBLE);
			}
		}
		invalidate();
		return true;
	}
}
