/*
 * A title-less dialog that shows a given view pinned to the bottom of the screen at full width, on
 * a transparent window background, and closes on a tap outside.
 */
package com.android.medicine.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 从底部弹出、铺满宽度的对话框，内容为给定的 View
 */
public class DialogWidget extends Dialog {

	public DialogWidget(Activity activity, View view) {
		super(activity);
		// The feature request must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(view);
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			window.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams params = window.getAttributes();
			// Width is forced to fill the screen while height follows the content view.
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(params);
		}
	}

	public static DialogWidget getInstance(Activity activity, View view) {
		return new DialogWidget(activity, view);
	}
}
