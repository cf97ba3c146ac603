/*
 * Serializable banner entry with an image URL, content text, a numeric type, a name, a share flag
 * and two id strings. Only imgUrl and type have setters; the other fields change only through
 * direct assignment to the public fields.
 */
package com.android.medicine.bean.banner;

import java.io.Serializable;

public class BN_BannerBodyBanners implements Serializable {
	public String imgUrl;
	public String content;
	public int type;
	public String name;
	public String flagShare;
	public String branchId;
	public String proId;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getContent() {
		return content;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getFlagShare() {
		return flagShare;
	}

	public String getBranchId() {
		return branchId;
	}

	public String getProId() {
		return proId;
	}
}
