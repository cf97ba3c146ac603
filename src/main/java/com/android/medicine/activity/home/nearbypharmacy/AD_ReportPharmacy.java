/*
 * Lists complaint types for reporting a pharmacy. It reads items from the inherited list ts and
 * hands each one, with its position, to an IV_ReportPharmacy row view.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.nearbypharmacy.BN_MbrComplaintQueryTypesBodyList;

public class AD_ReportPharmacy extends AD_MedicineBase<BN_MbrComplaintQueryTypesBodyList> {

	private Context mContext;

	public AD_ReportPharmacy(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return ts.size();
	}

	@Override
	public BN_MbrComplaintQueryTypesBodyList getItem(int position) {
		return ts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		IV_ReportPharmacy iv_MyCouponOrder;
		if (convertView == null) {
			// A row is built only when no view is recycled; otherwise the given view is rebound.
			// bind also receives the row position along with the item.
			iv_MyCouponOrder = IV_ReportPharmacy_.build(mContext);
		} else {
			iv_MyCouponOrder = (IV_ReportPharmacy) convertView;
		}
		iv_MyCouponOrder.bind(ts.get(position), position);
		return iv_MyCouponOrder;
	}

}
