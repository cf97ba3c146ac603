package com.android.medicine.activity.easychat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicineCommon.db.easychat.P2PMsgListInfo;

/**
 * The conversation list of FG_QuanziMsgList: one IV_QuanziMsgList row per session (the circle
 * message entry included).
 */
public class AD_QuanziMsgList extends AD_MedicineBase<P2PMsgListInfo> {

	private final Context context;

	public AD_QuanziMsgList(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_QuanziMsgList itemView;
		if (convertView instanceof IV_QuanziMsgList) {
			itemView = (IV_QuanziMsgList) convertView;
		} else {
			itemView = IV_QuanziMsgList_.build(context);
		}
		itemView.bind(getItem(position));
		return itemView;
	}
}
