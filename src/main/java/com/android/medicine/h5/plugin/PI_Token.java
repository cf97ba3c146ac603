/*
 * Hands the H5 page the login token, passport id and mobile held in static fields of the bridge
 * fragment, packed into one JSON string with OK status, and releases the callback.
 */
package com.android.medicine.h5.plugin;

import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.h5.droidpluginapi.QWJSBridgeFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置token
 *
 */
public class PI_Token extends Plugin {


    @Override
    public PluginResult execute(String action, JSONArray args, String callbackId) {
        JSONObject object = new JSONObject();
        try {
            // A null static value makes put drop that key rather than store null, so the page sees
            // the key missing.
            object.put("token", QWJSBridgeFragment.TOKEN);
            object.put("passportId", QWJSBridgeFragment.PASSPORTID);
            object.put("mobile", QWJSBridgeFragment.MOBILE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PluginResult result = new PluginResult(PluginResult.Status.OK, object.toString());
        result.setKeepCallback(false);
        return result;
    }
}
