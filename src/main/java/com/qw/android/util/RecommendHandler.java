/*
 * Shows a short toast with the given text on the given context.
 */
package com.qw.android.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 扫码优惠页的输入提示。
 */
public class RecommendHandler {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
