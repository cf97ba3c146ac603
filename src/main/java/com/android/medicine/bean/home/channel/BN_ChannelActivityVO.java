/*
 * Serializable activity entry with an image URL, a title and a channel id string, exposed through
 * getters only.
 */
package com.android.medicine.bean.home.channel;

import java.io.Serializable;

public class BN_ChannelActivityVO implements Serializable {
	public String imgUrl;
	public String title;
	public String channelId;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getChannelId() {
		return channelId;
	}
}
