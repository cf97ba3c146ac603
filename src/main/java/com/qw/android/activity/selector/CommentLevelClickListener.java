package com.qw.android.activity.selector;

import android.view.View;
import android.widget.AdapterView;

/** A rating of the popup (全部, 好, 一般, 差) filters the once-used drugs by it. */
public class CommentLevelClickListener implements AdapterView.OnItemClickListener {
	private final OnceDrugActivity activity;
	private final String[] levels;

	public CommentLevelClickListener(OnceDrugActivity activity, String[] levels) {
		this.activity = activity;
		this.levels = levels;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.commentPopup.dismiss();
		activity.commentTv.setText(levels[position]);
		activity.text = levels[position];
		activity.selectedIndex = position;
		OnceDrugFilter.reload(activity);
	}
}
