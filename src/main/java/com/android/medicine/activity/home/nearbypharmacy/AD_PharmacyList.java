/*
 * Adapter for the nearby pharmacy list that hands each row to an IV_PharmacyList view. It passes
 * along the item, the login flag and the nearby-pharmacy source marker. Items and count come from
 * AD_MedicineBase.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.nearbypharmacy.BN_Pharmacy;

/**
 * 附近药房列表
 */
public class AD_PharmacyList extends AD_MedicineBase<BN_Pharmacy> {
	private Context context;

	private boolean ISLOGIN;// 是否登录

	private int isNearbyPharmacy = 0;// 是否来源于附近药房

	public AD_PharmacyList(Context context, boolean ISLOGIN, int isNearbyPharmacy) {
		super(context);
		this.context = context;
		this.ISLOGIN = ISLOGIN;
		this.isNearbyPharmacy = isNearbyPharmacy;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		IV_PharmacyList iv_PharmacyList;
		if (convertView == null) {
			// A new row view is built only when none is recycled. A recycled convertView is cast
			// back and rebound with the current item and flags.
			iv_PharmacyList = IV_PharmacyList_.build(context);
		} else {
			iv_PharmacyList = (IV_PharmacyList) convertView;
		}
		iv_PharmacyList.bind(getItem(position), iv_PharmacyList, ISLOGIN,
				isNearbyPharmacy);

		return iv_PharmacyList;

	}

}
