/*
 * A click listener that only closes the dialog it was given; the activity passed to the
 * constructor is not kept.
 */
package com.qw.android.activity.my;

import android.app.Dialog;
import android.view.View;

/** Keeps the favourite: the question closes. */
public class ChatMessage implements View.OnClickListener {
	private final Dialog dialog;

	public ChatMessage(MyCollectActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
