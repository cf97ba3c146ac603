/*
 * Serializable package item with id, image, name, count, spec, price, branch product id, reserve,
 * package id, stock and prescription flag, every field having a getter and a setter. It is the
 * element type of the druglist in BN_BranchPageHomeBodyCombos.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;

public class BN_DiscountPackageDrug implements Serializable {
	/**
	 * id is a boxed Long and may be null; unboxing it without a check throws NullPointerException.
	 */
	public Long id;
	public String imgUrl;
	public String name;
	/**
	 * count is a primitive int, so it reads 0 rather than null when unset.
	 */
	public int count;
	public String spec;
	public String price;
	public String branchProId;
	/**
	 * reserve is a string here, while BN_PharmacyProduct and BN_ActivityProduct hold reserve as a
	 * boolean.
	 */
	public String reserve;
	public String packageId;
	/**
	 * stock is a boxed Integer that defaults to null; getStock returns it as is, so callers
	 * assigning it to an int need a null check.
	 */
	public Integer stock;
	public boolean rxDrug;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getBranchProId() {
		return branchProId;
	}

	public void setBranchProId(String branchProId) {
		this.branchProId = branchProId;
	}

	public String getReserve() {
		return reserve;
	}

	public void setReserve(String reserve) {
		this.reserve = reserve;
	}

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public Integer getStock() {
		return stock;
	}

	public void setStock(Integer stock) {
		this.stock = stock;
	}

	public boolean isRxDrug() {
		return rxDrug;
	}

	public void setRxDrug(boolean rxDrug) {
		this.rxDrug = rxDrug;
	}
}
