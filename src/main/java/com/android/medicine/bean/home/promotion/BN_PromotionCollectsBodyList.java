/*
 * Read-only Serializable entry holding title, desc, image url, id and two int codes, pushStatus
 * and status. There are no setters, so values arrive by field assignment or deserialization.
 */
package com.android.medicine.bean.home.promotion;

import java.io.Serializable;

public class BN_PromotionCollectsBodyList implements Serializable {
	public String title;
	public String desc;
	public String imgUrl;
	public String id;
	public int pushStatus;
	public int status;

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getId() {
		return id;
	}

	public int getPushStatus() {
		return pushStatus;
	}

	public int getStatus() {
		return status;
	}
}
