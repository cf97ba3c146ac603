/*
 * Serializable record of a title, an image URL and a target URL, exposed through getters only.
 */
package com.android.medicine.bean.healthInfo;

import java.io.Serializable;

public class BN_DisvionVO implements Serializable {
	public String title;
	public String imgUrl;
	public String url;

	public String getTitle() {
		return title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getUrl() {
		return url;
	}
}
