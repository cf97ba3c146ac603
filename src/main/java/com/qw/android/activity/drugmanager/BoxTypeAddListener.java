/*
 * Starts adding a box named by the input field. A blank name shows a hint. The saving and deleting
 * flags keep a single request in flight until BoxTypeHandler clears them.
 */
package com.qw.android.activity.drugmanager;

import android.view.View;

/** Adds a box of the typed name. */
public class BoxTypeAddListener implements View.OnClickListener {
	private final BoxTypeActivity activity;

	public BoxTypeAddListener(BoxTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String name = activity.nameInput.getText().toString().trim();
		if (name.length() == 0) {
			activity.showInputHint("药箱名称");
			return;
		}
		if (activity.saving || activity.deleting || !activity.checkNetwork()) {
			return;
		}
		activity.saving = true;
		activity.selectedName = name;
		activity.progressDialog.show();
		new Thread(activity.task).start();
	}
}
