/*
 * Applies the choice from the drug type picker. The index picks both the id from
 * SymptomCache.typeList and the label from types, so both must list the types in the same order.
 */
package com.qw.android.activity.drugmanager;

import android.content.DialogInterface;

import com.qw.android.util.SymptomCache;

/** The picked drug type becomes the drug's type. */
public class ConfirmExitListener implements DialogInterface.OnClickListener {
	private final BoxDrugAddOrlChangeActivity activity;
	private final String[] types;

	public ConfirmExitListener(BoxDrugAddOrlChangeActivity activity, String[] types) {
		this.activity = activity;
		this.types = types;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.typeId = SymptomCache.typeList.get(which).getId();
		activity.typeTv.setText(types[which]);
		dialog.dismiss();
	}
}
