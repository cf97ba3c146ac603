/*
 * Records a click statistic sent by the H5 page. The first argument object supplies a key and an
 * optional property string, and the click is logged either plain or with attributes parsed from
 * that string.
 */
package com.android.medicine.h5.plugin;

import android.text.TextUtils;

import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.utils.Utils_Gson;
import com.android.medicineCommon.utils.Utils_Data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计
 *
 * {@link Utils_Data}
 */
public class PI_TalkingData extends Plugin {

    @Override
    public PluginResult execute(String action, JSONArray args, String callbackId) {
        try {
            JSONObject object = args.getJSONObject(0);
            String key = object.optString("key");
            String property = object.optString("property");
            // optString gives an empty string when property is absent, so a page that omits it
            // gets a plain click record.
            if (TextUtils.isEmpty(property)) {
                Utils_Data.clickData(ctx.getActivity(), key, true);
            } else {

                Utils_Data.clickDataByAttributes(ctx.getActivity(), key, Utils_Gson.jsonToMap(property), true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PluginResult result = new PluginResult(PluginResult.Status.NO_RESULT);
        result.setKeepCallback(false);
        return result;
    }
}
