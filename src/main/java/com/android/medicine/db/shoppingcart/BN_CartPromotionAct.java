/*
 * Holds one promotion activity attached to a cart product, keyed by pharmacy, passport and product
 * ids, together with the rule text to show. It is a plain data holder with only getters and
 * setters.
 */
package com.android.medicine.db.shoppingcart;

/**
 * 购物车促销活动
 */
public class BN_CartPromotionAct {

	/**
	 * Row id; stays null after the no-argument constructor until it is set.
	 */
	private Long id;
	private String branchId;// 药房ID
	private String passportId;// 护照ID
    private String actId;// 购药优惠活动ID
    private String actRuleDesc;// 活动规则说明
    private String branchProId;// 商品ID
	private String tag;// 标记

	public BN_CartPromotionAct() {
	}

	public BN_CartPromotionAct(Long id) {
		this.id = id;
	}

	/**
	 * Arguments are taken in field order: id, branchId, passportId, actId, actRuleDesc,
	 * branchProId, tag. Any field passed as null stays null.
	 */
	public BN_CartPromotionAct(Long id, String branchId, String passportId, String actId, String actRuleDesc,
			String branchProId, String tag) {
		this.id = id;
		this.branchId = branchId;
		this.passportId = passportId;
        this.actId = actId;
        this.actRuleDesc = actRuleDesc;
        this.branchProId = branchProId;
		this.tag = tag;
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

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getActRuleDesc() {
        return actRuleDesc;
    }

    public void setActRuleDesc(String actRuleDesc) {
        this.actRuleDesc = actRuleDesc;
    }

    public String getBranchProId() {
        return branchProId;
    }

    public void setBranchProId(String branchProId) {
        this.branchProId = branchProId;
    }

    public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

}
