/*
 * Holds a record id, score and deposit as Strings, together with a list of BN_ActGift gifts and a
 * list of BN_CouponBodyNew coupons.
 */
package com.android.medicine.bean.my.invitation;

import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_PackgeInfoBody extends MedicineBaseModelBody {
	public String recordId;
	public String score;
	public String deposit;
	public List<BN_ActGift> gifts;
	public List<BN_CouponBodyNew> coupons;

	public String getRecordId() {
		return recordId;
	}

	public String getScore() {
		return score;
	}

	public String getDeposit() {
		return deposit;
	}

	/**
	 * Returns the stored list reference itself, so edits made through it change this body; it is
	 * null when never set.
	 */
	public List<BN_ActGift> getGifts() {
		return gifts;
	}

	public List<BN_CouponBodyNew> getCoupons() {
		return coupons;
	}
}
