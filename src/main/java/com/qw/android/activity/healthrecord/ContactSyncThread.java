package com.qw.android.activity.healthrecord;

import com.qw.android.activity.ApiRequest;

import org.json.JSONObject;

import bo.Drug;

/**
 * Loads a page of drug names for the typed keyword (/drug/getSearchKeywords): 1 with them (arg1: the
 * page), 2 with the message. An answer for a keyword no longer typed is dropped by the Handler.
 */
public class ContactSyncThread implements Runnable {
	private final HealthRecordMedicalSearchActivity activity;
	private final String keyword;
	private final int pageIndex;
	private final int pageSize;

	public ContactSyncThread(HealthRecordMedicalSearchActivity activity, String keyword, int pageIndex, int pageSize) {
		this.activity = activity;
		this.keyword = keyword;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public void run() {
		if (keyword == null || keyword.length() == 0) {
			return;
		}
		JSONObject answer = ApiRequest.post(activity.keywordsUrl, ApiRequest.json("keyword", keyword, "currPage", pageIndex,
				"pageSize", pageSize));
		if (ApiRequest.isOk(answer)) {
			activity.handler.obtainMessage(1, pageIndex, 0, new Object[] { keyword, ApiRequest.list(answer, Drug.class) })
					.sendToTarget();
		} else {
			activity.handler.obtainMessage(2, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
