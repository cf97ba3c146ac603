/*
 * Unit picker dialog callback: the chosen entry replaces the text of the unit field.
 */
package com.qw.android.activity.drugmanager;

import android.content.DialogInterface;

/** The picked unit fills the unit field. */
public class TabSwitchReceiver implements DialogInterface.OnClickListener {
	private final BoxDrugAddOrlChangeActivity activity;
	private final String[] units;

	public TabSwitchReceiver(BoxDrugAddOrlChangeActivity activity, String[] units) {
		this.activity = activity;
		this.units = units;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes units, so this array must list the units in the same order as the dialog's
		// items.
		activity.unitAddEv.setText(units[which]);
	}
}
