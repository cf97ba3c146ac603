/*
 * List adapter for picking among several reminder products. It reuses a recycled IV_SelectMorePro
 * row when one is given, otherwise builds one through the generated factory, and binds the item
 * for that position.
 */
package com.android.medicine.activity.my.mydrugremind;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.familymedicine.BN_MedicationRemindPro;

/**
 * @ClassName: AD_SelecMorePro
 * @Description: 选择多个提醒适配器
 * 
 */
public class AD_SelecMorePro extends AD_MedicineBase<BN_MedicationRemindPro> {

	private Context context;

	public AD_SelecMorePro(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public BN_MedicationRemindPro getItem(int position) {
		return ts.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_SelectMorePro iv_orderPro;
		// The recycled view is cast without checking, so this adapter must only receive views it
		// built itself.
		if (convertView == null) {
			iv_orderPro = IV_SelectMorePro_.build(context);
		} else {
			iv_orderPro = (IV_SelectMorePro) convertView;
		}

		final BN_MedicationRemindPro entity = getItem(position);
		iv_orderPro.bind(entity);
		return iv_orderPro;
	}
}
