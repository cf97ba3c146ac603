/*
 * Serializable promotion list entry with id, image url, title, desc and two int codes. id, imgUrl
 * and title have both getter and setter, and pushStatus and status have getters only. desc has
 * only a setter, so it is read through the public field.
 */
package com.android.medicine.bean.home.promotion;

import java.io.Serializable;

public class BN_PromotionQueryBodyList implements Serializable {
	public String id;
	public String imgUrl;
	public String title;
	public int pushStatus;
	public int status;
	public String desc;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getPushStatus() {
		return pushStatus;
	}

	public int getStatus() {
		return status;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
