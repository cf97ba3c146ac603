/*
 * Uses the given view as the dialog content and derives the window width from the screen width.
 */
package com.qw.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 以给定 View 为内容的对话框，按 gravity 放置；marginDivisor 为 n 时，两边共留出屏幕宽度的 1/n（4 即占 3/4 宽）。
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme, View view, int gravity, int marginDivisor) {
		super(context, theme);
		setContentView(view);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = gravity;
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// Integer division: a 1080 px screen with divisor 4 gives 1080 - 270 = 810. A divisor of 0
		// or less gives the full width.
		params.width = marginDivisor > 0 ? screenWidth - screenWidth / marginDivisor : screenWidth;
		window.setAttributes(params);
	}
}
