/*
 * Event that carries wallet transaction detail data, with its body held as a BN_WalletDetailBody.
 */
package com.android.medicine.model.my.wallet;

import com.android.medicine.bean.my.wallet.BN_WalletDetailBody;
import com.android.medicineCommon.eventtype.ET_Base;

/**
 * 钱包明细model层
 */
public class ET_WalletDetail extends ET_Base {

	private BN_WalletDetailBody body;

	public BN_WalletDetailBody getBody() {
		return body;
	}

	public void setBody(BN_WalletDetailBody body) {
		this.body = body;
	}
}
