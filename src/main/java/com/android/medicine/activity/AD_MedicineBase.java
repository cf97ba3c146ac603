/*
 * Adapter base for the program's lists, whose getItem returns ts.get(position) for the given
 * position.
 */
package com.android.medicine.activity;

import android.content.Context;

import com.android.uiUtils.AD_Base;

/**
 * List adapter base of the program's screens.
 */
public abstract class AD_MedicineBase<T> extends AD_Base<T> {

	public AD_MedicineBase() {
		super();
	}

	public AD_MedicineBase(Context context) {
		super(context);
	}

	@Override
	public T getItem(int position) {
		return ts.get(position);
	}
}
