package com.qw.android.activity.healthinfo;

import android.view.View;
import android.widget.AdapterView;

/** A long press on a row of the subscription list offers to delete the item. */
public class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private final SlowDieaseSubscribeFragment fragment;

	public ItemLongClickListener(SlowDieaseSubscribeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.callback.openItem(fragment.adapter.getItems().get(position));
		return true;
	}
}
