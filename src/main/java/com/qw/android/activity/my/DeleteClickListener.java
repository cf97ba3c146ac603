/*
 * A row's delete button reaches its activity through the view tree, not through the adapter.
 */
package com.qw.android.activity.my;

import android.view.View;
import android.view.ViewParent;
import android.widget.ListView;

/** The row's delete mark asks whether to unlink its card. */
public class DeleteClickListener implements View.OnClickListener {
	private final int position;

	public DeleteClickListener(MemberCardActivity.MemberCardAdapter adapter, int position) {
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ViewParent parent = v.getParent();
		// This climbs the parents until a ListView is found. If the button is not inside a
		// ListView, parent ends null and the tap does nothing.
		while (parent != null && !(parent instanceof ListView)) {
			parent = parent.getParent();
		}
		if (parent != null) {
			// The ListView's context must be a MemberCardActivity for this cast to hold.
			MemberCardActivity.showCancelConfirm((MemberCardActivity) ((ListView) parent).getContext(), position);
		}
	}
}
