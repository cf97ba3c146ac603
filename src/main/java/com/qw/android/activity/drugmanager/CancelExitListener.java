package com.qw.android.activity.drugmanager;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back closes a request's progress dialog; the request goes on and its answer still comes. */
public class CancelExitListener implements DialogInterface.OnKeyListener {
	public CancelExitListener(BoxDrugAddOrlChangeActivity activity) {
	}

	protected CancelExitListener() {
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			dialog.dismiss();
			return true;
		}
		return false;
	}
}
