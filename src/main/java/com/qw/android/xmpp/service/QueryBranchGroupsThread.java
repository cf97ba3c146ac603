/*
 * Builds a JSON array of the friend JIDs of the given sessions, posts it as "storeAccs" to the URL
 * and saves the pharmacies the reply lists as followed in the service's message store. The public
 * constructor takes the URL from the service's serverUrl, while the package one lets a subclass
 * pass its own.
 */
package com.qw.android.xmpp.service;

import model.ChatSession;
import model.Pharmacy;

import com.qw.android.activity.ApiRequest;

import org.json.JSONArray;

import java.util.List;

/** Looks up the pharmacies behind chat accounts (store/queryBranhGroupByStoreAcc) and stores them as followed. */
public class QueryBranchGroupsThread implements Runnable {
	private final QZAPPService service;
	private final String url;
	private final List<ChatSession> sessions;

	public QueryBranchGroupsThread(QZAPPService service, List<ChatSession> sessions) {
		this(service, service.serverUrl, sessions);
	}

	QueryBranchGroupsThread(QZAPPService service, String url, List<ChatSession> sessions) {
		this.service = service;
		this.url = url;
		this.sessions = sessions;
	}

	@Override
	public void run() {
		JSONArray accounts = new JSONArray();
		for (ChatSession session : sessions) {
			accounts.put(session.getFriendJid());
		}
		List<Pharmacy> pharmacies = ApiRequest.list(ApiRequest.post(url, ApiRequest.json("storeAccs", accounts)), Pharmacy.class);
		// An empty reply leaves the stored pharmacies as they are.
		if (!pharmacies.isEmpty()) {
			service.messageStore.saveAttention(pharmacies);
		}
	}
}
