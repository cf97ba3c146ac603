/*
 * Answers every call at once with OK and the answer content of the hosting page, whatever the
 * action or arguments, so ctx must be an FG_Answer_WebviewPage for the cast to work.
 */
package com.android.medicine.h5.plugin;

import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.h5.ui.activity.healthcheck.FG_Answer_WebviewPage;

import org.json.JSONArray;

/**
 * 发现列表
 */
public class PI_ShippingDiscovery extends Plugin {


    @Override
    public PluginResult execute(String action, JSONArray args, String callbackId) {

        PluginResult result = new PluginResult(PluginResult.Status.OK, ((FG_Answer_WebviewPage) ctx).getAnswerContent());
        result.setKeepCallback(true);
        return result;
    }
}
