/*
 * Asks on a long press whether to delete the box at this position. On confirmation it marks the
 * activity as deleting and runs the activity's delete task on a new thread.
 */
package com.qw.android.activity.drugmanager;

import android.content.DialogInterface;
import android.view.View;

import com.qw.android.util.DialogUtil;

/** A long press on a box asks to delete it. */
public class MessageHandler implements View.OnLongClickListener {
	private final int position;

	public MessageHandler(BoxTypeActivity.BoxTypeAdapter adapter, int position) {
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		final BoxTypeActivity activity = (BoxTypeActivity) v.getContext();
		DialogUtil.createBuilder(activity).setMessage("确定删除该药箱？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// A tap during a save or another delete, or without a network, does
						// nothing.
						if (activity.saving || activity.deleting || !activity.checkNetwork()) {
							return;
						}
						// deleting is set before the thread starts, so a second confirmation is
						// refused until the flag is cleared.
						activity.deleting = true;
						// The task reads selectedPosition to know which box to delete.
						activity.selectedPosition = position;
						activity.progressDialog.show();
						new Thread(activity.task).start();
					}
				}).setNegativeButton("取消", null).show();
		// Returning true consumes the long press, so the box's normal click does not fire as well.
		return true;
	}
}
