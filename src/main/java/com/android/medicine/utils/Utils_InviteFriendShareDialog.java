/*
 * Application-wide singleton that builds feedback UI in code: a centred rounded toast with a title
 * and an optional score line, a gift-received alert, and dialogStyle, which gives any Dialog a
 * borderless window showing the caller's view. Each method works from the context or inflater it
 * is passed, with sizes converted from dp through Utils_Pix.
 */
package com.android.medicine.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 积分提示 Toast、礼包提示框，以及对话框的统一样式
 */
public class Utils_InviteFriendShareDialog {
	private static Utils_InviteFriendShareDialog instance;
	private Context context;

	private Utils_InviteFriendShareDialog(Context context) {
		// Application context, so the static instance keeps no activity.
		this.context = context.getApplicationContext();
	}

	public static synchronized Utils_InviteFriendShareDialog getInstance(Context context) {
		if (instance == null) {
			instance = new Utils_InviteFriendShareDialog(context);
		}
		return instance;
	}

	/**
	 * 居中显示的提示，如 "签到成功！" 和 "+5"
	 */
	public void toast(LayoutInflater inflater, String title, String score) {
		// Views take the inflater's context so they follow its theme; the Toast itself uses the
		// application context.
		Context ctx = inflater.getContext();
		LinearLayout layout = new LinearLayout(ctx);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		int pad = Utils_Pix.dip2px(ctx, 16);
		// Horizontal padding is twice the vertical: 32dp at the sides, 16dp at top and bottom.
		layout.setPadding(pad * 2, pad, pad * 2, pad);
		GradientDrawable bg = new GradientDrawable();
		// Black at alpha 0xCC, about 80% opaque.
		bg.setColor(0xCC000000);
		bg.setCornerRadius(Utils_Pix.dip2px(ctx, 8));
		layout.setBackgroundDrawable(bg);
		TextView titleTv = new TextView(ctx);
		titleTv.setTextColor(Color.WHITE);
		titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		titleTv.setText(title);
		layout.addView(titleTv);
		// With an empty score only the title line shows, which is what the one-argument overload
		// relies on.
		if (!TextUtils.isEmpty(score)) {
			TextView scoreTv = new TextView(ctx);
			scoreTv.setTextColor(Color.WHITE);
			scoreTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			scoreTv.setText(score);
			layout.addView(scoreTv);
		}
		Toast toast = new Toast(ctx.getApplicationContext());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * 只有一行文字的提示
	 */
	public void toast(LayoutInflater inflater, String title) {
		toast(inflater, title, null);
	}

	/**
	 * 新人礼包到账的提示框: the pharmacy's name, or the app's when the member has chosen none
	 */
	public void dialog(Context context, String branchName) {
		String name = TextUtils.isEmpty(branchName) ? context.getString(com.qw.android.R.string.app_name) : branchName;
		new AlertDialog.Builder(context)
				.setMessage(name + "的礼包已放入您的账户")
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	/**
	 * 以 view 为内容显示 dialog：位置 gravity，宽度 width（-1 铺满），cancelable 时点外部可关闭；
	 * view 里调用方未绑定的取消按钮（btn_cancel）关闭 dialog
	 */
	public void dialogStyle(final Dialog dialog, View view, int gravity, int width, boolean cancelable) {
		// Window features must be requested before content is set; on a dialog that already has
		// content this throws, and the catch leaves the dialog as it is.
		try {
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (RuntimeException e) {
			// content already set: the dialog keeps its title setting
		}
		dialog.setCanceledOnTouchOutside(cancelable);
		// shown first: an AlertDialog puts its own content in place when it is shown
		dialog.show();
		dialog.setContentView(view);
		View cancel = view.findViewById(com.qw.android.R.id.btn_cancel);
		// A cancel button that the caller has already wired keeps its own handler.
		if (cancel != null && !cancel.hasOnClickListeners()) {
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		Window window = dialog.getWindow();
		if (window != null) {
			// Transparent window, so only the view's own background shows.
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			window.setGravity(gravity);
			WindowManager.LayoutParams params = window.getAttributes();
			// A width of -1 is MATCH_PARENT, and the height always wraps the view; these are set
			// after show so the shown window takes them.
			params.width = width;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(params);
		}
	}
}
