/*
 * Fetches consult notices from the server and keeps them on the phone per signed-in passport.
 * httpGetAll sends a GET task tagged TASKID_GET_ALL; its answer comes back on EventBus to
 * onEventBackgroundThread, which saves successful notices, replaces the body's list with
 * everything stored for that passport and posts the body.
 */
package com.android.medicineCommon.message;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicineCommon.bean.message.BN_ConsultPharmacistNotiBody;
import com.android.medicineCommon.bean.message.ET_ConsultPharmacistNoti;
import com.android.medicineCommon.bean.message.httpParams.HM_ConsultPharmacistNoti;
import com.android.medicineCommon.db.consult_pharmacist_noti.ConsultPharmacistNoti;
import com.android.medicineCommon.db.consult_pharmacist_noti.ConsultPharmacistNotiManager;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * Consult notices: asks the server, stores them for the signed-in passport and posts the answer
 * body (BN_ConsultPharmacistNotiBody) with the stored list.
 */
public class ConsultPharmacistNotiHandler {

	private static ConsultPharmacistNotiHandler instance;

	private final Context context;

	private ConsultPharmacistNotiHandler(Context context) {
		// The application context is kept when there is one, so the singleton does not hold on to
		// a screen.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// Registering here is what routes the ET_ConsultPharmacistNoti answers to
		// onEventBackgroundThread.
		EventBus.getDefault().register(this);
	}

	public static synchronized ConsultPharmacistNotiHandler getInstance(Context context) {
		if (instance == null) {
			instance = new ConsultPharmacistNotiHandler(context);
		}
		return instance;
	}

	public void httpGetAll(HM_ConsultPharmacistNoti params) {
		HM_HttpTask task = API_Common.createHttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW + "consult/notice/query",
				params, new ET_ConsultPharmacistNoti(ET_ConsultPharmacistNoti.TASKID_GET_ALL, new BN_ConsultPharmacistNotiBody()));
		API_Common.invokeServerInterface(task);
	}

	public void onEventBackgroundThread(ET_ConsultPharmacistNoti et) {
		// Other task ids, or a body of another type, are left to other subscribers.
		if (et.taskId != ET_ConsultPharmacistNoti.TASKID_GET_ALL || !(et.httpResponse instanceof BN_ConsultPharmacistNotiBody)) {
			return;
		}
		BN_ConsultPharmacistNotiBody body = (BN_ConsultPharmacistNotiBody) et.httpResponse;
		if (body.getApiStatus() == 0) {
			// With no one signed in the passport id is "", and notices are stored and read under
			// that key.
			String passportId = new Utils_SharedPreferences(context, "qzspInfo").getString("S_USER_PASSPORTID", "");
			ConsultPharmacistNotiManager.getInstance().saveConsults(context, passportId, body.getConsults());
			// The posted list is the stored one, so it also holds notices saved by earlier calls.
			body.setConsults(ConsultPharmacistNotiManager.getInstance().queryConsultPharmacistsByPassprot(context, passportId));
		} else if (body.getConsults() == null) {
			// On a failed status a missing list becomes empty; a list the server did send is kept.
			body.setConsults(new ArrayList<ConsultPharmacistNoti>());
		}
		EventBus.getDefault().post(body);
	}
}
