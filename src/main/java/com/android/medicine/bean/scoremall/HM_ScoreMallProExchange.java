/*
 * Request parameters for exchanging a score-mall product; the three constructors fill different
 * sets of fields.
 */
package com.android.medicine.bean.scoremall;

import com.android.devModel.HttpParamsModel;

public class HM_ScoreMallProExchange extends HttpParamsModel {
	public String mallProId;
	public String token;

	public String postAddressId;
	public String postAddress;
	public String drawRemark;
	
	public String chargeNo;

	/**
	 * Sets only the token and product id; the address fields, remark and chargeNo stay null.
	 */
	public HM_ScoreMallProExchange(String token, String mallProId) {
		super();
		this.token = token;
		this.mallProId = mallProId;
	}

	/**
	 * Adds a post address id, the address text and a remark; chargeNo stays null.
	 */
	public HM_ScoreMallProExchange(String token, String mallProId, String postAddressId,
			String postAddress, String drawRemark) {
		super();
		this.token = token;
		this.mallProId = mallProId;
		this.postAddressId = postAddressId;
		this.postAddress = postAddress;
		this.drawRemark = drawRemark;
	}

	/**
	 * Adds only chargeNo; the address fields and remark stay null.
	 */
	public HM_ScoreMallProExchange(String token, String mallProId,
			String chargeNo) {
		super();
		this.token = token;
		this.mallProId = mallProId;
		this.chargeNo = chargeNo;
	}

}
