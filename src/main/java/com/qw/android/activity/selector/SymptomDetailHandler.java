/*
 * Applies the symptom detail screen's results on the Handler's thread. Every case except the
 * favourite one closes the progress dialog.
 */
package com.qw.android.activity.selector;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.qw.android.util.SymptomCache;

import java.util.ArrayList;

import bo.Symptom;
import model.Disease;
import model.SpmInfo;

/**
 * 4: the basic information (a new detail, or the loaded one again); 5: the possible diseases came;
 * 0: lists them; 1: the favourite state; 3: the message.
 */
public class SymptomDetailHandler extends Handler {
	private final SymptomDetailActivity activity;

	public SymptomDetailHandler(SymptomDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 4:
			activity.dismissProgress();
			// A null obj shows the detail already held again. Otherwise obj is an array of the
			// Symptom, its HTML text and the property rows, in that order.
			if (msg.obj != null) {
				Object[] detail = (Object[]) msg.obj;
				activity.detail = (Symptom) detail[0];
				activity.detailInfo = (String) detail[1];
				SymptomCache.properties = (ArrayList<SpmInfo>) detail[2];
			}
			activity.descView.setText(Html.fromHtml(activity.detailInfo == null ? "" : activity.detailInfo));
			activity.buildPropertyList();
			break;
		case 5:
			// Falls into case 0, so a 5 with a new list and a bare 0 render the same way.
			activity.diseases = (ArrayList<Disease>) msg.obj;
			// fall through: the list shows what came
		case 0:
			activity.dismissProgress();
			// diseases must be set before a bare 0 arrives. An empty list swaps the list view for
			// the no-data layout.
			boolean empty = activity.diseases.isEmpty();
			activity.noDataLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
			activity.listView.setVisibility(empty ? View.GONE : View.VISIBLE);
			activity.adapter = activity.new SymptomAdapter(activity.diseases);
			activity.listView.setAdapter(activity.adapter);
			break;
		case 1:
			activity.collected = CollectState.show(activity, msg, activity.collected, activity.collectView,
					activity.collectImage);
			break;
		default:
			activity.dismissProgress();
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
