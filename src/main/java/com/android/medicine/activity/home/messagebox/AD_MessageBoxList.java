/*
 * Turns the notice items in the inherited ts list into rows. It reuses a recycled row view when
 * one is passed in, builds a new one otherwise, and binds the item at each position into it.
 */
package com.android.medicine.activity.home.messagebox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.messagebox.message.BN_NoticeVo;

public class AD_MessageBoxList extends AD_MedicineBase<BN_NoticeVo> {
	
	private Context context;
	
	public AD_MessageBoxList(Context context) {
		super(context);
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		IV_MessageBoxList itemView ;
		if (convertView != null) {
			itemView = (IV_MessageBoxList) convertView;
		} else {
			itemView = IV_MessageBoxList_.build(context);
		}
		itemView.bind(getItem(position));
		return itemView;
	}

	
	@Override
	public BN_NoticeVo getItem(int position) {
		return ts.get(position);
	}

	
	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown. getItem has no such check and relies
		// on positions below getCount.
		return ts == null ? 0 : ts.size();
	}

	
}
