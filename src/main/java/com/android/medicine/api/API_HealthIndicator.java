/*
 * Fetches the list of health programs from the server.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.medicine.bean.quickCheck.healthindicator.BN_healthQueryHealthProgram;
import com.android.medicine.bean.quickCheck.healthindicator.httpParams.HM_healthQueryHealthProgram;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_HealthIndicator {
	/**
	 * 健康项
	 */

	public static void healthQueryHealthProgram(Context context, HM_healthQueryHealthProgram mhttpModel){
		// Sends a GET to health/healthPrograms under BASE_URL_NEW through the direct doHttpTask
		// path, reading the reply into a new BN_healthQueryHealthProgram.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "health/healthPrograms", mhttpModel, new BN_healthQueryHealthProgram(), true, HttpType.GET);
	}
}
