package com.android.medicineCommon.widgetview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number pad for passwords and ID numbers: keys 1-9, 0, delete, and a bottom-left key that is
 * blank on the password pad (type 1) and "X" on the ID number pad (type 2); it calls clickSpace.
 */
public class KeyBoardView extends LinearLayout {

	public interface KeyboardListener {
		void clickNumber(int number);

		void clickDelete();

		/** The bottom-left key ("X" on the ID number pad). */
		void clickSpace();
	}

	public static final int TYPE_PASSWORD = 1;
	public static final int TYPE_IDENTITY = 2;

	private KeyboardListener listener;
	private int keyBoardType = TYPE_PASSWORD;
	private TextView spaceKey;

	public KeyBoardView(Context context) {
		super(context);
		init(context);
	}

	public KeyBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setBackgroundColor(Color.rgb(0xd2, 0xd5, 0xdb));
		float d = context.getResources().getDisplayMetrics().density;
		int[][] rows = { { 1, 2, 3 }, { 4, 5, 6 }, { 7, 8, 9 }, { -2, 0, -1 } };
		for (int[] row : rows) {
			LinearLayout line = new LinearLayout(context);
			line.setOrientation(HORIZONTAL);
			for (final int key : row) {
				TextView tv = new TextView(context);
				tv.setGravity(Gravity.CENTER);
				tv.setTextSize(22);
				tv.setTextColor(Color.BLACK);
				tv.setBackgroundColor(key >= 0 ? Color.WHITE : Color.rgb(0xd2, 0xd5, 0xdb));
				if (key >= 0) {
					tv.setText(String.valueOf(key));
				} else if (key == -1) {
					tv.setText("\u232B");
				} else {
					spaceKey = tv;
				}
				tv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						onKey(key);
					}
				});
				LayoutParams lp = new LayoutParams(0, (int) (52 * d), 1);
				lp.setMargins(1, 1, 1, 1);
				line.addView(tv, lp);
			}
			addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	private void onKey(int key) {
		if (listener == null) {
			return;
		}
		if (key >= 0) {
			listener.clickNumber(key);
		} else if (key == -1) {
			listener.clickDelete();
		} else {
			listener.clickSpace();
		}
	}

	public void setListener(KeyboardListener listener) {
		this.listener = listener;
	}

	public void setKeyBoardType(int type) {
		keyBoardType = type;
		if (spaceKey != null) {
			spaceKey.setText(type == TYPE_IDENTITY ? "X" : "");
			spaceKey.setBackgroundColor(type == TYPE_IDENTITY ? Color.WHITE : Color.rgb(0xd2, 0xd5, 0xdb));
		}
	}

	/** Slides the pad into view (every caller calls it to show the pad, shown or not). */
	public void animatorKeyBoard() {
		setVisibility(View.VISIBLE);
		TranslateAnimation in = new TranslateAnimation(0, 0, getHeight() > 0 ? getHeight() : 600, 0);
		in.setDuration(200);
		startAnimation(in);
	}
}
