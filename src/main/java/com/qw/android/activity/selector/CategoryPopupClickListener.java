package com.qw.android.activity.selector;

import android.content.DialogInterface;

/** "Cancel" of the no-more notice closes it. */
public class CategoryPopupClickListener implements DialogInterface.OnClickListener {
	public CategoryPopupClickListener(FactoryListActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
