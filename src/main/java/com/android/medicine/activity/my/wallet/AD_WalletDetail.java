/*
 * Shows wallet income records as a list, one IV_Wallet_Detail row per BN_Wallet_Record in the base
 * adapter's ts list, rebinding recycled rows rather than building new ones.
 */
package com.android.medicine.activity.my.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.wallet.BN_Wallet_Record;

/**
 * 钱包收益详情
 */
public class AD_WalletDetail extends AD_MedicineBase<BN_Wallet_Record> {

	private Context mContext;

	public AD_WalletDetail(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return ts.size();
	}

	@Override
	public BN_Wallet_Record getItem(int position) {
		return ts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id shifts whenever entries before it are
		// added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_Wallet_Detail iv_wallet_detail;
		if (convertView == null) {
			iv_wallet_detail = IV_Wallet_Detail_.build(mContext);
		} else {
			iv_wallet_detail = (IV_Wallet_Detail) convertView;
		}
		iv_wallet_detail.bind(getItem(position));
		return iv_wallet_detail;
	}
}
