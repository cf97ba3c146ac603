/*
 * Holds balance as a double but freezeBalance as a String, along with content text and a
 * rechargeSwitch flag that defaults to false.
 */
package com.android.medicine.bean.my.wallet;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_WalletBody extends MedicineBaseModelBody {
	public double balance;
	public String content;
	public boolean rechargeSwitch;
	public String freezeBalance;

	public double getBalance() {
		return balance;
	}

	public String getContent() {
		return content;
	}

	public boolean isRechargeSwitch() {
		return rechargeSwitch;
	}

	public String getFreezeBalance() {
		return freezeBalance;
	}
}
