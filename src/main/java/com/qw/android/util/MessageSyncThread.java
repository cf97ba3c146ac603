/*
 * Thread that posts the service's passport id to the drug-box product query. On success it
 * replaces service.contactList with the returned drug list; on failure it logs the message and
 * keeps the old list.
 */
package com.qw.android.util;

import com.qw.android.R;
import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.DrugInfo;

/**
 * MessageService 的药箱药品同步：取当前帐号药箱里的全部药品（/dbox/queryDBoxProductListByStatus，不限状态）。
 */
public class MessageSyncThread extends Thread {

	private static final int PAGE_SIZE = 100;

	private final MessageService service;

	public MessageSyncThread(MessageService service) {
		this.service = service;
	}

	@Override
	public void run() {
		String url = service.getString(R.string.url) + "/dbox/queryDBoxProductListByStatus";
		// An empty status with page 1 of size 100 asks for every status, but returns at most the
		// first 100 items.
		JSONObject answer = ApiRequest.post(url, ApiRequest.json("passportId", service.passportId, "status", "",
				"currPage", 1, "pageSize", PAGE_SIZE));
		if (ApiRequest.isOk(answer)) {
			service.contactList = ApiRequest.list(answer, DrugInfo.class);
		} else {
			Logger.e("MessageService", "queryDBoxProductListByStatus: " + ApiRequest.message(answer));
		}
	}
}
