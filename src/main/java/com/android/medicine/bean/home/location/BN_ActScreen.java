/*
 * Plain Serializable holder for one screen item: six public fields, each returned unchanged by its
 * getter. There are no setters, so values arrive by direct field writes or by deserialization.
 */
package com.android.medicine.bean.home.location;

import java.io.Serializable;

public class BN_ActScreen implements Serializable {
	public String imgUrl;
	public String actId;
	public int contentType;
	public String title;
	public String content;
	public String shareFlag;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getActId() {
		return actId;
	}

	public int getContentType() {
		return contentType;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getShareFlag() {
		return shareFlag;
	}
}
