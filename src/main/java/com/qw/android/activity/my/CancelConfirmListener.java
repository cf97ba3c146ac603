/*
 * Holds the list position chosen by the long press. On confirmation, it passes the card at that
 * position in displayedCards to queueCancel.
 */
package com.qw.android.activity.my;

import android.content.DialogInterface;

/** Confirmed: the card is queued for unlinking. */
public class CancelConfirmListener implements DialogInterface.OnClickListener {
	private final MemberCardActivity activity;
	private final int position;

	public CancelConfirmListener(MemberCardActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The position is resolved when the button is tapped, so displayedCards must not have
		// shifted since the dialog opened.
		MemberCardActivity.queueCancel(activity, activity.displayedCards.get(position));
	}
}
