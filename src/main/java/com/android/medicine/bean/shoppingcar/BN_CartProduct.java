/*
 * Holds one cart line: identity, name, image, price, quantity, spec, several flags, branch, code,
 * brand, stock figures, promotions, and rush and member pricing. Every field is public, but only
 * branchId and branchName also have setters. Several numbers use wrapper types, so they can be
 * null when absent.
 */
package com.android.medicine.bean.shoppingcar;

import java.io.Serializable;
import java.util.List;

public class BN_CartProduct implements Serializable {
	public boolean giftPkgFlag;
	public String id;
	public String name;
	public String imgUrl;
	/**
	 * price is a String, while cartRushPrice and cartMemberPrice are Double, so comparing or
	 * combining them means parsing this string first and handling null or non-numeric text.
	 */
	public String price;
	/**
	 * Integer rather than int: an unset quantity is null, and unboxing it for arithmetic throws a
	 * NullPointerException; stock, saleStock and sort below behave the same way.
	 */
	public Integer quantity;
	public String spec;
	public boolean freebieFlag;
	public boolean rxDrug;
	public String branchId;
	public String branchName;
	public String code;
	public String brand;
	public Integer stock;
	public Integer saleStock;
	public List<BN_CartProductPromotions> promotions;
	public boolean reserve;
	public Integer sort;
	/**
	 * Boolean, so proInvalidFlag has three states: true, false, and null when never assigned; the
	 * primitive flags around it default to false instead.
	 */
	public Boolean proInvalidFlag;
	public boolean cartRushFlag;
	public Double cartRushPrice;
	public Double cartMemberPrice;
	public boolean cartDiscountFlag;
	public String cartRushLimitDesc;

	public boolean isGiftPkgFlag() {
		return giftPkgFlag;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getPrice() {
		return price;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public String getSpec() {
		return spec;
	}

	public boolean isFreebieFlag() {
		return freebieFlag;
	}

	public boolean isRxDrug() {
		return rxDrug;
	}

	public String getBranchId() {
		return branchId;
	}

	/**
	 * branchId and branchName are the only fields with setters, so branch data can also be
	 * assigned through methods after the object exists.
	 */
	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getCode() {
		return code;
	}

	public String getBrand() {
		return brand;
	}

	public Integer getStock() {
		return stock;
	}

	public Integer getSaleStock() {
		return saleStock;
	}

	public List<BN_CartProductPromotions> getPromotions() {
		return promotions;
	}

	public boolean isReserve() {
		return reserve;
	}

	public Integer getSort() {
		return sort;
	}

	public Boolean getProInvalidFlag() {
		return proInvalidFlag;
	}

	public boolean isCartRushFlag() {
		return cartRushFlag;
	}

	public Double getCartRushPrice() {
		return cartRushPrice;
	}

	public Double getCartMemberPrice() {
		return cartMemberPrice;
	}

	public boolean isCartDiscountFlag() {
		return cartDiscountFlag;
	}

	public String getCartRushLimitDesc() {
		return cartRushLimitDesc;
	}
}
