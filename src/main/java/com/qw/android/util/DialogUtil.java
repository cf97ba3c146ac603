/*
 * Keeps at most one alert or custom dialog in dialog and one loading dialog in loadingDialog, and
 * every alert or custom show goes through show, which closes the previous dialog first.
 * showProgress does nothing while a loading dialog is visible and posts a 30 second check on the
 * main thread. If that same dialog is still showing at the check, it is dismissed, requestTimeout
 * is set and the Application is told. Many public methods are aliases that forward to one of
 * these.
 */
package com.qw.android.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qw.android.application.QZAPPApplication;

/**
 * 对话框工具：同一时间只保留一个提示/自定义对话框和一个加载框。
 * 加载框超过 REQUEST_TIMEOUT_MS 仍未关闭，视为请求超时：关闭它并记下超时，由 Application 提示一次。
 */
public class DialogUtil {

	/** showConfirmDialog 在用户点“确定”后发给 Handler 的消息号 */
	public static final int MSG_CONFIRMED = 1;
	private static final long REQUEST_TIMEOUT_MS = 30000;

	private static Dialog dialog;
	private static ProgressDialog loadingDialog;
	private static boolean requestTimeout;
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Each builder variant returns a fresh AlertDialog.Builder; nothing appears until a show
	 * method is called.
	 */
	public static AlertDialog.Builder createBuilder(Context context) {
		return new AlertDialog.Builder(context);
	}

	public static AlertDialog.Builder createDialogBuilder(Context context) {
		return createBuilder(context);
	}

	public static AlertDialog.Builder create(Context context) {
		return createBuilder(context);
	}

	public static AlertDialog.Builder createAlertDialog(Context context) {
		return createBuilder(context);
	}

	public static AlertDialog.Builder newAlertDialogBuilder(Context context) {
		return createBuilder(context);
	}

	/** 标题 + 内容 + “确定”的提示框；icon 为 0 时不显示图标 */
	public static void showDialog(Context context, String title, String message, int icon) {
		AlertDialog.Builder builder = createBuilder(context).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null);
		// Zero means no icon; Android resource ids are never 0.
		if (icon != 0) {
			builder.setIcon(icon);
		}
		show(builder.create());
	}

	public static void showMessage(Context context, String title, String message, int icon) {
		showDialog(context, title, message, icon);
	}

	public static void showAlert(Context context, String title, String message, int icon) {
		showDialog(context, title, message, icon);
	}

	/** 以 view 为全部内容的对话框，点外面可关闭 */
	public static void showDialog(Context context, View view) {
		Dialog d = new Dialog(context);
		d.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		d.setContentView(view);
		d.setCanceledOnTouchOutside(true);
		show(d);
	}

	public static void showViewDialog(Context context, View view) {
		showDialog(context, view);
	}

	public static void showCustomDialog(Context context, View view) {
		showDialog(context, view);
	}

	public static void showPopup(Context context, View view) {
		showDialog(context, view);
	}

	/** 最近一次显示的提示/自定义对话框 */
	public static Dialog getDialog() {
		return dialog;
	}

	public static void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Cleared even when the dialog was already gone, so getDialog returns null after any
		// dismiss.
		dialog = null;
	}

	public static void dismissDialog(Context context) {
		dismissDialog();
	}

	public static void dismiss() {
		dismissDialog();
		dismissProgress();
	}

	/** 确认框：点“确定”后向 handler 发送 MSG_CONFIRMED */
	public static void showConfirmDialog(Context context, String message, final Handler handler) {
		show(createBuilder(context).setTitle("提示").setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// handler is used only when the user taps, so a null handler fails at that
						// moment, not here.
						handler.sendEmptyMessage(MSG_CONFIRMED);
					}
				}).setNegativeButton("取消", null).create());
	}

	/** 条目列表，点选后交给 listener（which 为条目下标） */
	public static void showItemsDialog(Context context, String[] items, DialogInterface.OnClickListener listener) {
		// The list has no title; which is the item index, and tapping an item closes the list.
		show(createBuilder(context).setItems(items, listener).create());
	}

	public static void showListDialog(Context context, String[] items, DialogInterface.OnClickListener listener) {
		showItemsDialog(context, items, listener);
	}

	public static void showMenuDialog(Context context, String[] items, DialogInterface.OnClickListener listener) {
		showItemsDialog(context, items, listener);
	}

	/** 多个电话号码时让用户选一个拨打 */
	public static void showNumberChoices(Context context, String[] numbers, DialogInterface.OnClickListener listener) {
		show(createBuilder(context).setTitle("请选择号码").setItems(numbers, listener).create());
	}

	public static void showPhoneListDialog(Context context, String[] numbers, DialogInterface.OnClickListener listener) {
		showNumberChoices(context, numbers, listener);
	}

	public static void showSingleChoiceDialog(Context context, String[] items, int checked,
			DialogInterface.OnClickListener listener) {
		// checked is the preselected index, or -1 for none; tapping an item does not close this
		// dialog.
		show(createBuilder(context).setSingleChoiceItems(items, checked, listener).create());
	}

	private static void show(Dialog d) {
		// The old dialog closes before the new one is stored, so this class never leaves two of
		// them open.
		dismissDialog();
		dialog = d;
		d.show();
	}

	/** 加载框：已显示时不再叠加 */
	public static void showProgress(Context context) {
		// A repeat call keeps the first dialog and its timer, so the timeout counts from the first
		// call.
		if (isLoadingShowing()) {
			return;
		}
		final ProgressDialog progress = new ProgressDialog(context);
		progress.setMessage("加载中...");
		progress.setCanceledOnTouchOutside(false);
		loadingDialog = progress;
		// A new loading dialog clears any timeout flag left by an earlier one.
		requestTimeout = false;
		progress.show();
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The identity check ties this timer to its own dialog. Example: shown at 0 s,
				// dismissed at 5 s, shown again at 10 s; the first timer fires at 30 s, sees the
				// second dialog and does nothing, and the second timer fires at 40 s.
				if (loadingDialog == progress && progress.isShowing()) {
					dismissProgress();
					// Only the timeout path sets the flag; a normal dismissProgress leaves it
					// false.
					requestTimeout = true;
					if (QZAPPApplication.getInstance() != null) {
						QZAPPApplication.getInstance().handleRequestTimeout();
					}
				}
			}
		}, REQUEST_TIMEOUT_MS);
	}

	public static void showProgressDialog(Context context) {
		showProgress(context);
	}

	public static void showLoading(Context context) {
		showProgress(context);
	}

	public static void showLoadingDialog(Context context) {
		showProgress(context);
	}

	public static void showWaitingDialog(Context context) {
		showProgress(context);
	}

	public static boolean isLoadingShowing() {
		return loadingDialog != null && loadingDialog.isShowing();
	}

	public static void dismissProgress() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			try {
				// dismiss can throw IllegalArgumentException once the owning window is gone; the
				// field is nulled either way, so isLoadingShowing turns false.
				loadingDialog.dismiss();
			} catch (IllegalArgumentException e) {
				// 所属窗口已销毁
			}
		}
		loadingDialog = null;
	}

	public static void dismissProgressDialog() {
		dismissProgress();
	}

	public static void dismissLoading() {
		dismissProgress();
	}

	public static void dismissLoadingDialog() {
		dismissProgress();
	}

	/** 上一个加载框是否因超时被关闭（尚未提示过） */
	public static boolean isRequestTimeoutShowing() {
		return requestTimeout;
	}

	public static void clearRequestTimeout() {
		requestTimeout = false;
	}

	/** 无 Context 的调用方用 Application 查询网络 */
	public static boolean isNetworkConnected() {
		Context context = QZAPPApplication.getInstance();
		// With no Application instance, the stored NetworkUtil.connected value is returned
		// instead.
		return context == null ? NetworkUtil.connected : NetworkUtil.isNetworkAvailable(context);
	}
}
