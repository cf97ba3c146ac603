/*
 * Serializable record for one discount package: its ids, description, quantity, price, reduction,
 * several state flags and a list of BN_DiscountPackageDrug. Some getters replace a null field with
 * a default: 0 for sort, price and reduce, and false for comboInvalidFlag and isSelect. Callers of
 * those getters never see null. getReserve and getDruglist return the stored value, which can be
 * null.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;
import java.util.List;

public class BN_DiscountPackage implements Serializable {

	private Long id;
	private String branchId;
	private String passportId;
	private String packageId;
	private String desc;
	/**
	 * The field is a primitive int, but the constructor and setter take an Integer, so passing a
	 * null Integer there throws NullPointerException on unboxing.
	 */
	private int quantity;
	private Double price;
	private Double reduce;
	/**
	 * 是否是选中的套餐
	 */
	private Boolean isSelect;
	/**
	 * 是否展开的标志
	 */
	private boolean expend;
	/**
	 * 是否是预售套餐
	 */
	private Boolean reserve;
	/**
	 * 是否库存为空
	 */
	private boolean stockEmpty;
	
	/**
	 * 该套餐是否已失效
	 */
	private Boolean comboInvalidFlag;
	
	/**
	 * 排序
	 */
	private Integer sort;

	public Integer getSort() {
		// An unset sort reads as 0, the same as an explicit 0.
		return sort == null ? 0 : sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public Boolean getComboInvalidFlag() {
		return comboInvalidFlag == null ? false : comboInvalidFlag;
	}

	public void setComboInvalidFlag(Boolean comboInvalidFlag) {
		this.comboInvalidFlag = comboInvalidFlag;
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

	public Boolean getReserve() {
		// Returns the raw value, so an unset reserve flag comes back as null, unlike getIsSelect
		// and getComboInvalidFlag.
		return reserve;
	}

	public void setReserve(Boolean reserve) {
		this.reserve = reserve;
	}

	public BN_DiscountPackage() {
		super();
	}
	/**
	 * Sets only the id; every other field keeps its Java default of null, 0 or false.
	 */
	public BN_DiscountPackage(Long id) {
		super();
		this.id = id;
	}
	public BN_DiscountPackage(Long id, String branchId, String passportId,
			String packageId, String desc, Integer quantity, Double price,
			Double reduce, Boolean isSelect, Boolean comboInvalidFlag,Integer sort) {
		super();
		this.id = id;
		this.branchId = branchId;
		this.passportId = passportId;
		this.packageId = packageId;
		this.desc = desc;
		this.quantity = quantity;
		this.price = price;
		this.reduce = reduce;
		this.isSelect = isSelect;
		this.comboInvalidFlag = comboInvalidFlag;
		this.sort = sort;
	}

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
	public Integer getQuantity() {
		return quantity;
	}
	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}
	public Double getPrice() {
		// The conditional mixes int 0 with Double, so the result is unboxed to double and boxed
		// again; a null price yields 0.0, and getReduce behaves the same way.
		return price == null ? 0 : price;
	}
	public void setPrice(Double price) {
		this.price = price;
	}
	public Double getReduce() {
		return reduce == null ? 0 : reduce;
	}
	public void setReduce(Double reduce) {
		this.reduce = reduce;
	}
	public Boolean getIsSelect() {
		return isSelect == null ? false : isSelect;
	}
	public void setIsSelect(Boolean isSelect) {
		this.isSelect = isSelect;
	}
	/**
	 * No default list is assigned; it is null until setDruglist is called.
	 */
	private List<BN_DiscountPackageDrug> druglist;
	public List<BN_DiscountPackageDrug> getDruglist() {
		return druglist;
	}
	public void setDruglist(List<BN_DiscountPackageDrug> druglist) {
		this.druglist = druglist;
	}
	
	

}
