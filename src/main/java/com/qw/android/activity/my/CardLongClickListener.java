/*
 * A long press records the row in selectedIndex and shows the operations list. Choosing the first
 * item opens the unlink confirmation for that row.
 */
package com.qw.android.activity.my;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.qw.android.util.DialogUtil;

/** A long press offers the card operations; the first unlinks the card. */
public class CardLongClickListener implements AdapterView.OnItemLongClickListener {
	private final MemberCardActivity activity;

	public CardLongClickListener(MemberCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		// Positions at or past the number of cards are refused, and returning false leaves the
		// long press unconsumed.
		if (position >= activity.displayedCards.size()) {
			return false;
		}
		activity.selectedIndex = position;
		DialogUtil.createBuilder(activity).setItems(activity.operations, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only item 0 is handled; any other choice does nothing here.
				if (which == 0) {
					MemberCardActivity.showCancelConfirm(activity, position);
				}
			}
		}).show();
		return true;
	}
}
