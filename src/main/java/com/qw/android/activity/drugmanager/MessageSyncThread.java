package com.qw.android.activity.drugmanager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.qw.android.util.SymptomCache;

/** A box is the chosen type: its index among the drug types goes back as "which". */
public class MessageSyncThread implements View.OnClickListener {
	private final int position;

	public MessageSyncThread(BoxTypeActivity.BoxTypeAdapter adapter, int position) {
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		BoxTypeActivity activity = (BoxTypeActivity) v.getContext();
		int which = SymptomCache.getTypeIndex(SymptomCache.items.get(position).getId());
		Intent data = new Intent();
		data.putExtra("which", which < 0 ? position : which);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
		activity.overrideTransition("out");
	}
}
