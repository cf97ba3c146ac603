/*
 * Bottom-anchored, full-width dialog whose vertical offset is read from the bar view's height when
 * the dialog is constructed.
 */
package com.qw.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 详情页调整字号的对话框（内容里是“加大/减小”按钮），贴在页面底部工具栏的上方，占满屏宽。
 */
public class TextSizeDialog extends Dialog {

	public TextSizeDialog(Context context, int theme, View content, View bottomBar) {
		super(context, theme);
		setContentView(content);
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.BOTTOM;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		// With bottom gravity, y lifts the window up from the screen bottom. A bar not yet laid
		// out reports height 0, so the dialog then sits at the very bottom.
		params.y = bottomBar == null ? 0 : bottomBar.getHeight();
		window.setAttributes(params);
	}
}
