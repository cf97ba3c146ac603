/*
 * Long-press handler on the reminder list. It offers two actions and passes the pressed position
 * on to the activity.
 */
package com.qw.android.activity.remind;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.qw.android.util.DialogUtil;

/** A long press on a reminder offers to edit or delete it. */
@SuppressWarnings("rawtypes")
public class ConfirmExitListener implements AdapterView.OnItemLongClickListener {
	private final RemindActivity activity;

	public ConfirmExitListener(RemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, final int position, long id) {
		DialogUtil.showItemsDialog(activity, new String[] { "编辑", "删除" }, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Index 0 is 编辑; every other index goes to confirmDelete.
				if (which == 0) {
					activity.editReminder(position);
				} else {
					activity.confirmDelete(position);
				}
			}
		});
		// Returning true consumes the long press, so no ordinary click follows.
		return true;
	}
}
