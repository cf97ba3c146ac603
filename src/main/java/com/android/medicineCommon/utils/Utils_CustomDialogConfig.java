/*
 * Holds the resource ids of dialog colours and icons as fields fixed at construction, filled only
 * through the nested Builder. A caller creates a Builder with a context, chains any setters, then
 * calls build, which copies the values into a new config. Ids left unset stay 0, which
 * Utils_CustomDialog reads as keeping the library's own look; it reads them through the getters
 * each time it creates a dialog.
 */
package com.android.medicineCommon.utils;

import android.content.Context;

/**
 * Colours and icons of the dialogs made by Utils_CustomDialog (resource ids; 0 = the dialog's
 * own default).
 */
public class Utils_CustomDialogConfig {

	private final Context context;
	private final int dialogColorResId;
	private final int diviverColorResId;
	private final int iconAlertResId;
	private final int iconInfoResId;
	private final int messageColorResId;
	private final int titleColorResId;

	/**
	 * Copies the builder's fields once, so later setter calls on the same builder leave an already
	 * built config unchanged.
	 */
	private Utils_CustomDialogConfig(Builder b) {
		context = b.context;
		dialogColorResId = b.dialogColorResId;
		diviverColorResId = b.diviverColorResId;
		iconAlertResId = b.iconAlertResId;
		iconInfoResId = b.iconInfoResId;
		messageColorResId = b.messageColorResId;
		titleColorResId = b.titleColorResId;
	}

	public Context getContext() {
		return context;
	}

	public int getDialogColorResId() {
		return dialogColorResId;
	}

	public int getDiviverColorResId() {
		return diviverColorResId;
	}

	public int getIconAlertResId() {
		return iconAlertResId;
	}

	public int getIconInfoResId() {
		return iconInfoResId;
	}

	public int getMessageColorResId() {
		return messageColorResId;
	}

	public int getTitleColorResId() {
		return titleColorResId;
	}

	public static class Builder {
		private final Context context;
		private int dialogColorResId;
		private int diviverColorResId;
		private int iconAlertResId;
		private int iconInfoResId;
		private int messageColorResId;
		private int titleColorResId;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setDialogColorResId(int resId) {
			dialogColorResId = resId;
			return this;
		}

		public Builder setDiviverColorResId(int resId) {
			diviverColorResId = resId;
			return this;
		}

		public Builder setIconAlertResId(int resId) {
			iconAlertResId = resId;
			return this;
		}

		public Builder setIconInfoResId(int resId) {
			iconInfoResId = resId;
			return this;
		}

		public Builder setMessageColorResId(int resId) {
			messageColorResId = resId;
			return this;
		}

		public Builder setTitleColorResId(int resId) {
			titleColorResId = resId;
			return this;
		}

		/**
		 * Each call returns a new config, so one builder can produce several.
		 */
		public Utils_CustomDialogConfig build() {
			return new Utils_CustomDialogConfig(this);
		}
	}
}
