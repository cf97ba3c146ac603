/*
 * Serializable banner record with an image URL, a title and an adviceId string. The three fields
 * are public and have getters only.
 */
package com.android.medicine.bean.healthInfo;

import java.io.Serializable;

public class BN_ChannelContentBannerBodyData implements Serializable {
	public String bannerImgUrl;
	public String bannerTitle;
	public String adviceId;

	public String getBannerImgUrl() {
		return bannerImgUrl;
	}

	public String getBannerTitle() {
		return bannerTitle;
	}

	public String getAdviceId() {
		return adviceId;
	}
}
