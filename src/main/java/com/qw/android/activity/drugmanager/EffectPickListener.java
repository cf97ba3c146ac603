/*
 * Turns the effect picked in the dialog into the comment's effect code and shows its label.
 */
package com.qw.android.activity.drugmanager;

import android.content.DialogInterface;

/** The picked effect (好 1, 一般 2, 差 3) goes into the comment. */
public class EffectPickListener implements DialogInterface.OnClickListener {
	private final BoxDrugCommentActivity activity;
	private final String[] items;

	public EffectPickListener(BoxDrugCommentActivity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes items, so the dialog must list the same array this listener holds.
		activity.haveTv.setText(items[which]);
		// The index starts at 0, but the stored code starts at 1, so the first item is stored as
		// 1.
		activity.commentRequest.setEffect(which + 1);
	}
}
