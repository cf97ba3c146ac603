/*
 * Adapts factory list entries into rows for a list view: getView binds the entry at a position to
 * an IV_BrandQueryList, reusing the view the list passes back when there is one and building a new
 * one through IV_BrandQueryList_.build otherwise, so each row view is inflated once and then
 * rebound.
 */
package com.android.medicine.activity.quickCheck.factory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.factory.BN_FactoryQueryFactoryListBodyData;

/**
 * 厂家Adapter
 */
public class AD_BrandQueryList extends AD_MedicineBase<BN_FactoryQueryFactoryListBodyData> {
	private Context context;

	public AD_BrandQueryList(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public BN_FactoryQueryFactoryListBodyData getItem(int position) {
		return ts.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_BrandQueryList ivfactoryQueryList = null;
		if (convertView != null) {

			ivfactoryQueryList = (IV_BrandQueryList) convertView;

		} else {
			ivfactoryQueryList = IV_BrandQueryList_.build(context);

		}
		ivfactoryQueryList.bind(getItem(position));
		return ivfactoryQueryList;
	}

}
