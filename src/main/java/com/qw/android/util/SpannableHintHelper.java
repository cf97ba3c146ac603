/*
 * Makes one range of a text clickable and forwards taps on that range to the stored listener.
 */
package com.qw.android.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 提示文字里的一段（[start, end)）做成可点的链接，点击交给 listener。
 */
public class SpannableHintHelper {

	private final View.OnClickListener listener;

	public SpannableHintHelper(View.OnClickListener listener) {
		this.listener = listener;
	}

	public void apply(TextView textView, String text, int start, int end) {
		SpannableString span = new SpannableString(text);
		span.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				listener.onClick(widget);
			}
		}, Math.min(start, text.length()), Math.min(end, text.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(span);
		// Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
