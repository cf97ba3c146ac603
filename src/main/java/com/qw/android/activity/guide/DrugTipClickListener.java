/*
 * Shows the title and text captured at construction in a dialog, using the tapped view's context.
 */
package com.qw.android.activity.guide;

import android.view.View;
import android.widget.BaseAdapter;

import com.qw.android.util.DialogUtil;

/** Shows an item's tip (title and text) in a dialog. */
public class DrugTipClickListener implements View.OnClickListener {
	private final String title;
	private final String details;

	public DrugTipClickListener(BaseAdapter adapter, String title, String details) {
		this.title = title;
		this.details = details;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.showDialog(v.getContext(), title, details, 0);
	}
}
