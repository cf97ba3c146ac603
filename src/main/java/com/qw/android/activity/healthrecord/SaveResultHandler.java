/*
 * Applies on the main thread the results that a calendar page's loaders post to its
 * CalendarFragment. Monthly counts rebuild the day grid's adapter, and a day's records go up to
 * HealthRecordActivity.
 */
package com.qw.android.activity.healthrecord;

import android.os.Handler;
import android.os.Message;
import android.widget.GridView;
import android.widget.Toast;

import com.qw.android.R;
import com.qw.android.adapter.CalendarAdapter;
import com.qw.android.util.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

import model.DrugRecord;
import model.MonthlyCount;

/** 600: the month's counts mark its days; 620: the day's records show on the screen; 601: the message. */
public class SaveResultHandler extends Handler {
	private final CalendarFragment fragment;

	public SaveResultHandler(CalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// A message that arrives after the fragment has left its activity is dropped, since every
		// branch needs that activity.
		if (fragment.getActivity() == null) {
			return;
		}
		switch (msg.what) {
		case 600:
			fragment.records = (List<MonthlyCount>) msg.obj;
			// The adapter's month comes from the page index stored under PAGE_KEY in the
			// fragment's arguments, so each page keeps its own month.
			fragment.adapter = new CalendarAdapter(fragment.getActivity(),
					CalendarUtil.calendarForPage(fragment.getArguments().getInt(CalendarFragment.PAGE_KEY)), fragment.records);
			// The view may already be gone, but the new adapter is still kept on the fragment.
			if (fragment.getView() != null) {
				((GridView) fragment.getView().findViewById(R.id.calendarView)).setAdapter(fragment.adapter);
			}
			break;
		case 620:
			// A null list becomes an empty one, so showRecords is never given null.
			List<DrugRecord> records = msg.obj == null ? new ArrayList<DrugRecord>() : (List<DrugRecord>) msg.obj;
			((HealthRecordActivity) fragment.getActivity()).showRecords(records);
			break;
		// Any other code, 601 included, is taken to carry a String message in obj.
		default:
			Toast.makeText(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
