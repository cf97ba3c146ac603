/*
 * Handler of the drug name search that appends each fresh page of results to the list and advances
 * the page index.
 */
package com.qw.android.activity.healthrecord;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import bo.Drug;

/** 1: a page of drug names for the current keyword joins the list; 2: the message. */
public class ConnectivityReceiver extends Handler {
	private final HealthRecordMedicalSearchActivity activity;

	public ConnectivityReceiver(HealthRecordMedicalSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			activity.showShortToast((String) msg.obj);
			return;
		}
		Object[] page = (Object[]) msg.obj;
		// Stale answers are dropped: obj[0] must equal the keyword now typed and arg1 the page now
		// expected, so a late answer for an older keyword never joins the list.
		if (!page[0].equals(activity.keyword) || msg.arg1 != activity.pageIndex) {
			return;
		}
		List<Drug> names = (List<Drug>) page[1];
		activity.medicalNames.addAll(names);
		// An empty page leaves pageIndex unchanged, so the same page is requested again next time.
		if (!names.isEmpty()) {
			activity.pageIndex++;
		}
		activity.medicalSearchAdapter.notifyDataSetChanged();
	}
}
