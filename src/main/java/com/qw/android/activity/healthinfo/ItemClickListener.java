package com.qw.android.activity.healthinfo;

import android.view.View;

/** Opens the tapped subscribed item's guide messages; it no longer counts as new. */
public class ItemClickListener implements View.OnClickListener {
	private final SlowDieaseSubscribeFragment.SubscribeAdapter adapter;
	private final int position;

	public ItemClickListener(SlowDieaseSubscribeFragment.SubscribeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.getItems().get(position).setUnread(0);
		adapter.notifyDataSetChanged();
		((SlowDieaseSubscribeFragment.SubscribeHost) v.getContext()).showItems(adapter.getItems(), position);
	}
}
