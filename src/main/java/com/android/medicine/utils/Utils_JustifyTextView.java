/*
 * Draws its own text instead of TextView's: lines come from the layout TextView built, and every
 * line except a paragraph's last is drawn one character at a time, with the leftover width spread
 * evenly between characters.
 */
package com.android.medicine.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 两端对齐的 TextView：除每段最后一行外，字间距均分到整行宽度
 */
public class Utils_JustifyTextView extends TextView {

	public Utils_JustifyTextView(Context context) {
		super(context);
	}

	public Utils_JustifyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Layout layout = getLayout();
		// Before the first layout there are no lines to place, so normal drawing is used.
		if (layout == null) {
			super.onDraw(canvas);
			return;
		}
		TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
		String text = getText().toString();
		int viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		// The first baseline is approximated as top padding plus text size; each later line steps
		// down by the line height.
		float lineY = getPaddingTop() + getTextSize();
		for (int i = 0; i < layout.getLineCount(); i++) {
			int start = layout.getLineStart(i);
			int end = layout.getLineEnd(i);
			String line = text.substring(start, end);
			float width = StaticLayout.getDesiredWidth(text, start, end, paint);
			// A line ending in a newline, or the final line, ends a paragraph and stays
			// left-aligned.
			boolean lastOfParagraph = line.endsWith("\n") || i == layout.getLineCount() - 1;
			String shown = line.endsWith("\n") ? line.substring(0, line.length() - 1) : line;
			if (lastOfParagraph || shown.length() < 2) {
				canvas.drawText(shown, getPaddingLeft(), lineY, paint);
			} else {
				// Example: 300px of usable width and a line measuring 280px over 11 characters put
				// 2px after each of the first 10 characters.
				float gap = (viewWidth - width) / (shown.length() - 1);
				float x = getPaddingLeft();
				for (int k = 0; k < shown.length(); k++) {
					String c = String.valueOf(shown.charAt(k));
					canvas.drawText(c, x, lineY, paint);
					x += paint.measureText(c) + gap;
				}
			}
			lineY += getLineHeight();
		}
	}
}
