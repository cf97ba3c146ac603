/*
 * One gift entry with an item id, a name and a remark, all Strings. BN_PackgeInfoBody holds a list
 * of these in its gifts field.
 */
package com.android.medicine.bean.my.invitation;

import java.io.Serializable;

public class BN_ActGift implements Serializable {
	public String giftItemId;
	public String giftName;
	public String remark;

	public String getGiftItemId() {
		return giftItemId;
	}

	public String getGiftName() {
		return giftName;
	}

	public String getRemark() {
		return remark;
	}
}
