/*
 * Extends MedicineBaseModelBody with three Strings, code, orderId and verifyCode. Each is read
 * through a getter with no further logic.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_CouponShowBody extends MedicineBaseModelBody {
	public String code;
	public String orderId;
	public String verifyCode;

	public String getCode() {
		return code;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getVerifyCode() {
		return verifyCode;
	}
}
