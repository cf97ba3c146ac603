/*
 * Alarm icon listener for the by-tag drug list, behaving the same as the main list's.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import model.MyDrugInfo;

public class AlarmClickByTagListener extends AlarmClickListener {

	public AlarmClickByTagListener(MyDrugListByTagActivity.MyDrugListByTagAdapter adapter, MyDrugInfo drug) {
		super(adapter, drug);
	}
}
