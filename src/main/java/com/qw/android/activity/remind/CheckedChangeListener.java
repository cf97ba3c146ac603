/*
 * Switch callback on the reminder editor. The note section's visibility follows the switch, and
 * GONE also removes the section's space from the layout.
 */
package com.qw.android.activity.remind;

import android.view.View;
import android.widget.CompoundButton;

/** The note switch shows or hides the note. */
public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final RemindAddOrChangeActivity activity;

	public CheckedChangeListener(RemindAddOrChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.noteLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
	}
}
