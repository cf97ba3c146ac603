/*
 * Paged request parameters for one channel: channel ID plus page number and page size, all fixed
 * at construction.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_ChannelContentList extends HttpParamsModel {
	public String channelId;
	public int currPage; // 获取第几页
	public int pageSize; // 获取页大小

	public HM_ChannelContentList(String channelId, int currPage, int pageSize) {
		this.channelId = channelId;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}

}
