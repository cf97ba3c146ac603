package com.android.medicine.h5.droidplugin;

import android.util.Log;
import android.webkit.WebView;

import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.h5.droidpluginapi.QWJSBridgeFragment;
import com.android.medicine.h5.plugin.PI_Android2JS;
import com.android.medicine.h5.plugin.PI_App;
import com.android.medicine.h5.plugin.PI_CallbackManagerPicker;
import com.android.medicine.h5.plugin.PI_DatePicker;
import com.android.medicine.h5.plugin.PI_HttpMy;
import com.android.medicine.h5.plugin.PI_HttpReq;
import com.android.medicine.h5.plugin.PI_Location;
import com.android.medicine.h5.plugin.PI_Login;
import com.android.medicine.h5.plugin.PI_SQLDBMangerTest;
import com.android.medicine.h5.plugin.PI_Scanner;
import com.android.medicine.h5.plugin.PI_ShippingAddress;
import com.android.medicine.h5.plugin.PI_ShippingDiscovery;
import com.android.medicine.h5.plugin.PI_SkipApp;
import com.android.medicine.h5.plugin.PI_TalkingData;
import com.android.medicine.h5.plugin.PI_Token;
import com.android.medicine.h5.plugin.PluginParams;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The plugins of one page by service name. The page calls a service by the name registered in
 * SERVICES; native code looks them up the same way (getPlugin("PluginCommon")). Each page gets its
 * own plugin instances, made on first use.
 */
public class PluginManager {

	private static final String TAG = "PluginManager";

	/** Service name -> plugin class, as the H5 pages call them. */
	public static final Map<String, Class<? extends Plugin>> SERVICES = new LinkedHashMap<String, Class<? extends Plugin>>();

	static {
		SERVICES.put(PluginParams.PLUGIN_COMMON_NAME, PI_Android2JS.class);
		SERVICES.put("App", PI_App.class);
		SERVICES.put("CallbackManagerPicker", PI_CallbackManagerPicker.class);
		SERVICES.put("DatePicker", PI_DatePicker.class);
		SERVICES.put("HttpMy", PI_HttpMy.class);
		SERVICES.put("HttpReq", PI_HttpReq.class);
		SERVICES.put("Location", PI_Location.class);
		SERVICES.put("Login", PI_Login.class);
		SERVICES.put("SQLDBManger", PI_SQLDBMangerTest.class);
		SERVICES.put("Scanner", PI_Scanner.class);
		SERVICES.put("ShippingAddress", PI_ShippingAddress.class);
		SERVICES.put("ShippingDiscovery", PI_ShippingDiscovery.class);
		SERVICES.put("SkipApp", PI_SkipApp.class);
		SERVICES.put("TalkingData", PI_TalkingData.class);
		SERVICES.put("Token", PI_Token.class);
	}

	private final QWJSBridgeFragment ctx;
	private final WebView appView;
	private final HashMap<String, Plugin> plugins = new HashMap<String, Plugin>();

	public PluginManager(WebView appView, QWJSBridgeFragment ctx) {
		this.appView = appView;
		this.ctx = ctx;
	}

	/**
	 * The page's instance of the named plugin, made on first use; null for an unknown name.
	 */
	public Plugin getPlugin(String service) {
		Plugin plugin = plugins.get(service);
		if (plugin == null) {
			Class<? extends Plugin> cls = SERVICES.get(service);
			if (cls == null) {
				return null;
			}
			try {
				plugin = cls.newInstance();
			} catch (Exception e) {
				Log.e(TAG, "cannot create plugin " + service, e);
				return null;
			}
			plugin.setContext(ctx);
			plugin.setView(appView);
			plugins.put(service, plugin);
		}
		return plugin;
	}

	/**
	 * Runs one call from the page. The result is sent back at once unless it is NO_RESULT; the
	 * JSON string of the result is also returned to the caller.
	 */
	public String exec(String service, String action, String callbackId, String jsonArgs) {
		PluginResult result;
		Plugin plugin = getPlugin(service);
		if (plugin == null) {
			result = new PluginResult(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION);
		} else {
			try {
				JSONArray args = new JSONArray(jsonArgs == null || jsonArgs.length() == 0 ? "[]" : jsonArgs);
				result = plugin.execute(action, args, callbackId);
			} catch (JSONException e) {
				result = new PluginResult(PluginResult.Status.JSON_EXCEPTION);
			}
		}
		if (result == null) {
			result = new PluginResult(PluginResult.Status.NO_RESULT);
		}
		if (result.getStatus() == PluginResult.Status.OK.ordinal()) {
			if (plugin != null) {
				plugin.success(result, callbackId);
			}
		} else if (result.getStatus() != PluginResult.Status.NO_RESULT.ordinal()) {
			if (plugin != null) {
				plugin.error(result, callbackId);
			} else if (callbackId != null) {
				ctx.sendJavascript(result.toErrorCallbackString(callbackId));
			}
		}
		return result.getJSONString();
	}

	public void onDestroy() {
		for (Plugin plugin : plugins.values()) {
			plugin.onDestroy();
		}
	}
}
