/*
 * Adapts BN_MemberCard items from the base adapter's ts list into IV_Member_Card rows, and each
 * row view binds its own card. A recycled convertView is cast straight to IV_Member_Card, so the
 * list must only hand back views that this adapter created.
 */
package com.android.medicine.activity.membercenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.membercenter.BN_MemberCard;

/**
 * ClassName:AD_MemberCard. <br/>
 * Reason: 会员卡. <br/>
 */
public class AD_MemberCard extends AD_MedicineBase<BN_MemberCard> {

	private Context mContext;

	public AD_MemberCard(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return ts.size();
	}

	@Override
	public BN_MemberCard getItem(int position) {
		return ts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_Member_Card iv_membercard;
		if (convertView == null) {
			iv_membercard = IV_Member_Card_.build(mContext);
		} else {
			iv_membercard = (IV_Member_Card) convertView;
		}
		// The row is rebound on every call, which overwrites whatever card a recycled view showed
		// last.
		iv_membercard.bind(getItem(position));
		return iv_membercard;
	}

}
