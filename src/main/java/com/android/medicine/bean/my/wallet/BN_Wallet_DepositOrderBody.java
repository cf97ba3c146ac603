/*
 * Holds recharge, title, code and creation date as Strings, a list of description lines, and
 * payType as an int.
 */
package com.android.medicine.bean.my.wallet;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_Wallet_DepositOrderBody extends MedicineBaseModelBody {
	public String recharge;
	public List<String> desc;
	public String depositTitle;
	/**
	 * payType is an int code with no constants defined here, and it reads 0 when unset.
	 */
	public int payType;
	public String rechargeCode;
	public String createDt;

	public String getRecharge() {
		return recharge;
	}

	public List<String> getDesc() {
		return desc;
	}

	public String getDepositTitle() {
		return depositTitle;
	}

	public int getPayType() {
		return payType;
	}

	public String getRechargeCode() {
		return rechargeCode;
	}

	public String getCreateDt() {
		return createDt;
	}
}
