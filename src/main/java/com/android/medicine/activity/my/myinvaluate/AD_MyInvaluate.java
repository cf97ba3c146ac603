/*
 * List adapter that shows pharmacy comments as IV_MyInvaluate rows, with a display type fixed at
 * construction.
 */
package com.android.medicine.activity.my.myinvaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyComment;

public class AD_MyInvaluate extends AD_MedicineBase<BN_PharmacyComment>{
	
	private Context context;
	private int type;

	public AD_MyInvaluate(Context context,int type) {
		super(context);
		this.context = context;
		this.type = type;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		IV_MyInvaluate view = null;
		if (convertView == null) {
			view = IV_MyInvaluate_.build(context);
		}else {
			view = (IV_MyInvaluate) convertView;
		}
		// A recycled convertView is rebound here, and the constructor's type decides how the row's
		// header line is filled.
		view.bind(ts.get(position),type);

		return view;
	}

}
