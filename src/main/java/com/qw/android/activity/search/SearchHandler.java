/*
 * Runs the search screen's replies on the UI thread. The bundle is built for every message from
 * the activity's current keyword and selected id. Those two must therefore be set before a 1, 2 or
 * 3 message is handled.
 */
package com.qw.android.activity.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import bn.QuestionClickListener;
import bean.SymptomWrapper;

import java.util.List;

/**
 * 0: the keywords matching the typed text. 1: a disease keyword was chosen, its diseases open. 2:
 * a drug keyword was chosen, its drugs open. 3: the chosen symptom keyword's symptoms open.
 */
public class SearchHandler extends Handler {
	private final SearchActivity activity;

	public SearchHandler(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		Bundle bundle = new Bundle();
		bundle.putString("keyword", activity.keyword);
		bundle.putString("kwId", activity.selectedId);
		switch (msg.what) {
		case 0:
			// obj holds the keyword list from SearchRunnable; it replaces historyItems and the
			// adapter's data.
			List<QuestionClickListener> items = (List<QuestionClickListener>) msg.obj;
			activity.historyItems = items;
			// The history views are hidden once results arrive; an empty list shows the no-record
			// layout in place of the list.
			activity.clearHistoryLayout.setVisibility(View.GONE);
			activity.noHistoryLayout.setVisibility(View.GONE);
			activity.noSearchRecordLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
			activity.resultListView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
			activity.searchAdapter.setData(items);
			activity.searchAdapter.notifyDataSetChanged();
			break;
		case 1:
			// Cases 1 and 2 ignore obj and only pass the keyword and kwId on.
			activity.startActivityWithExtras(activity, MedicalInfoDiseaseActivity.class, false, "in", bundle);
			break;
		case 2:
			activity.startActivityWithExtras(activity, SearchProductListActivity.class, false, "in", bundle);
			break;
		case 3:
			SymptomWrapper wrapper = (SymptomWrapper) msg.obj;
			// An empty symptom list stays on this screen with a toast; otherwise the whole wrapper
			// travels as a Serializable extra.
			if (wrapper.getSymptoms().isEmpty()) {
				activity.showNoDataToast();
			} else {
				bundle.putSerializable("symptoms", wrapper);
				activity.startActivityWithExtras(activity, SearchSymptomActivity.class, false, "in", bundle);
			}
			break;
		default:
			break;
		}
	}
}
