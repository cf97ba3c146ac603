/*
 * Fetches official messages and answers with everything stored on the phone. imSelectQw sends a
 * GET through the older HTTP entry with no context, so no cached copy is used. The filled
 * BN_QueryOfficialMessageModel returns on EventBus to onEventBackgroundThread, which stores a
 * successful list and posts all stored messages under the caller's eventType.
 */
package com.android.medicineCommon.message;

import android.content.Context;

import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessageList;
import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessageModel;
import com.android.medicineCommon.bean.chat.params.HM_QueryOfficialMessage;
import com.android.medicineCommon.db.officialmsg.OfficialMessageDaoInfc;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;

import de.greenrobot.event.EventBus;

/**
 * Official messages: asks the server, stores the answer on the phone and posts all stored
 * messages as BN_QueryOfficialMessageList (eventType = the asking screen).
 */
public class MessageOfficialHandler {

	private static MessageOfficialHandler instance;

	private final Context context;
	private int taskId;

	private MessageOfficialHandler(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		EventBus.getDefault().register(this);
	}

	public static synchronized MessageOfficialHandler getInstance(Context context, int taskId) {
		if (instance == null) {
			instance = new MessageOfficialHandler(context);
		}
		// Each call overwrites taskId, so the last caller's value is the one read later.
		instance.taskId = taskId;
		return instance;
	}

	public int getTaskId() {
		return taskId;
	}

	/** Asks for official messages; position is unused (-1: after the anchor in params). */
	public void imSelectQw(HM_QueryOfficialMessage params, int position, String eventType) {
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalDataBase.BASE_URL_NEW + "im/official/query", params,
				new BN_QueryOfficialMessageModel(eventType), true, HttpType.GET);
	}

	public void onEventBackgroundThread(BN_QueryOfficialMessageModel model) {
		// Only a full success (resultCode 0 and apiStatus 0) is stored; on failure the stored
		// messages are still posted, so screens get whatever the phone already has.
		if (model.getResultCode() == 0 && model.getBody() != null && model.getBody().getApiStatus() == 0) {
			OfficialMessageDaoInfc.getInstance().saveMsgs(context, model.getBody().getList());
		}
		BN_QueryOfficialMessageList out = new BN_QueryOfficialMessageList();
		// The event type set in imSelectQw travels back through the model, so the asking screen
		// can pick out its answer.
		out.setEventType(model.getEventType());
		out.setOfficialMessageList(OfficialMessageDaoInfc.getInstance().getAllMsg(context));
		EventBus.getDefault().post(out);
	}
}
