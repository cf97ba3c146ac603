/*
 * Feeds the full product list opened from the factory detail screen, with no cap on rows. getView
 * reuses a passed-in IV_BrandQueryProductMoreList or builds one, then binds the product at that
 * position to it.
 */
package com.android.medicine.activity.quickCheck.factory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.factory.BN_FactoryQueryFactoryProductListBodyData;

/**
 * 厂家药品更多列表适配
 */
public class AD_BrandQueryProductMoreList extends AD_MedicineBase<BN_FactoryQueryFactoryProductListBodyData> {
	private Context context;

	public AD_BrandQueryProductMoreList(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public BN_FactoryQueryFactoryProductListBodyData getItem(int position) {
		return ts.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_BrandQueryProductMoreList iv_FactoryQueryProductMoreList = null;
		// A recycled convertView is cast without a check, so the list must only hand back views
		// this adapter created.
		if (convertView != null) {
			iv_FactoryQueryProductMoreList = (IV_BrandQueryProductMoreList) convertView;

		} else {
			iv_FactoryQueryProductMoreList =  IV_BrandQueryProductMoreList_.build(context);

		}
		iv_FactoryQueryProductMoreList.bind(getItem(position));
		return iv_FactoryQueryProductMoreList;
	}

}
