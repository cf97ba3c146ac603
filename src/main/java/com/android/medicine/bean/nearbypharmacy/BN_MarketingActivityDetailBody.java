/*
 * Extends MedicineBaseModelBody with a promotion's title, int status, images, pack promotion id,
 * branch name, description and a list of BN_PharmacyCoupon entries. Every field is public and has
 * only a getter, so any change is made by assigning the field directly.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_MarketingActivityDetailBody extends MedicineBaseModelBody {
	public String title;
	public int status;
	public String imgUrl;
	public String branchImgUrl;
	public String packPromotionId;
	public String branchName;
	public String desc;
	/**
	 * Null until assigned; getCoupons returns this same list, so changes made through it alter the
	 * bean.
	 */
	public List<BN_PharmacyCoupon> coupons;

	public String getTitle() {
		return title;
	}

	public int getStatus() {
		return status;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getBranchImgUrl() {
		return branchImgUrl;
	}

	public String getPackPromotionId() {
		return packPromotionId;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getDesc() {
		return desc;
	}

	public List<BN_PharmacyCoupon> getCoupons() {
		return coupons;
	}
}
