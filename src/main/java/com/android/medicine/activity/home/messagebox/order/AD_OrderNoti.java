/*
 * List adapter over the OrderNoti items held in the base class's ts list, turning each item into
 * an IV_OrderNoti row bound to that item.
 */
package com.android.medicine.activity.home.messagebox.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicineCommon.db.order_noti.OrderNoti;

public class AD_OrderNoti extends AD_MedicineBase<OrderNoti> {
	private Context context;

	public AD_OrderNoti(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_OrderNoti view;
		// A recycled row is cast back and rebound; new rows come from the generated
		// IV_OrderNoti_.build, which inflates the layout and binds its views.
		if (convertView != null) {
			view = (IV_OrderNoti) convertView;
		} else {
			view = IV_OrderNoti_.build(context);
		}
		view.bind(getItem(position));
		return view;
	}

	@Override
	public OrderNoti getItem(int i) {
		return ts.get(i);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView draws no rows.
		return ts == null ? 0 : ts.size();
	}

}
