/*
 * Response body that returns a list of BN_PharmacyProduct and a coupon card id. The list starts as
 * an empty ArrayList, while cardId stays null until it is set.
 */
package com.android.medicine.bean.pharmacies;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.ArrayList;
import java.util.List;

public class BN_PharmacyProductListBody extends MedicineBaseModelBody {
	
	/** 商品列表 */
	private List<BN_PharmacyProduct> list = new ArrayList<BN_PharmacyProduct>();
	
	/** 优惠券ID*/
	private String cardId;

	public List<BN_PharmacyProduct> getList() {
		return list;
	}

	public void setList(List<BN_PharmacyProduct> list) {
		this.list = list;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
}
