/*
 * Holds one payment option's int type, title and image URL, with getters; type is 0 when never
 * assigned.
 */
package com.android.medicine.bean.shoppingcar;

import java.io.Serializable;

public class BN_PayType implements Serializable {
	public int type;
	public String title;
	public String imgUrl;

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
