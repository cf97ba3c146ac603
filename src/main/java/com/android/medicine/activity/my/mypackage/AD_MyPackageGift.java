/*
 * Shows BN_ActGift items as list rows, each an IV_MyPackage_Gift view filled by bind with the item
 * at its position. getCount and getItem read the ts list held by the AD_MedicineBase parent.
 */
package com.android.medicine.activity.my.mypackage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.invitation.BN_ActGift;

/**
 * @Description 邀请有礼
 */
public class AD_MyPackageGift extends AD_MedicineBase<BN_ActGift> {

	private Context mContext;

	/**
	 * 构造adapter
	 * 
	 * @param context
	 */
	public AD_MyPackageGift(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public int getCount() {
		return ts.size();
	}

	@Override
	public BN_ActGift getItem(int position) {
		return ts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_MyPackage_Gift iv_myPackage_gift;
		if (convertView == null) {
			iv_myPackage_gift = IV_MyPackage_Gift_.build(mContext);
		} else {
			// The cast requires every recycled view to come from this adapter, so all rows must be
			// IV_MyPackage_Gift.
			iv_myPackage_gift = (IV_MyPackage_Gift) convertView;
		}
		iv_myPackage_gift.bind(getItem(position));
		return iv_myPackage_gift;
	}

}
