/*
 * Keeps at most one loading dialog app-wide in a static field; each show first dismisses the
 * current dialog, and isShowing tracks whether one is up. The public show variants differ only in
 * their message and in whether back can cancel the dialog.
 */
package com.android.medicine.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.qw.android.R;

/**
 * 全局唯一的加载中对话框
 */
public class Utils_Dialog {
	private static ProgressDialog progressDialog;
	/**
	 * 加载中对话框正在显示
	 */
	public static boolean isShowing = false;

	public static void showProgressDialog(Context context) {
		show(context, context == null ? null : context.getString(R.string.loading), true);
	}

	public static void showProgressNoCanceledDialog(Context context) {
		show(context, context == null ? null : context.getString(R.string.loading), false);
	}

	public static void showPayProgressDialog(Context context, String message) {
		show(context, message, false);
	}

	public static void showPayCheckProgressDialog(Context context) {
		show(context, context == null ? null : context.getString(R.string.loading), false);
	}

	private static synchronized void show(Context context, String message, boolean cancelable) {
		if (context == null) {
			return;
		}
		// A finishing activity can no longer host a window, so nothing is shown.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		dismissProgressDialog();
		try {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage(message);
			progressDialog.setCancelable(cancelable);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// An old dialog can report its dismissal after a newer one has replaced it;
					// the identity check keeps it from clearing the newer dialog's flag.
					if (dialog == progressDialog) {
						isShowing = false;
					}
				}
			});
			progressDialog.show();
			isShowing = true;
		} catch (RuntimeException e) {
			// the window may already be gone
			progressDialog = null;
			isShowing = false;
		}
	}

	public static synchronized void dismissProgressDialog() {
		if (progressDialog != null) {
			try {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} catch (RuntimeException e) {
				// the window may already be gone
			}
			// Cleared even when dismiss threw, so the next show always builds a new dialog.
			progressDialog = null;
		}
		isShowing = false;
	}

	public static synchronized boolean isProgressDialogShowing() {
		// Asks the dialog itself, unlike the isShowing flag.
		return progressDialog != null && progressDialog.isShowing();
	}

	public static AlertDialog.Builder getAlertDialogBuilder(Context context) {
		return new AlertDialog.Builder(context);
	}
}
