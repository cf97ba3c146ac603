/*
 * Describes one pharmacy group in the shopping cart: which pharmacy, whether it is selected, its
 * sort position, whether it accepts online orders, its group name, and whether it stands for a
 * C-side item. The getters for the boxed selected flag and sort number turn null into false and 0.
 */
package com.android.medicine.db.shoppingcart;

/**
 * 购物车-商家
 */
public class BN_Shoppingcart_Branch {

	private Long id;
	private String branchId;// 药房ID
	private String branchName;//药房名
	private Boolean branchSelected;// 药房是否被选中
	private String passportId;// 护照ID
	private Integer sortNum;// 药房排序号

	/**
	 * Primitive, so it is never null; getSupportOnlineTrading boxes it and gives false when it was
	 * never set.
	 */
	private boolean supportOnlineTrading;// 是否支持医药e购  即药房是否接单

	private String groupName; //分组名称 用于购物车的分组

	private boolean hasC; //true代表是C端的商品  false代表B端的药房

	/**
	 * supportOnlineTrading and hasC are unboxed into primitive fields, so passing null for either
	 * throws NullPointerException.
	 */
	public BN_Shoppingcart_Branch(Long id, String branchId, String branchName, Boolean branchSelected, String passportId,
								  Integer sortNum, Boolean supportOnlineTrading, String groupName, Boolean hasC) {
		this.id = id;
		this.branchId = branchId;
		this.branchName = branchName;
		this.branchSelected = branchSelected;
		this.passportId = passportId;
		this.sortNum = sortNum;
		this.supportOnlineTrading = supportOnlineTrading;
		this.groupName = groupName;
		this.hasC = hasC;
	}

	public BN_Shoppingcart_Branch() {
	}

	public BN_Shoppingcart_Branch(Long id) {
		this.id = id;
	}

	public boolean isHasC() {
		return hasC;
	}

	public void setHasC(boolean hasC) {
		this.hasC = hasC;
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

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public Boolean getBranchSelected() {
		// A null selection reads as false, so an unset pharmacy counts as unselected.
		return branchSelected == null ? false : branchSelected.booleanValue();
	}

	public void setBranchSelected(Boolean branchSelected) {
		this.branchSelected = branchSelected;
	}

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public Integer getSortNum() {
		// A null sort number reads as 0, the same as an explicit 0.
		return sortNum == null ? 0 : sortNum.intValue();
	}

	public void setSortNum(Integer sortNum) {
		this.sortNum = sortNum;
	}
	public Boolean getSupportOnlineTrading() {
		return supportOnlineTrading;
	}

	public void setSupportOnlineTrading(Boolean supportOnlineTrading) {
		this.supportOnlineTrading = supportOnlineTrading;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
