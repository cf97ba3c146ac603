package com.qw.android.xmpp.chat;

import android.content.Context;
import android.text.SpannableString;

/** The pharmacy pages' name for ChatSpanBuilder. */
public class BadgeSpanner {
	private static final BadgeSpanner instance = new BadgeSpanner();

	public static BadgeSpanner a() {
		return instance;
	}

	public SpannableString a(int size, Context context, String text) {
		return ChatSpanBuilder.getInstance().buildSpannable(size, context, text);
	}
}
