/*
 * Handles the class loader's replies and, once the classes show, taps on them, opening the
 * small-class screen with the tapped class's id and name.
 */
package com.qw.android.activity.smartmedicine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import entity.RecommendClass;

/** 0: shows the classes; a tapped class opens its drugs and knowledge. 1: the failure message. */
public class RecommendClassHandler extends Handler implements AdapterView.OnItemClickListener {
	private final RecommendBigClassActivity activity;

	public RecommendClassHandler(RecommendBigClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		if (msg.what == 0) {
			// The adapter and the tap listener are attached together and only on success, so no
			// tap can reach a class before the classes are loaded.
			activity.classListView.setAdapter(activity.adapter);
			activity.classListView.setOnItemClickListener(this);
		} else {
			activity.showShortToast((String) msg.obj);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes classes directly, with no bounds check.
		RecommendClass item = activity.classes.get(position);
		Bundle extras = new Bundle();
		extras.putString("classId", item.getId());
		extras.putString("className", item.getName());
		activity.startActivityWithExtras(activity, RecommendSmallClassActivity.class, false, "in", extras);
	}
}
