/*
 * Gathers the session ids into one JSON array, posts them in a single request and saves any
 * pharmacies returned as followed entries for the current passport.
 */
package com.qw.android.activity.smartmedicine;

import model.ChatSession;
import model.Pharmacy;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;

import dao.AttentionDataManager;

import org.json.JSONArray;

import java.util.List;

/**
 * Looks up the pharmacies behind the sessions not stored yet (store/queryBranhGroupByStoreAcc) and
 * stores them, so their conversations show.
 */
public class SessionSyncRunnable implements Runnable {
	private final OfficialChatActivity activity;
	private final List<ChatSession> sessions;

	public SessionSyncRunnable(OfficialChatActivity activity, List<ChatSession> sessions) {
		this.activity = activity;
		this.sessions = sessions;
	}

	@Override
	public void run() {
		JSONArray accounts = new JSONArray();
		for (ChatSession session : sessions) {
			// Ids are sent as they are, so a duplicated session is sent twice.
			accounts.put(session.getSessionId());
		}
		List<Pharmacy> pharmacies = ApiRequest.list(ApiRequest.post(activity.groupUrl, ApiRequest.json("storeAccs", accounts)),
				Pharmacy.class);
		// An empty result writes nothing, so the stored attention data stays unchanged.
		if (!pharmacies.isEmpty()) {
			new AttentionDataManager(activity, BaseActivity.secondaryPassportId).saveAttention(pharmacies);
		}
	}
}
