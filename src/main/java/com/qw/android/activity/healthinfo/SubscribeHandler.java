/*
 * Main-thread Handler of the subscription fragment. It either turns the followed guide items into
 * Disease objects for the chooser screen, or shows the list of subscribed messages.
 */
package com.qw.android.activity.healthinfo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import model.Disease;
import model.GuideMessage;

/**
 * 140: opens the chronic-disease chooser with the followed diseases (obj) marked; 150: lists the
 * subscribed guide messages (obj).
 */
public class SubscribeHandler extends Handler {
	private final SlowDieaseSubscribeFragment fragment;

	public SubscribeHandler(SlowDieaseSubscribeFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after the fragment has lost its activity are ignored.
		if (fragment.activity == null) {
			return;
		}
		if (msg.what == 140) {
			ArrayList<Disease> followed = new ArrayList<Disease>();
			// Each followed item maps its id, its title as the name and its flag as extra, so the
			// chooser receives the followed diseases already filled in.
			for (GuideMessage item : (List<GuideMessage>) msg.obj) {
				Disease disease = new Disease();
				disease.setId(item.getId());
				disease.setName(item.getTitle());
				disease.setExtra(item.getFlag());
				followed.add(disease);
			}
			Intent intent = new Intent(fragment.activity, AddDiseaseGuideItemActivity.class);
			intent.putExtra("data", followed);
			// Request code 1 tags the result that comes back from the chooser.
			fragment.startActivityForResult(intent, 1);
			fragment.activity.applyTransition("in");
		} else if (msg.what == 150) {
			fragment.items = (List<GuideMessage>) msg.obj;
			fragment.adapter.setItems(fragment.items);
			fragment.adapter.notifyDataSetChanged();
			// The warning shows only when the list is empty.
			fragment.warningLayout.setVisibility(fragment.items.size() > 0 ? View.GONE : View.VISIBLE);
		}
	}
}
