/*
 * A NamedItem holding account and group ids, an image URL, coordinates, an address, a mobile
 * number, a description and a promotion message, all Strings with plain accessors. Pharmacy
 * extends it with further fields.
 */
package model;

import bean.NamedItem;

public class PharmacyInfo extends NamedItem {
	public String accountId;
	public String groupId;
	public String imgUrl;
	/**
	 * Latitude and longitude are text, not numbers. They are returned as stored, with no parsing
	 * or range checks.
	 */
	public String latitude;
	public String longitude;
	public String address;
	public String mobile;
	/**
	 * desc is inherited by Pharmacy, which adds its own introduction field beside it.
	 */
	public String desc;
	public String promotionMsg;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPromotionMsg() {
		return promotionMsg;
	}

	public void setPromotionMsg(String promotionMsg) {
		this.promotionMsg = promotionMsg;
	}
}
