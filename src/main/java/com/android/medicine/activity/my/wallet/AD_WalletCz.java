/*
 * Backs the recharge amount grid with deposit rule beans held in the base adapter's ts list. It
 * builds one IV_Wallet_Cz per cell and rebinds recycled cells instead of inflating new ones.
 */
package com.android.medicine.activity.my.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.wallet.BN_GroupDepositRule;

/**
 * 充值页面适配器
 */
public class AD_WalletCz extends AD_MedicineBase<BN_GroupDepositRule> {

	private Context mContext;

	public AD_WalletCz(Context context) {
		super(context);
		this.mContext = context;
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
		IV_Wallet_Cz iv_wallet_cz;
		if (convertView == null) {
			iv_wallet_cz = IV_Wallet_Cz_.build(mContext);
		} else {
			// The cast holds because this adapter only ever returns IV_Wallet_Cz views, so any
			// convertView the grid hands back is one of them.
			iv_wallet_cz = (IV_Wallet_Cz) convertView;
		}
		iv_wallet_cz.bind(getItem(position));
		return iv_wallet_cz;
	}
}
