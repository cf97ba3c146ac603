/*
 * Back button of the by-tag drug list, using the shared back behaviour.
 */
package com.qw.android.activity.smartmedicine.mydrug;

public class BackClickListener extends com.qw.android.activity.BackClickListener {

	public BackClickListener(MyDrugListByTagActivity activity) {
		super(activity);
	}
}
