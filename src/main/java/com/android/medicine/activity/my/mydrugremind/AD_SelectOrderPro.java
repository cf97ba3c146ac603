/*
 * List adapter for the products of an order. Each row is an IV_OrderPro, reused when one is
 * recycled and otherwise built through the generated IV_OrderPro_ factory, and then bound to the
 * item for that position.
 */
package com.android.medicine.activity.my.mydrugremind;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.familymedicine.BN_MedicationRemindPro;

public class AD_SelectOrderPro extends AD_MedicineBase<BN_MedicationRemindPro> {

	private Context context;

	public AD_SelectOrderPro(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public BN_MedicationRemindPro getItem(int position) {
		return ts.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_OrderPro iv_orderPro;
		if (convertView == null) {
			iv_orderPro = IV_OrderPro_.build(context);
		} else {
			// The cast assumes the list only hands back rows this adapter created.
			iv_orderPro = (IV_OrderPro) convertView;
		}

		final BN_MedicationRemindPro entity = getItem(position);
		iv_orderPro.bind(entity);
		return iv_orderPro;
	}
}
