/*
 * Adapts BN_GroupDepositRule items from the inherited ts list into IV_MemberCenter_Cz rows. It
 * differs from the other membercenter adapters here in that bind also receives the row position. A
 * recycled convertView is cast directly, so only views this adapter built may be passed back.
 */
package com.android.medicine.activity.membercenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.wallet.BN_GroupDepositRule;

/**
 * ClassName:AD_MemberCenter_Cz. <br/>
 * Reason:  会员充值. <br/>
 */
public class AD_MemberCenter_Cz extends AD_MedicineBase<BN_GroupDepositRule>{
	
	private Context mContext;
	public AD_MemberCenter_Cz(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public int getCount() {
		return ts.size();
	}

	@Override
	public BN_GroupDepositRule getItem(int position) {
		return ts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_MemberCenter_Cz iv_cz;
		if(convertView == null){
			iv_cz = IV_MemberCenter_Cz_.build(mContext);
		}else{
			iv_cz = (IV_MemberCenter_Cz) convertView;
		}
		// The position is passed along with the rule, so the row view can tell which rule it
		// shows; it is rebound on every call.
		iv_cz.bind(getItem(position), position);
		return iv_cz;
	}

}
