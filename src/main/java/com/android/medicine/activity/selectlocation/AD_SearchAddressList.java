package com.android.medicine.activity.selectlocation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.pharmacies.BN_LocationAddress;
import com.qw.android.R;

import java.util.List;

/**
 * Places to choose a location from (the history of chosen places, or search results): the place's
 * name and its detailed address.
 */
public class AD_SearchAddressList extends AD_MedicineBase<BN_LocationAddress> {

	public AD_SearchAddressList(Context context, List<BN_LocationAddress> list) {
		super(context);
		setDatas(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_location_address, parent, false);
		}
		BN_LocationAddress info = getItem(position);
		((TextView) convertView.findViewById(R.id.location_title_tv)).setText(info.getZoneName());
		((TextView) convertView.findViewById(R.id.location_detail_tv)).setText(info.getDetailAddress());
		return convertView;
	}
}
