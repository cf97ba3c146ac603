/*
 * Answers every call at once with a fixed OK string, whatever the action or arguments, and marks
 * the callback as not kept.
 */
package com.android.medicine.h5.plugin;

import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.h5.droidpluginapi.PluginResult.Status;

import org.json.JSONArray;

public class PI_DatePicker extends Plugin {
	
	private static final String ACTION_SHOW_DTPICKER = "showdtpicker";
	
	private String callbackID = null;
	
	@Override
	public PluginResult execute(String action, JSONArray data, String callbackId) {
		
		this.callbackID = callbackId;
		
		PluginResult r = new PluginResult(Status.OK, "1234567890ngjhg");
		r.setKeepCallback(false);
		return r;
	}

}
