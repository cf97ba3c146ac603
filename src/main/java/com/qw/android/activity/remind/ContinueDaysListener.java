/*
 * Dialog button callback for the reminder's duration. It checks the typed number before showing
 * it.
 */
package com.qw.android.activity.remind;

import android.content.DialogInterface;
import android.widget.EditText;

/** Takes the number of days, 1 to 30. */
public class ContinueDaysListener implements DialogInterface.OnClickListener {
	static final int MAX_DAYS = 30;
	private final RemindAddOrChangeActivity activity;
	private final EditText input;

	public ContinueDaysListener(RemindAddOrChangeActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String text = input.getText().toString().trim();
		// Only one to three digits are parsed; anything else becomes 0, which the range check
		// rejects. For example, "45" parses but fails the check, "7" is accepted, and "abc" gives
		// 0.
		int days = text.matches("\\d{1,3}") ? Integer.parseInt(text) : 0;
		if (days < 1 || days > MAX_DAYS) {
			// When the input is rejected, the previously shown value stays.
			activity.showShortToast("持续天数为1到" + MAX_DAYS + "天");
		} else {
			activity.continueDateText.setText(String.valueOf(days));
		}
	}
}
