/*
 * Receives a month of dosing records and groups them by the day part of their operate date. It
 * rebuilds recordsByDate and recordGroups on the activity, hands the groups to the adapter, and
 * swaps the list with the no-data view when nothing came.
 */
package com.qw.android.activity.drugmanager;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qw.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import model.DrugRecord;

/** 1: the month's records, one row per day (their order kept); 2: the message. */
public class DrugRecordHandler extends Handler {
	private final DrugHistoryActivity activity;

	public DrugRecordHandler(DrugHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		DialogUtil.dismissProgressDialog();
		if (msg.what != 1) {
			activity.showShortToast((String) msg.obj);
			return;
		}
		// The obj of a success must be a List of DrugRecord, or the unchecked cast fails later in
		// the loop.
		activity.records = (List<DrugRecord>) msg.obj;
		// The map is cleared first, so records from an earlier load do not mix into the new
		// groups.
		activity.recordsByDate.clear();
		for (DrugRecord record : activity.records) {
			// A null operate date becomes "", so such records share one group keyed by the empty
			// string.
			String operated = record.getOperateDate() == null ? "" : record.getOperateDate();
			// The key is the first 10 characters. A 16-character date is cut to its first 10,
			// while a 7-character one is kept whole as its own key.
			String day = operated.length() >= 10 ? operated.substring(0, 10) : operated;
			List<DrugRecord> group = activity.recordsByDate.get(day);
			if (group == null) {
				group = new ArrayList<DrugRecord>();
				activity.recordsByDate.put(day, group);
			}
			group.add(record);
		}
		// The groups follow the iteration order of recordsByDate.
		activity.recordGroups = new ArrayList<List<DrugRecord>>(activity.recordsByDate.values());
		activity.adapter.setGroups(activity.recordGroups);
		activity.adapter.notifyDataSetChanged();
		boolean empty = activity.recordGroups.isEmpty();
		activity.noDataLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
		activity.listParent.setVisibility(empty ? View.GONE : View.VISIBLE);
	}
}
