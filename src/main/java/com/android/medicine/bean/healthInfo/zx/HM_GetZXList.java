/*
 * Paging parameters for a channel's item list. The caller fixes the channel, the page and the page
 * size in the only constructor.
 */
package com.android.medicine.bean.healthInfo.zx;

import com.android.devModel.HttpParamsModel;

public class HM_GetZXList extends HttpParamsModel{
	public HM_GetZXList(String channelID, int currPage, int pageSize) {
		this.channelID = channelID;
		this.currPage = currPage;
		this.pageSize = pageSize;
	}

	/*** 频道ID ch_%s_0***/
	public String channelID;
	/*** 当前页***/
	public int currPage;
	/*** 每页条数***/
	public int pageSize;
}
