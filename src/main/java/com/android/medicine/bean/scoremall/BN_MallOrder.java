/*
 * Serializable record of one score-mall order, as listed by BN_MallOrderListBody. It carries the
 * item's title and image, the order id, score and level numbers, delivery data (charge number,
 * post address, draw remark), draw and exchange dates, the exchange code, status and exchange-type
 * codes, the user name and a group product id. Dates are kept as plain strings and nothing here
 * parses them.
 */
package com.android.medicine.bean.scoremall;

import java.io.Serializable;

public class BN_MallOrder implements Serializable {

	private String title;
	private String imgUrl;
	private String orderId;
	/**
	 * Primitive ints default to 0, so an order built without these values reports score and level
	 * 0 rather than null.
	 */
	private int score;
	private int level;
	private String chargeNo;
	private String postAddress;
	private String drawRemark;
	private String drawDate;
	private String exchangeCode;
	private String exchangeDate;
	/**
	 * status and exchangeType are bare integer codes with no meaning defined here, and 0 is also
	 * their unset default.
	 */
	private int status;
	private int exchangeType;
	private String userName;
	private String groupProId;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getChargeNo() {
		return chargeNo;
	}

	public void setChargeNo(String chargeNo) {
		this.chargeNo = chargeNo;
	}

	public String getPostAddress() {
		return postAddress;
	}

	public void setPostAddress(String postAddress) {
		this.postAddress = postAddress;
	}

	public String getDrawRemark() {
		return drawRemark;
	}

	public void setDrawRemark(String drawRemark) {
		this.drawRemark = drawRemark;
	}

	public String getDrawDate() {
		return drawDate;
	}

	public void setDrawDate(String drawDate) {
		this.drawDate = drawDate;
	}

	public String getExchangeCode() {
		return exchangeCode;
	}

	public void setExchangeCode(String exchangeCode) {
		this.exchangeCode = exchangeCode;
	}

	public String getExchangeDate() {
		return exchangeDate;
	}

	public void setExchangeDate(String exchangeDate) {
		this.exchangeDate = exchangeDate;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getExchangeType() {
		return exchangeType;
	}

	public void setExchangeType(int exchangeType) {
		this.exchangeType = exchangeType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getGroupProId() {
		return groupProId;
	}

	public void setGroupProId(String groupProId) {
		this.groupProId = groupProId;
	}

}
