/*
 * For the "startScanner" action, opens the scan screen with request code 100 and keeps the js
 * callback open. onActivityResult reads the "barcode" extra on RESULT_OK and sends "barcode:" plus
 * its value, closing the callback.
 */
package com.android.medicine.h5.plugin;

import android.app.Activity;
import android.content.Intent;

import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.h5.droidpluginapi.PluginResult.Status;
import com.android.medicine.h5.ui.activity.Scan_Activity;

import org.json.JSONArray;

public class PI_Scanner extends Plugin {

	private String callbackId;

	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		this.callbackId = callbackId;

		if (action.equals("startScanner")) {
			showScanner();
		}

		PluginResult r = new PluginResult(Status.NO_RESULT);
		r.setKeepCallback(true);
		return r;

	}

	public void showScanner() {
		Intent intent = new Intent(ctx.getActivity(), Scan_Activity.class);
		// The result comes back through onActivityResult on this plugin, matched by request code
		// 100.
		ctx.startActivityForResult(this, intent, 100);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// A cancelled scan or other request code sends nothing, so the js callback stays pending;
		// a scanned value 123 is sent as "barcode:123".
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			String barcode = intent.getStringExtra("barcode");
	        PluginResult result = new PluginResult(Status.OK, "barcode:"+barcode);
	        result.setKeepCallback(false);
	        success(result, callbackId);
		}
	}

}
