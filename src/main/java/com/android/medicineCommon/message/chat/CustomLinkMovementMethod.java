/*
 * Maps a touch on a TextView to the ClickableSpan under it. A finger going down highlights the
 * link's range, and lifting it runs onClick. Any other outcome returns false, so the touch is not
 * consumed.
 */
package com.android.medicineCommon.message.chat;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that runs a link only when the touch is on its text, and lets a touch beside
 * the links pass on to the views around (so a list row stays clickable).
 */
public class CustomLinkMovementMethod extends LinkMovementMethod {

	/**
	 * One shared object serves every TextView, since the touch handling keeps no state of its own
	 * between calls.
	 */
	private static CustomLinkMovementMethod instance;

	public static CustomLinkMovementMethod getInstance() {
		if (instance == null) {
			instance = new CustomLinkMovementMethod();
		}
		return instance;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		int action = event.getAction();
		if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
			if (action == MotionEvent.ACTION_CANCEL) {
				Selection.removeSelection(buffer);
			}
			return false;
		}
		int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
		int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
		Layout layout = widget.getLayout();
		if (layout == null) {
			return false;
		}
		int line = layout.getLineForVertical(y);
		// getOffsetForHorizontal snaps to the nearest character, so without this bound a tap in
		// the blank space after a short line would still hit a link at its end.
		if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
			Selection.removeSelection(buffer);
			return false;
		}
		int off = layout.getOffsetForHorizontal(line, x);
		ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
		if (links.length == 0) {
			Selection.removeSelection(buffer);
			return false;
		}
		// A link fires only on ACTION_UP at a position over the link, so a finger that lands on
		// one link and lifts over another runs the second one.
		if (action == MotionEvent.ACTION_UP) {
			links[0].onClick(widget);
			Selection.removeSelection(buffer);
		} else {
			Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
		}
		return true;
	}
}
