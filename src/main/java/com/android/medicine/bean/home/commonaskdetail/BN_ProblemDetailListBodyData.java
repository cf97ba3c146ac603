/*
 * Serializable chat-style detail line with an int role, an image URL and content. Only imgUrl has
 * a setter, so just the image can be replaced after the entry is built.
 */
package com.android.medicine.bean.home.commonaskdetail;

import java.io.Serializable;

public class BN_ProblemDetailListBodyData implements Serializable {
	public int role;
	public String imgUrl;
	public String content;

	public int getRole() {
		return role;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getContent() {
		return content;
	}
}
