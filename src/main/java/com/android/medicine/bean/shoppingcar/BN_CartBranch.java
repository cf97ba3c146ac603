/*
 * Holds one branch's cart data. It has the branch id and name, lists of valid and invalid products
 * and combos, redemptions, promotion activities and rush entries, plus supportOnlineTrading,
 * groupName and hasC. Every field is public, and each getter returns it as stored. The list
 * getters therefore give back the live reference, and any of those lists may be null.
 */
package com.android.medicine.bean.shoppingcar;

import com.android.medicine.bean.pharmacies.BN_DiscountPackage;
import com.android.medicine.db.shoppingcart.BN_CartPromotionAct;
import com.android.medicine.db.shoppingcart.BN_RushProAct;
import java.io.Serializable;
import java.util.List;

public class BN_CartBranch implements Serializable {
	public String branchId;
	public String branchName;
	public List<BN_CartProduct> products;
	public List<BN_DiscountPackage> combos;
	public List<BN_CartRedemption> cartRedemptions;
	public List<BN_CartProduct> invalidProducts;
	public List<BN_DiscountPackage> invalidCombo;
	public List<BN_CartPromotionAct> cartPromotionActs;
	public List<BN_RushProAct> rushPros;
	/**
	 * A Boolean object rather than a primitive, so it can be null as well as true or false;
	 * unboxing it in a condition without a null check throws a NullPointerException.
	 */
	public Boolean supportOnlineTrading;
	public String groupName;
	public boolean hasC;

	public String getBranchId() {
		return branchId;
	}

	public String getBranchName() {
		return branchName;
	}

	public List<BN_CartProduct> getProducts() {
		return products;
	}

	public List<BN_DiscountPackage> getCombos() {
		return combos;
	}

	public List<BN_CartRedemption> getCartRedemptions() {
		return cartRedemptions;
	}

	public List<BN_CartProduct> getInvalidProducts() {
		return invalidProducts;
	}

	public List<BN_DiscountPackage> getInvalidCombo() {
		return invalidCombo;
	}

	public List<BN_CartPromotionAct> getCartPromotionActs() {
		return cartPromotionActs;
	}

	public List<BN_RushProAct> getRushPros() {
		return rushPros;
	}

	public Boolean getSupportOnlineTrading() {
		return supportOnlineTrading;
	}

	public String getGroupName() {
		return groupName;
	}

	public boolean isHasC() {
		return hasC;
	}
}
