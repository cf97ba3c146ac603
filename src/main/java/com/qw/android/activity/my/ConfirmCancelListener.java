/*
 * Confirms the removal of a favourite. The item's id and content type are held until the confirm
 * button is tapped.
 */
package com.qw.android.activity.my;

import android.app.Dialog;
import android.view.View;

/** Confirmed: the favourite is removed. */
public class ConfirmCancelListener implements View.OnClickListener {
	private final MyCollectActivity activity;
	private final Dialog dialog;
	private final String objId;
	private final int contentType;

	public ConfirmCancelListener(MyCollectActivity activity, Dialog dialog, String objId, int contentType) {
		this.activity = activity;
		this.dialog = dialog;
		this.objId = objId;
		this.contentType = contentType;
	}

	@Override
	public void onClick(View v) {
		// The dialog closes before collectItem runs, so it is gone even if the request then fails.
		dialog.dismiss();
		activity.collectItem(objId, contentType);
	}
}
