/*
 * Holds the flash-sale price of one cart product for a given pharmacy and passport. It is a plain
 * data holder with only getters and setters.
 */
package com.android.medicine.db.shoppingcart;

/**
 * 购物车抢购商品活动
 */
public class BN_RushProAct {

	private Long id;
	private String branchId;// 药房ID
	private String passportId;// 护照ID
	private String branchProId;// 商品ID
    /**
     * Boxed, so it can be null; getRushPrice returns it unchanged, so readers must handle null.
     */
    private Double rushPrice;// 秒杀价格

	public BN_RushProAct() {
	}

	public BN_RushProAct(Long id) {
		this.id = id;
	}

	/**
	 * Arguments follow field order: id, branchId, passportId, branchProId, rushPrice.
	 */
	public BN_RushProAct(Long id, String branchId, String passportId, String branchProId, Double rushPrice) {
		this.id = id;
		this.branchId = branchId;
		this.passportId = passportId;
        this.branchProId = branchProId;
        this.rushPrice = rushPrice;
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

    public String getBranchProId() {
        return branchProId;
    }

    public void setBranchProId(String branchProId) {
        this.branchProId = branchProId;
    }

    public Double getRushPrice() {
        return rushPrice;
    }

    public void setRushPrice(Double rushPrice) {
        this.rushPrice = rushPrice;
    }


}
