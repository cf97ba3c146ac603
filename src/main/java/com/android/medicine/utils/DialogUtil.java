/*
 * Builds and shows Android alert dialogs from static helpers and keeps one tracked dialog in the
 * static alertDialog field. Each show method first calls dismissAlertDialog to close whatever that
 * field holds, builds a new dialog through getAlertDialogBuilder, stores it back in the field and
 * shows it, usually tinting its buttons once it is on screen. popDialog works apart from that
 * field: it shows an untracked dialog and only flips the public isShowing flag. loadingDialog is
 * read by dismissProgressDialog and isProgressDialogShowing but never assigned here, so both do
 * nothing useful unless other code sets it.
 */
package com.android.medicine.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.qw.android.R;

public class DialogUtil {
	/**
	 * popDialog compares its tag against this value to add a confirm button; any other tag,
	 * including HAS_NEGATIVE_BUTTON, gives a dialog with title and message only.
	 */
	public static final int HAS_POSTIVE_BUTTON = 0;
	public static final int HAS_NEGATIVE_BUTTON = 1;
	public static final int RE_LOCATION = 6001;
	
	public static AlertDialog locationErrorDialog ;
	/**
	 * Raised on every popDialog call and lowered only by that dialog's confirm button, so closing
	 * the dialog with the back key leaves it true.
	 */
	public static boolean isShowing = false;
	public static ProgressDialog progressDialog = null;
	public static Dialog loadingDialog = null;
	/**
	 * The one dialog all show methods share; each of them dismisses the previous value before
	 * overwriting it, otherwise the old dialog would stay on screen with no reference left to
	 * close it.
	 */
	private static AlertDialog alertDialog;

	public static void popDialog(final Context context, String title, String message, int tag) {
		// The flag is set before the context check, so a null context leaves it true although
		// nothing is shown.
		isShowing = true;
		if(null != context){
			Builder dialog = getAlertDialogBuilder(context).setTitle(title).setMessage(message);
			
			switch (tag) {
			case HAS_POSTIVE_BUTTON:
				dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						isShowing = false;
						dialog.dismiss();
					}
				});
				break;
	
			default:
				break;
			}
			if(null != dialog){
				// Cancelable lets the back key close it; Builder.show creates a fresh dialog that
				// is not stored in alertDialog, so dismissAlertDialog cannot close it.
				dialog.setCancelable(true);
				dialog.show();
			}
		}
	}
	
	/**
	 * Returns the dialog made by the latest show method, which may already be dismissed, or null
	 * if none has been shown yet.
	 */
	public static AlertDialog getAlertDialog() {
		return alertDialog;
	}
	
	/**
	 * On API 11 and later the holo light theme is passed to the two-argument Builder constructor;
	 * older devices fall back to the default theme, and the lint suppression covers that guarded
	 * newer call.
	 */
	@SuppressLint("NewApi")
	public static Builder getAlertDialogBuilder(Context mContext) {
		Builder builder;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			builder = new Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
		} else {
			builder = new Builder(mContext);
		}
		return builder;
	}

	/**
	 * Shows a plain list; the listener receives the index of the tapped entry, for example 2 for
	 * the third string in items.
	 */
	public static void showAlertDialogWithItems(final Context context, String[] items,
			DialogInterface.OnClickListener listener) {
		// Closes the previous tracked dialog before the field is reassigned.
		DialogUtil.dismissAlertDialog();
		alertDialog = getAlertDialogBuilder(context).setItems(items, listener).create();
		// Buttons of an AlertDialog are only created once it is shown, so the text tint is applied
		// from the show callback rather than right after create.
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				alertDialog.setInverseBackgroundForced(true);
				Button btnPositive = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
				btnPositive.setTextColor(context.getResources().getColor(R.color.color_05));
				Button btnNegative = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
				btnNegative.setTextColor(context.getResources().getColor(R.color.color_05));
				Button btnCancel = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
			}

		});

		// A touch outside the window cancels the dialog like the back key.
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
	}
	
	
	/**
	 * OK hands the click to the caller's listener; Cancel closes the tracked dialog without
	 * notifying the caller.
	 */
	public static void showAlertDialogWithView(final Context context, View view,
			DialogInterface.OnClickListener listener) {
		DialogUtil.dismissAlertDialog();
		alertDialog = getAlertDialogBuilder(context).setView(view)
				.setPositiveButton(R.string.ok, listener)
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Goes through the static field, so it closes whatever dialog is tracked
						// at the moment of the click.
						DialogUtil.dismissAlertDialog();
					}

				})
				.create();
		
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				alertDialog.setInverseBackgroundForced(true);
				Button btnPositive = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
				btnPositive.setTextColor(context.getResources().getColor(R.color.color_05));
				Button btnNegative = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
				btnNegative.setTextColor(context.getResources().getColor(R.color.color_05));
				Button btnCancel = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
			}

		});

		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
	}

	/**
	 * Same as the view variant with listener, except both buttons report to caller-supplied
	 * listeners.
	 */
	public static void showAlertDialogWithView2(final Context context, View view,
			DialogInterface.OnClickListener listenerOk,DialogInterface.OnClickListener listenerCancel) {
		DialogUtil.dismissAlertDialog();
		alertDialog = getAlertDialogBuilder(context).setView(view)
				.setPositiveButton(R.string.ok, listenerOk)
				.setNegativeButton(R.string.cancel, listenerCancel).create();
		
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				alertDialog.setInverseBackgroundForced(true);
				Button btnPositive = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
				btnPositive.setTextColor(context.getResources().getColor(R.color.color_05));
				Button btnNegative = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
				btnNegative.setTextColor(context.getResources().getColor(R.color.color_05));
				Button btnCancel = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
			}

		});

		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
	}
	

	/**
	 * No show callback here: the buttons are fetched and tinted right after show, when they
	 * already exist. The cancel button has no listener and only closes the dialog.
	 */
	public static void showAlertDialogWithONView(final Context context, View view,
			DialogInterface.OnClickListener listener) {
		DialogUtil.dismissAlertDialog();
		alertDialog = getAlertDialogBuilder(context).setView(view)
				.setPositiveButton(R.string.ok, listener)
				.setNegativeButton(R.string.cancel, null).create();
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
		// These lookups must stay after show; before it they have no button to return.
		Button PositiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		Button NegativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		PositiveButton.setTextColor(context.getResources().getColor(R.color.color_05));
		NegativeButton.setTextColor(context.getResources().getColor(R.color.color_05));
	}

	/**
	 * Shows only the caller's view, with no buttons, so closing it relies on the view itself,
	 * outside touch, back key or dismissAlertDialog.
	 */
	public static void showAlertDialogWithView(final Context context, View view) {
		DialogUtil.dismissAlertDialog();
		alertDialog = getAlertDialogBuilder(context).setView(view).create();

		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				alertDialog.setInverseBackgroundForced(true);
				Button btnPositive = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
				btnPositive.setTextColor(context.getResources().getColor(R.color.color_05));
				Button btnNegative = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
				btnNegative.setTextColor(context.getResources().getColor(R.color.color_05));
				Button btnCancel = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
			}

		});
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
	}

	/**
	 * selectedItem marks the initially checked row; each tap reports its index to the listener and
	 * keeps the dialog open until the single button, labelled ok but placed as the negative
	 * button, is pressed.
	 */
	public static void showAlertDialogWithSingleItems(final Context context, String[] items,
			int selectedItem, DialogInterface.OnClickListener listener) {
		DialogUtil.dismissAlertDialog();
		alertDialog = getAlertDialogBuilder(context)
				.setSingleChoiceItems(items, selectedItem, listener)
				.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						DialogUtil.dismissAlertDialog();
					}

				}).create();

		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				alertDialog.setInverseBackgroundForced(true);
				Button btnPositive = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
				btnPositive.setTextColor(context.getResources().getColor(R.color.color_05));
				Button btnNegative = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
				btnNegative.setTextColor(context.getResources().getColor(R.color.color_05));
				Button btnCancel = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
			}

		});

		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
	}

	/**
	 * OK does not close the dialog itself here; it only posts an empty message with what set to 33
	 * to the given handler, and the receiver decides what follows.
	 */
	public static void showAlertDialogWithMessage(final Context context, String message,
			final Handler handler) {
		DialogUtil.dismissAlertDialog();
		alertDialog = getAlertDialogBuilder(context).setMessage(message)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Posted to the handler's own thread, so its handling runs after this
						// click callback returns.
						handler.sendEmptyMessage(33);
					}

				}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						DialogUtil.dismissAlertDialog();
					}

				}).create();
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				alertDialog.setInverseBackgroundForced(true);
				Button btnPositive = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
				btnPositive.setTextColor(context.getResources().getColor(R.color.color_05));
				Button btnNegative = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
				btnNegative.setTextColor(context.getResources().getColor(R.color.color_05));
				Button btnCancel = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
			}

		});

		alertDialog.show();
	}

	/**
	 * Message dialog whose OK is handed to the caller's listener, while Cancel just closes the
	 * tracked dialog.
	 */
	public static void showAlertDialog(final Context context, String message,
			DialogInterface.OnClickListener listener) {
		DialogUtil.dismissAlertDialog();
		alertDialog = getAlertDialogBuilder(context).setMessage(message)
				.setPositiveButton(R.string.ok, listener)
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						DialogUtil.dismissAlertDialog();
					}

				}).create();
		
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				alertDialog.setInverseBackgroundForced(true);
				Button btnPositive = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
				btnPositive.setTextColor(context.getResources().getColor(R.color.color_05));
				Button btnNegative = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
				btnNegative.setTextColor(context.getResources().getColor(R.color.color_05));
				Button btnCancel = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
			}
		});
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
	}

	/**
	 * setCancelable(false) disables the back key and outside touch, so only the two buttons can
	 * close this dialog.
	 */
	public static void showAlertDialogWithCanel(final Context context, String message,
			DialogInterface.OnClickListener listener) {
		DialogUtil.dismissAlertDialog();
		alertDialog = getAlertDialogBuilder(context).setMessage(message).setCancelable(false)
				.setPositiveButton(R.string.ok, listener)
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						DialogUtil.dismissAlertDialog();
					}

				}).create();

		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				alertDialog.setInverseBackgroundForced(true);
				Button btnPositive = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
				btnPositive.setTextColor(context.getResources().getColor(R.color.color_05));
				Button btnNegative = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
				btnNegative.setTextColor(context.getResources().getColor(R.color.color_05));
				Button btnCancel = alertDialog.getButton(Dialog.BUTTON_NEGATIVE);
			}

		});

		alertDialog.show();
	}

	/**
	 * The isShowing check makes repeated calls harmless; the IllegalArgumentException that dismiss
	 * throws when the window is no longer attached to its activity is logged so the caller can
	 * continue.
	 */
	public static void dismissAlertDialog() {
		if (alertDialog != null && alertDialog.isShowing()) {
			try {
				alertDialog.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Acts on loadingDialog, not progressDialog, and swallows any exception from dismiss.
	 */
	public static void dismissProgressDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			try {
				loadingDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Reports false when loadingDialog has never been set, otherwise that dialog's current showing
	 * state.
	 */
	public static boolean isProgressDialogShowing(){
		if(loadingDialog != null){
			return loadingDialog.isShowing();
		}else{
			return false;
		}
	}
}
