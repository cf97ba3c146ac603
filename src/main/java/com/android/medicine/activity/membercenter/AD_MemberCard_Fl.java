/*
 * Adapts BN_GroupLottAct items from the inherited ts list into IV_Member_fl rows and leaves all
 * field display to the row view's bind. When convertView is not null it is cast straight to
 * IV_Member_fl, so only views built here may come back as convertView.
 */
package com.android.medicine.activity.membercenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.membercenter.BN_GroupLottAct;

/**
 * ClassName:AD_MemberCard_Fl. <br/>
 * Reason: 会员卡福利. <br/>
 */
public class AD_MemberCard_Fl extends AD_MedicineBase<BN_GroupLottAct> {

	private Context mContext;

	public AD_MemberCard_Fl(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return ts.size();
	}

	@Override
	public BN_GroupLottAct getItem(int position) {
		return ts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_Member_fl iv_member_fl;
		if (convertView == null) {
			iv_member_fl = IV_Member_fl_.build(mContext);
		} else {
			iv_member_fl = (IV_Member_fl) convertView;
		}
		// Rebinding on every call, including for recycled views, keeps a reused row from showing a
		// stale item.
		iv_member_fl.bind(getItem(position));
		return iv_member_fl;
	}

}
