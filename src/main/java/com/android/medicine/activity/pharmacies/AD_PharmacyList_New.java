/*
 * Adapter for nearby pharmacies whose rows are IV_PharmacyList_New views built through
 * IV_PharmacyList_New_.build; each row view binds its own item, and item storage comes from
 * AD_MedicineBase.
 */
package com.android.medicine.activity.pharmacies;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyNew;

public class AD_PharmacyList_New extends AD_MedicineBase<BN_PharmacyNew> {

	private Context context;
	public AD_PharmacyList_New(Context mContext) {
		super(mContext);
		this.context = mContext;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_PharmacyList_New pharmacyList_new;
		// A recycled view is cast directly, so this adapter must only ever get back rows it built
		// itself.
		if(convertView == null){
			pharmacyList_new = IV_PharmacyList_New_.build(context);
		}else{
			pharmacyList_new = (IV_PharmacyList_New)convertView;
		}
		// The row receives both the item and itself.
		pharmacyList_new.bind(getItem(position), pharmacyList_new);

		return pharmacyList_new;
	}
}
