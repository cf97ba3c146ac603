/*
 * Returns the stored request location synchronously. execute reads it through Util_Location for
 * the hosting activity, then answers with the bean serialized to JSON by Utils_Json and does not
 * keep the callback.
 */
package com.android.medicine.h5.plugin;

import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.h5.droidpluginapi.PluginResult.Status;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.utils.Utils_Json;

import org.json.JSONArray;

/**
 * 获取当前定位信息
 */
public class PI_Location extends Plugin {

	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {

		Util_LocationBean locationBean = Util_Location.getHttpReqLocation(ctx.getActivity());
		String locationText = "当前定位到：" + locationBean.getProvinceName() + locationBean.getCityName();

		// The result is the return value, not sent through success, so js gets it in the same
		// call.
		PluginResult r = new PluginResult(Status.OK, new Utils_Json().tojson(locationBean));
		r.setKeepCallback(false);
		return r;
	}
}
