/*
 * Serializable home-page slot detail with an int type, a title, a URL, a share flag, an object id,
 * an image URL, two color strings and a subtitle. All values are read through getters only.
 */
package com.android.medicine.bean.home.configs;

import java.io.Serializable;

public class BN_HomeNewConfigDetail implements Serializable {
	public int type;
	public String title;
	public String url;
	public String flagShare;
	public String objId;
	public String imgUrl;
	/**
	 * color and bgColor are plain Strings; nothing here checks their format.
	 */
	public String color;
	public String subTitle;
	public String bgColor;

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getFlagShare() {
		return flagShare;
	}

	public String getObjId() {
		return objId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getColor() {
		return color;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getBgColor() {
		return bgColor;
	}
}
