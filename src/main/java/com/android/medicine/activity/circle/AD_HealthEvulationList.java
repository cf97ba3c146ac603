/*
 * List adapter that shows each BN_HealthCheckVO title in a reusable IV_HealthEvulationList row.
 * Items come from the ts list held by AD_MedicineBase.
 */
package com.android.medicine.activity.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.circle.BN_HealthCheckVO;

public class AD_HealthEvulationList extends AD_MedicineBase<BN_HealthCheckVO> {

	private Context context;

	public AD_HealthEvulationList(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public BN_HealthCheckVO getItem(int position) {
		return ts.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_HealthEvulationList itemView;
		// A recycled convertView is assumed to be an IV_HealthEvulationList, because this adapter
		// only ever returns that type. New rows come from the AndroidAnnotations-built
		// IV_HealthEvulationList_ factory.
		if (convertView != null) {
			itemView = (IV_HealthEvulationList) convertView;
		} else {
			itemView = IV_HealthEvulationList_.build(context);
		}
		itemView.bind(getItem(position));
		return itemView;
	}

}
