/*
 * Feeds the product grid on the factory detail screen and caps how many tiles it shows. getView
 * binds each product entry to an IV_BrandQueryProductList, reusing a recycled view or building a
 * new one.
 */
package com.android.medicine.activity.quickCheck.factory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.factory.BN_FactoryQueryFactoryProductListBodyData;

/**
 * 厂家详情界面药品适配器
 */
public class AD_BrandQueryProductList extends AD_MedicineBase<BN_FactoryQueryFactoryProductListBodyData> {
	private Context context;

	public AD_BrandQueryProductList(Context context) {
		super(context);
		this.context = context;
	}

	// 只显示6条数据
	@Override
	public int getCount() {
		// With 9 products getCount reports 6, so the grid never asks getView for positions 6 to 8.
		// With 4 products it reports 4.
		return ts.size() <= 6 ? ts.size() : 6;
	}

	@Override
	public BN_FactoryQueryFactoryProductListBodyData getItem(int position) {
		return ts.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_BrandQueryProductList iv_FactoryQueryProductList = null;
		if (convertView != null) {
			iv_FactoryQueryProductList = (IV_BrandQueryProductList) convertView;

		} else {
			iv_FactoryQueryProductList = IV_BrandQueryProductList_.build(context);

		}
		iv_FactoryQueryProductList.bind(getItem(position));
		return iv_FactoryQueryProductList;
	}

}
