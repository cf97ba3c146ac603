/*
 * Request parameters holding only the channel ID passed to the constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_ChannelBanner extends HttpParamsModel {
	public String channelId;

	public HM_ChannelBanner(String channelId) {
		super();
		this.channelId = channelId;
	}

	
}
