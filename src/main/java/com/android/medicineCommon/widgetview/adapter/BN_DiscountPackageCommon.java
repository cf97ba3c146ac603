/*
 * Serializable bean for one package deal: identifiers, a description, a quantity, a price and a
 * reduction amount, three flags and the list of BN_DiscountPackageDrugCommon products it contains.
 * It has no logic of its own, and each field is read and written only through its getter and
 * setter. Being Serializable, the whole object can be serialized with its product list, provided
 * that list and its products serialize as well.
 */
package com.android.medicineCommon.widgetview.adapter;

import java.io.Serializable;
import java.util.List;

/** A package deal (several products at one price), as AD_TaocanList shows it. */
public class BN_DiscountPackageCommon implements Serializable {

	private Long id;
	private String branchId;
	private String passportId;
	private String packageId;
	private String desc;
	private int quantity;
	/**
	 * Boxed, so price and reduce stay null until set, and unboxing them into a double throws
	 * NullPointerException.
	 */
	private Double price;
	private Double reduce;
	/**
	 * Boxed Boolean, so it has three values: true, false, and null when never set. getReserve
	 * returns it unboxed.
	 */
	private Boolean reserve;
	/**
	 * A primitive boolean that defaults to false; unlike reserve, it is never null.
	 */
	private boolean stockEmpty;
	private boolean expend;
	/**
	 * setDruglist stores the caller's list reference itself and getDruglist returns that same
	 * reference, so changes made through either are shared.
	 */
	private List<BN_DiscountPackageDrugCommon> druglist;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Double getReduce() {
		return reduce;
	}

	public void setReduce(Double reduce) {
		this.reduce = reduce;
	}

	public Boolean getReserve() {
		return reserve;
	}

	public void setReserve(Boolean reserve) {
		this.reserve = reserve;
	}

	public boolean getStockEmpty() {
		return stockEmpty;
	}

	public void setStockEmpty(boolean stockEmpty) {
		this.stockEmpty = stockEmpty;
	}

	public boolean isExpend() {
		return expend;
	}

	public void setExpend(boolean expend) {
		this.expend = expend;
	}

	public List<BN_DiscountPackageDrugCommon> getDruglist() {
		return druglist;
	}

	public void setDruglist(List<BN_DiscountPackageDrugCommon> druglist) {
		this.druglist = druglist;
	}

}
