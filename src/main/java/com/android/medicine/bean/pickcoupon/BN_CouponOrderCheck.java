/*
 * Extends MedicineBaseModelBody with order, product and present details, including lists of
 * present promotions, present coupons and gifts. Each field is public and has a getter.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_CouponOrderCheck extends MedicineBaseModelBody {
	public String branchName;
	public String orderId;
	public String proName;
	public String presentType;
	/**
	 * The list getters return the stored lists, so a caller that adds or removes elements changes
	 * this object. Each list is null until assigned.
	 */
	public List<BN_CouponOrderCheckPresentPromotion> presentPromotions;
	public List<String> presentCoupons;
	public String proId;
	/**
	 * quantity is a String, so counting with it needs Integer.parseInt, which throws on null or
	 * non-numeric text.
	 */
	public String quantity;
	public String desc;
	public String promotionTitle;
	public String pid;
	public String proImgUrl;
	public List<BN_CouponOrderCheckGift> gifts;

	public String getBranchName() {
		return branchName;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getProName() {
		return proName;
	}

	public String getPresentType() {
		return presentType;
	}

	public List<BN_CouponOrderCheckPresentPromotion> getPresentPromotions() {
		return presentPromotions;
	}

	public List<String> getPresentCoupons() {
		return presentCoupons;
	}

	public String getProId() {
		return proId;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getDesc() {
		return desc;
	}

	public String getPromotionTitle() {
		return promotionTitle;
	}

	public String getPid() {
		return pid;
	}

	public String getProImgUrl() {
		return proImgUrl;
	}

	public List<BN_CouponOrderCheckGift> getGifts() {
		return gifts;
	}
}
