/*
 * Eager singleton. Its buildSpannable hands its arguments unchanged to ChatSpanBuilder's singleton
 * and returns that result.
 */
package com.qw.android.xmpp.chat;

import android.content.Context;
import android.text.SpannableString;

/** The pharmacy pages' name for ChatSpanBuilder. */
public class BadgeSpanner {
	private static final BadgeSpanner instance = new BadgeSpanner();

	public static BadgeSpanner getInstance() {
		return instance;
	}

	public SpannableString buildSpannable(int size, Context context, String text) {
		return ChatSpanBuilder.getInstance().buildSpannable(size, context, text);
	}
}
