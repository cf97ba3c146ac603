/*
 * Forwards the context and text unchanged to com.android.toast.ToastUtil.toast.
 */
package com.qw.android.util;

import android.content.Context;

/**
 * 旧页面的短提示，交给程序的 ToastUtil。
 */
public class ToastUtil {

	public static void show(Context context, String text) {
		com.android.toast.ToastUtil.toast(context, text);
	}
}
