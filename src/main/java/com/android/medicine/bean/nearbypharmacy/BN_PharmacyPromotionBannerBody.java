/*
 * Holds a list of BN_PromotionBanner entries over MedicineBaseModelBody, and the list is null
 * until setList stores one.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_PharmacyPromotionBannerBody extends MedicineBaseModelBody {

	private List<BN_PromotionBanner> list;

	public List<BN_PromotionBanner> getList() {
		return list;
	}

	public void setList(List<BN_PromotionBanner> list) {
		this.list = list;
	}

}
