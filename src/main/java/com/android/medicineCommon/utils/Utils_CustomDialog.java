package com.android.medicineCommon.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

/**
 * Builds the app's two-button dialogs on NiftyDialogBuilder with the colours of the config given
 * to init (MedicineApplication). A null text hides its part (title, message, button); a button
 * without a listener closes the dialog. The caller shows the dialog.
 */
public class Utils_CustomDialog {

	public enum Dialog_Level {
		INFO, ALERT
	}

	private static Utils_CustomDialog instance;
	private static Utils_CustomDialogConfig defaultConfig;

	private Context context;

	private Utils_CustomDialog() {
	}

	/** The shared helper, bound to the given context (an activity, for showing dialogs). */
	public static synchronized Utils_CustomDialog getInstance(Context context) {
		if (instance == null) {
			instance = new Utils_CustomDialog();
		}
		instance.context = context;
		return instance;
	}

	/** Sets the colours and icons used by every dialog. */
	public void init(Utils_CustomDialogConfig config) {
		defaultConfig = config;
	}

	public NiftyDialogBuilder createDialog(String title, Dialog_Level level, String message, String button1Text,
			String button2Text, View customView, View.OnClickListener button1Listener,
			View.OnClickListener button2Listener) {
		return createDialog(title, level, message, button1Text, button2Text, customView, button1Listener,
				button2Listener, defaultConfig);
	}

	public NiftyDialogBuilder createDialog(String title, Dialog_Level level, String message, String button1Text,
			String button2Text, View customView, View.OnClickListener button1Listener,
			View.OnClickListener button2Listener, Utils_CustomDialogConfig config) {
		// the library's own window (transparent, the page dimmed): its panel alone shows, sized to its parts
		final NiftyDialogBuilder dialog = new NiftyDialogBuilder(context, com.gitonway.lee.niftymodaldialogeffects.lib.R.style.dialog_untran);
		if (config != null) {
			if (config.getDialogColorResId() != 0) {
				dialog.withDialogColor(color(config.getDialogColorResId()));
				// the library's colour filter keeps the panel's own alpha: the colour's alpha goes on the panel here
				dialog.findViewById(com.gitonway.lee.niftymodaldialogeffects.lib.R.id.parentPanel).getBackground().setAlpha(Color.alpha(color(config.getDialogColorResId())));
			}
			if (config.getDiviverColorResId() != 0) {
				dialog.withDividerColor(color(config.getDiviverColorResId()));
			}
			if (config.getTitleColorResId() != 0) {
				dialog.withTitleColor(color(config.getTitleColorResId()));
			}
			if (config.getMessageColorResId() != 0) {
				dialog.withMessageColor(color(config.getMessageColorResId()));
			}
		}
		// a null title hides the dialog's title bar
		dialog.withTitle(title);
		if (title != null) {
			if (level != null && config != null) {
				int icon = level == Dialog_Level.INFO ? config.getIconInfoResId() : config.getIconAlertResId();
				if (icon != 0) {
					dialog.withIcon(icon);
				}
			}
		}
		// a null message hides the message panel
		dialog.withMessage(message);
		View.OnClickListener dismiss = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		};
		if (button1Text != null) {
			dialog.withButton1Text(button1Text);
			dialog.setButton1Click(button1Listener != null ? button1Listener : dismiss);
		}
		if (button2Text != null) {
			dialog.withButton2Text(button2Text);
			dialog.setButton2Click(button2Listener != null ? button2Listener : dismiss);
		}
		if (customView != null) {
			dialog.setCustomView(customView, context);
		}
		return dialog;
	}

	/** A dialog with message and buttons only. */
	public NiftyDialogBuilder createDialogNoTitle(String message, String button1Text, String button2Text,
			View customView, View.OnClickListener button1Listener, View.OnClickListener button2Listener) {
		return createDialog(null, null, message, button1Text, button2Text, customView, button1Listener,
				button2Listener);
	}

	/**
	 * Lets the user pick a map app that shows the place (the system chooser over geo: handlers).
	 */
	public static void showChooseMapDialog(Context context, double lat, double lng, String address) {
		if (context == null) {
			return;
		}
		Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng
				+ (address == null ? "" : "(" + Uri.encode(address) + ")"));
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		Intent chooser = Intent.createChooser(intent, address == null ? "" : address);
		if (!(context instanceof android.app.Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(chooser);
		} catch (ActivityNotFoundException e) {
			ToastUtil.toast(context, "未找到地图应用");
		}
	}

	@SuppressWarnings("deprecation")
	private int color(int resId) {
		return context.getResources().getColor(resId);
	}
}
