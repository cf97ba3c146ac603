package com.android.medicine.h5.droidpluginapi;

import android.content.Intent;

import com.android.medicine.activity.FG_MedicineBase;

/**
 * The page side of the JS bridge that plugins see as ctx: it starts activities for a plugin and
 * hands their result back to it, and runs JavaScript in the page. The login fields (TOKEN,
 * PASSPORTID, MOBILE) and getDeviceId come from FG_MedicineBase.
 */
public abstract class QWJSBridgeFragment extends FG_MedicineBase {

	/** The plugin waiting for the result of an activity it started. */
	protected Plugin activityResultCallback;

	/**
	 * Runs the given JavaScript in the page on the UI thread.
	 */
	public abstract void sendJavascript(String statement);

	public void startActivityForResult(Plugin command, Intent intent, int requestCode) {
		this.activityResultCallback = command;
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Plugin callback = activityResultCallback;
		if (callback != null) {
			callback.onActivityResult(requestCode, resultCode, intent);
		}
	}
}
