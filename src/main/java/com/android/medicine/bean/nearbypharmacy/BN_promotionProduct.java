package com.android.medicine.bean.nearbypharmacy;

import java.io.Serializable;

public class BN_promotionProduct implements Serializable {
	public String proId;
	public String promotionId;

	public String getProId() {
		return proId;
	}

	public String getPromotionId() {
		return promotionId;
	}
}
