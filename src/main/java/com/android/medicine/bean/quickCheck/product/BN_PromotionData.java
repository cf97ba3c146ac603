/*
 * Extends MedicineBaseModelBody with a product promotion's status, product details, flags, label,
 * desc, limits, price and ids. Most fields have both a getter and a setter. desc, over, price,
 * limitPersonTimes and id have getters only, so outside code can change them only through the
 * public fields.
 */
package com.android.medicine.bean.quickCheck.product;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_PromotionData extends MedicineBaseModelBody {
	/**
	 * status, over and limitPersonTimes are primitive ints, so each reads 0 when unset and is
	 * never null.
	 */
	public int status;
	public String proName;
	public String imgUrl;
	public String spec;
	public String factory;
	public boolean gift;
	/**
	 * This flag is named discount2, with accessors isDiscount2 and setDiscount2, while
	 * BN_ProductData and BN_DrugQueryProductByKwIdBodyData name theirs discount. Code that copies
	 * between these types must map the two names.
	 */
	public boolean discount2;
	public boolean voucher;
	public boolean special;
	public String label;
	public String desc;
	public int over;
	/**
	 * price is a float, so a value such as 0.1 is held only approximately. Sums or equality checks
	 * on prices can drift by small amounts.
	 */
	public float price;
	public int limitPersonTimes;
	public String proId;
	public String id;
	public String promotionId;
	public boolean multiPromotion;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getFactory() {
		return factory;
	}

	public void setFactory(String factory) {
		this.factory = factory;
	}

	public boolean isGift() {
		return gift;
	}

	public void setGift(boolean gift) {
		this.gift = gift;
	}

	public boolean isDiscount2() {
		return discount2;
	}

	public void setDiscount2(boolean discount2) {
		this.discount2 = discount2;
	}

	public boolean isVoucher() {
		return voucher;
	}

	public void setVoucher(boolean voucher) {
		this.voucher = voucher;
	}

	public boolean isSpecial() {
		return special;
	}

	public void setSpecial(boolean special) {
		this.special = special;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDesc() {
		return desc;
	}

	public int getOver() {
		return over;
	}

	public float getPrice() {
		return price;
	}

	public int getLimitPersonTimes() {
		return limitPersonTimes;
	}

	public String getProId() {
		return proId;
	}

	public void setProId(String proId) {
		this.proId = proId;
	}

	public String getId() {
		return id;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public void setPromotionId(String promotionId) {
		this.promotionId = promotionId;
	}

	public boolean isMultiPromotion() {
		return multiPromotion;
	}

	public void setMultiPromotion(boolean multiPromotion) {
		this.multiPromotion = multiPromotion;
	}
}
