/*
 * Serializable benefit entry: an int item type, an item id and description, a mine flag and a card
 * name. All are read-only, through the getters and isMine.
 */
package com.android.medicine.bean.membercenter;

import java.io.Serializable;

public class BN_GMBenefitItem implements Serializable {
	public int itemType;
	public String itemId;
	public String itemDesc;
	public boolean mine;
	public String cardName;

	public int getItemType() {
		return itemType;
	}

	public String getItemId() {
		return itemId;
	}

	public String getItemDesc() {
		return itemDesc;
	}

	public boolean isMine() {
		return mine;
	}

	public String getCardName() {
		return cardName;
	}
}
