/*
 * Extends MedicineBaseModelBody with a myCouponId, an int status that reads 0 when unset, and
 * begin and end values. begin and end are Strings, so any date handling needs parsing.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_CouponPickBody extends MedicineBaseModelBody {
	public String myCouponId;
	public int status;
	public String begin;
	public String end;

	public String getMyCouponId() {
		return myCouponId;
	}

	public int getStatus() {
		return status;
	}

	public String getBegin() {
		return begin;
	}

	public String getEnd() {
		return end;
	}
}
