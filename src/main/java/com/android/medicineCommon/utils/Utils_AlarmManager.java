package com.android.medicineCommon.utils;

import android.app.AlarmManager;
import android.content.Context;

/**
 * Access to the system alarm service.
 */
public class Utils_AlarmManager {

	public static AlarmManager getAlarmManager(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}
}
