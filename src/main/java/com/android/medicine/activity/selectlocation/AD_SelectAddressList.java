/*
 * Shows the user's saved addresses as places to pick. The village is the title, and a detail line
 * is built from the city, county and street address.
 */
package com.android.medicine.activity.selectlocation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.pharmacies.BN_Address;
import com.qw.android.R;

import java.util.List;

/**
 * The user's saved delivery addresses as places to choose a location from: the place (village)
 * and the full address.
 */
public class AD_SelectAddressList extends AD_MedicineBase<BN_Address> {

	/**
	 * The list is handed to the base adapter's setDatas at creation.
	 */
	public AD_SelectAddressList(Context context, List<BN_Address> list) {
		super(context);
		setDatas(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its inflated layout, and both texts are overwritten below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_location_address, parent, false);
		}
		BN_Address address = getItem(position);
		((TextView) convertView.findViewById(R.id.location_title_tv)).setText(address.getVillage());
		// Joins city, county and address with no separator and skips any null part. City "X",
		// county null and address "Y" give "XY".
		StringBuilder detail = new StringBuilder();
		if (address.getCityName() != null) {
			detail.append(address.getCityName());
		}
		if (address.getCountyName() != null) {
			detail.append(address.getCountyName());
		}
		if (address.getAddress() != null) {
			detail.append(address.getAddress());
		}
		((TextView) convertView.findViewById(R.id.location_detail_tv)).setText(detail.toString());
		return convertView;
	}
}
