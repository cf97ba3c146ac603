/*
 * Applies chronic-disease list results on the UI thread, dismissing the progress dialog first each
 * time. The group result calls markSelectedDiseases, builds a fresh adapter and opens every group.
 * An added result flags the disease at arg1, arg2 as selected and refreshes the rows.
 */
package com.qw.android.activity.guide;

import android.os.Handler;
import android.os.Message;

/** Results of the chronic-disease list: 0 the groups (held ones marked), 16 a disease added (arg1 group, arg2 child), 9 failed (obj the message). */
public class DiseaseGuideHandler extends Handler {
	static final int GROUPS = 0;
	static final int FAILED = 9;
	static final int ADDED = 16;

	private final AddDiseaseGuideItemActivity activity;

	public DiseaseGuideHandler(AddDiseaseGuideItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissProgress();
		switch (msg.what) {
		case GROUPS:
			activity.markSelectedDiseases();
			activity.adapter = activity.new DiseaseExpandableAdapter();
			activity.listView.setAdapter(activity.adapter);
			// Every group is expanded, so no disease row starts hidden.
			for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
				activity.listView.expandGroup(i);
			}
			break;
		case ADDED:
			activity.groups.get(msg.arg1).getDiseases().get(msg.arg2).setSelected(true);
			activity.adapter.notifyDataSetChanged();
			activity.showShortToast("添加成功");
			break;
		case FAILED:
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
