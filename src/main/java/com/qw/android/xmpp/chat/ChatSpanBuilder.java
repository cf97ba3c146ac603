/*
 * A lazily created single instance turns text into a SpannableString. Each bracketed token that
 * names a drawable in the app's package is drawn as that image, in a square size dp on each side.
 */
package com.qw.android.xmpp.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shows each "[name]" in a text as the drawable of that name (faces, the verified-pharmacy badge), size dp high. */
public class ChatSpanBuilder {
	/**
	 * Only lowercase letters, digits and underscores may sit inside the brackets, so "[Smile]"
	 * stays plain text.
	 */
	private static final Pattern TOKEN = Pattern.compile("\\[([a-z0-9_]+)\\]");
	private static ChatSpanBuilder instance;

	public static synchronized ChatSpanBuilder getInstance() {
		if (instance == null) {
			instance = new ChatSpanBuilder();
		}
		return instance;
	}

	public SpannableString buildSpannable(int size, Context context, String text) {
		SpannableString spannable = new SpannableString(text);
		// Converts dp to pixels, so 20 dp at density 2.0 gives 40 px.
		int px = (int) (size * context.getResources().getDisplayMetrics().density);
		Matcher m = TOKEN.matcher(text);
		while (m.find()) {
			int resId = context.getResources().getIdentifier(m.group(1), "drawable", context.getPackageName());
			// getIdentifier returns 0 when no drawable has that name, and such a token stays as
			// text.
			if (resId != 0) {
				Drawable d = context.getResources().getDrawable(resId);
				d.setBounds(0, 0, px, px);
				spannable.setSpan(new ImageSpan(d), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}
}
