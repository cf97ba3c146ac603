/*
 * Wraps one BN_PharmacyPromotionBannerBody on MedicineBaseModel. The body is held privately and
 * reached through getBody and setBody.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_PharmacyPromotionBannerAll extends MedicineBaseModel {

	private BN_PharmacyPromotionBannerBody body;

	public BN_PharmacyPromotionBannerBody getBody() {
		return body;
	}

	public void setBody(BN_PharmacyPromotionBannerBody body) {
		this.body = body;
	}

}
