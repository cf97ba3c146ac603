/*
 * Handles a broadcast carrying the action constant below by reading the saved user token from
 * shared preferences and asking the health-info API to push a drug-guide message for that user.
 */
package com.android.medicine.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.medicine.api.API_HealthInfo;
import com.android.medicine.bean.HM_Token;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

public class AlarmReceiver extends BroadcastReceiver {

    private Context mContext;

    public static final String ALARM_ACTION = "com.qw.alarm";

    @Override
    public void onReceive(Context context, Intent intent) {
        this.mContext = context;
        // Any other action is ignored.
        if (intent.getAction().equals(ALARM_ACTION)) {
            Utils_SharedPreferences mUtils_SharedPreferences = new Utils_SharedPreferences(
                    context, "qzspInfo");
            String token = mUtils_SharedPreferences.getString("S_USER_TOKEN", "");
            // An empty or missing token skips the request, since the default value is an empty
            // string.
            if(!TextUtils.isEmpty(token)) {
                API_HealthInfo.drugGuidePushMsg(new HM_Token(token));
            }
        }
    }

}
