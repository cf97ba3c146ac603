/*
 * Serializable holder of an activity card's id, title, body text and image address, with plain
 * getters and setters; nothing is checked, so each field stays null until set.
 */
package com.android.medicineCommon.bean.chat;

import java.io.Serializable;

/** Content of a marketing activity card message (contentType "ACT"). */
public class BN_MarketJson implements Serializable {

	private String id;
	private String actTitle;
	private String actContent;
	private String imgUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getActTitle() {
		return actTitle;
	}

	public void setActTitle(String actTitle) {
		this.actTitle = actTitle;
	}

	public String getActContent() {
		return actContent;
	}

	public void setActContent(String actContent) {
		this.actContent = actContent;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

}
