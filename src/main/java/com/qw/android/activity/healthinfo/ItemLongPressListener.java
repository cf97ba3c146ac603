/*
 * On a long press, hands the subscribed item at the stored position to openItem on the view's
 * context, which must implement SubscribeHost.
 */
package com.qw.android.activity.healthinfo;

import android.view.View;

/** A long press on a subscribed item offers to delete it. */
public class ItemLongPressListener implements View.OnLongClickListener {
	private final SlowDieaseSubscribeFragment.SubscribeAdapter adapter;
	private final int position;

	public ItemLongPressListener(SlowDieaseSubscribeFragment.SubscribeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		((SlowDieaseSubscribeFragment.SubscribeHost) v.getContext()).openItem(adapter.getItems().get(position));
		// Returning true consumes the long press, so no normal click follows it.
		return true;
	}
}
