/*
 * Paged request for a channel's products in a given city. The page number and page size travel
 * with the channel id.
 */
package com.android.medicine.bean.home.channel;

import com.android.devModel.HttpParamsModel;

public class HM_ChannelProductList extends HttpParamsModel {
	public HM_ChannelProductList(int page, int pageSize, String city, String channelId) {
		this.page = page;
		this.pageSize = pageSize;
		this.city = city;
		this.channelId = channelId;
	}

	/*** 第几页***/
	public int page = 1;
	/*** 每页大小***/
	public int pageSize = 10;
	/*** city***/
	public String city;
	/*** 频道ID***/
	public String channelId;
	
}
