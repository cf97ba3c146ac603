package com.android.medicineCommon.message.easychat;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.bean.message.easychat.BN_GetAllSessionBody;
import com.android.medicineCommon.bean.message.easychat.ET_GetAllSession;
import com.android.medicineCommon.bean.message.easychat.HM_GetAllSession;
import com.android.medicineCommon.bean.message.easychat.HM_SessionHandle;
import com.android.medicineCommon.db.easychat.P2PMsgListMgr;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.event.EventBus;

/**
 * Server calls of the expert chats. The session list answer is stored on the phone
 * (P2PMsgListMgr), then ET_GetAllSession(TASKID_GET_SESSION_REFRESH) tells the screens to reload.
 */
public class API_EasyChat {

	private static SessionSaver saver;

	/** Stores a session list answer for the signed-in passport. */
	public static class SessionSaver {

		private final Context context;

		SessionSaver(Context context) {
			this.context = context;
		}

		public void onEventMainThread(ET_GetAllSession et) {
			if (et.taskId != ET_GetAllSession.TASKID_GETALLSESSION || !(et.httpResponse instanceof BN_GetAllSessionBody)) {
				return;
			}
			BN_GetAllSessionBody body = (BN_GetAllSessionBody) et.httpResponse;
			if (body.getApiStatus() != 0) {
				return;
			}
			String passportId = new Utils_SharedPreferences(context, "qzspInfo").getString("S_USER_PASSPORTID", "");
			P2PMsgListMgr.getInstance().saveSessions(context, passportId, body.getSessions());
			EventBus.getDefault().post(new ET_GetAllSession(ET_GetAllSession.TASKID_GET_SESSION_REFRESH, null));
		}
	}

	private static synchronized void ensureSaver(Context context) {
		if (saver == null && context != null) {
			saver = new SessionSaver(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
		// registered on the bus in use (a new process, or a test's fresh bus, starts with none)
		if (saver != null && !EventBus.getDefault().isRegistered(saver)) {
			EventBus.getDefault().register(saver);
		}
	}

	/** The user's expert chat sessions. */
	public static void getAllSession(Context context, HM_GetAllSession params) {
		ensureSaver(context);
		HM_HttpTask task = API_Common.createHttpTask(context, HttpType.GET, FinalDataBase.BASE_URL_NEW + "im/easychat/session/all",
				params, new ET_GetAllSession(ET_GetAllSession.TASKID_GETALLSESSION, new BN_GetAllSessionBody()));
		API_Common.invokeServerInterface(task);
	}

	/** Marks all expert chats read. */
	public static void p2pAllRead(Context context, HM_SessionHandle params) {
		HM_HttpTask task = API_Common.createHttpTask(context, HttpType.PUT, FinalDataBase.BASE_URL_NEW + "im/easychat/session/read/all",
				params, new ET_GetAllSession(ET_GetAllSession.TASKID_P2P_ALL_READ, new MedicineBaseModelBody()));
		API_Common.invokeServerInterface(task);
	}

	/** Deletes one expert chat session. */
	public static void p2pSessionDel(Context context, HM_SessionHandle params) {
		HM_HttpTask task = API_Common.createHttpTask(context, HttpType.DELETE, FinalDataBase.BASE_URL_NEW + "im/easychat/session/remove",
				params, new ET_GetAllSession(ET_GetAllSession.TASKID_P2P_SESSION_DEL, new MedicineBaseModelBody()));
		API_Common.invokeServerInterface(task);
	}
}
