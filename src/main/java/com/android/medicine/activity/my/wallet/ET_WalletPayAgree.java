/*
 * Event carrying a recharge agreement response together with the task id it was issued for.
 */
package com.android.medicine.activity.my.wallet;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 充值协议
 */
public class ET_WalletPayAgree extends ET_Base {

	/**
	 * Drawn at random when the class loads, so it is only distinct within one run and is never a
	 * fixed value.
	 */
	public static final int TASKID_WALLET_ARGEE = UUID.randomUUID().hashCode();

	public ET_WalletPayAgree(int requestCode, MedicineBaseModelBody bn_cp_free) {
		super(requestCode, bn_cp_free);
	}
}
