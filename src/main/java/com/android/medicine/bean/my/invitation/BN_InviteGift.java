package com.android.medicine.bean.my.invitation;

import java.io.Serializable;

/**
 * Holds one gift package offer: a condition text, a url, a package title, a record id and an item
 * id. Each is a String that stays null until assigned.
 */
public class BN_InviteGift implements Serializable {
	public String condition;
	public String url;
	public String giftPkgTitle;
	public String giftPkgRecrodId;
	public String itemId;

	public String getCondition() {
		return condition;
	}

	public String getUrl() {
		return url;
	}

	public String getGiftPkgTitle() {
		return giftPkgTitle;
	}

	public String getGiftPkgRecrodId() {
		return giftPkgRecrodId;
	}

	public String getItemId() {
		return itemId;
	}
}
