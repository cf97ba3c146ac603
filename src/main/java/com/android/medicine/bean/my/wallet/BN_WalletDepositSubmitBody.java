/*
 * Holds a single String named data, null until assigned.
 */
package com.android.medicine.bean.my.wallet;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_WalletDepositSubmitBody extends MedicineBaseModelBody {
	public String data;

	public String getData() {
		return data;
	}
}
