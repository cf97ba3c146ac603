/*
 * Holds one proDrugId string. It is the element type of BN_CouponOrderCheck.presentPromotions.
 */
package com.android.medicine.bean.pickcoupon;

import java.io.Serializable;

public class BN_CouponOrderCheckPresentPromotion implements Serializable {
	public String proDrugId;

	public String getProDrugId() {
		return proDrugId;
	}
}
