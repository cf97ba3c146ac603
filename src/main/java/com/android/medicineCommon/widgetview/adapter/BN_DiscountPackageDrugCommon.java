/*
 * Serializable bean for one product inside a package deal, tied to its package by packageId, with
 * plain getters and setters and no logic.
 */
package com.android.medicineCommon.widgetview.adapter;

import java.io.Serializable;

/** A product of a package deal, as AD_TaocanList shows it. */
public class BN_DiscountPackageDrugCommon implements Serializable {

	private Long id;
	private String packageId;
	private String branchProId;
	private String name;
	private String spec;
	private String imgUrl;
	/**
	 * Kept as text, unlike the package's Double price, so any arithmetic on it needs parsing
	 * first.
	 */
	private String price;
	private int count;
	/**
	 * A String here, whereas the package's reserve is a Boolean.
	 */
	private String reserve;
	/**
	 * Integer, so stock is null when never set, while count is a primitive that defaults to 0.
	 */
	private Integer stock;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public String getBranchProId() {
		return branchProId;
	}

	public void setBranchProId(String branchProId) {
		this.branchProId = branchProId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getReserve() {
		return reserve;
	}

	public void setReserve(String reserve) {
		this.reserve = reserve;
	}

	public Integer getStock() {
		return stock;
	}

	public void setStock(Integer stock) {
		this.stock = stock;
	}

}
