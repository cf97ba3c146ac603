/*
 * Backs the expired-consultation list: it hands out IV_ExpiredMsg rows built for the
 * BN_ExpiredMsgBodyData items held in the base adapter's list ts.
 */
package com.android.medicine.activity.home.message.massConsult.expiredMsg;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicineCommon.db.expiredMsg.BN_ExpiredMsgBodyData;

public class AD_ExpiredMsg extends AD_MedicineBase<BN_ExpiredMsgBodyData> {
	private Context context;
	public AD_ExpiredMsg(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_ExpiredMsg itemView = null;
		// A recycled view is cast straight to IV_ExpiredMsg, so this adapter must only receive
		// views it created itself.
		if (convertView != null) {
			itemView = (IV_ExpiredMsg) convertView;
		} else {
			itemView = IV_ExpiredMsg_.build(context);
		}

		itemView.bind(getItem(position));
		return itemView;
	}

	@Override
	public BN_ExpiredMsgBodyData getItem(int position) {
		return ts.get(position);
	}

	@Override
	public int getCount() {
		// An unset list counts as empty, so the list view shows no rows rather than failing before
		// setDatas is called.
		return ts == null ? 0 : ts.size();
	}
}
