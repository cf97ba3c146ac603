/*
 * Runs on the main thread and fills the history screen from the results of worker threads. Case 32
 * fits the pager to the user list and selects the first page. Case 33 groups the records by date
 * into recordGroups, which backs the list adapter.
 */
package com.qw.android.activity.healthrecord;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qw.android.adapter.HistoryDoserPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import model.CommonPeople;
import model.DrugRecord;

/**
 * 32: the medication users page through the pager, the first is selected; 33: the user's records,
 * one row per day; 34: the message.
 */
public class FetchKeyListener extends Handler {
	private final HealthRecordHistoryActivity activity;

	public FetchKeyListener(HealthRecordHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 32:
			// The adapter is rebuilt for each new list, and the activity becomes the page-change
			// listener before the first user is selected.
			activity.doserList = (List<CommonPeople>) msg.obj;
			activity.pagerAdapter = new HistoryDoserPagerAdapter(activity, activity.doserList);
			activity.doserPager.setAdapter(activity.pagerAdapter);
			activity.doserPager.setOnPageChangeListener(activity);
			activity.selectDoser(0);
			break;
		case 33:
			activity.dayRecords = (List<DrugRecord>) msg.obj;
			// Both the map and the group list are cleared first, so groups from an earlier user or
			// range never mix with the new records.
			activity.recordsByDate.clear();
			for (DrugRecord record : activity.dayRecords) {
				// A record with a null date is grouped under the empty key, so the map never gets
				// a null key.
				String day = record.getDate() == null ? "" : record.getDate();
				List<DrugRecord> group = activity.recordsByDate.get(day);
				if (group == null) {
					group = new ArrayList<DrugRecord>();
					activity.recordsByDate.put(day, group);
				}
				group.add(record);
			}
			activity.recordGroups.clear();
			// The adapter reads recordGroups, so it is notified only after the list has been
			// refilled.
			activity.recordGroups.addAll(activity.recordsByDate.values());
			activity.historyAdapter.notifyDataSetChanged();
			// With no groups, the no-data layout replaces the list; otherwise the list shows and
			// the no-data layout is gone.
			boolean empty = activity.recordGroups.isEmpty();
			activity.noDataLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
			activity.recordList.setVisibility(empty ? View.GONE : View.VISIBLE);
			break;
		// Covers 34, the failure message from the record load.
		default:
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
