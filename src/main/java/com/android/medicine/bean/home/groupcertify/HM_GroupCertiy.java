/*
 * Request parameters for the group certification list, carrying only the group ID.
 */
package com.android.medicine.bean.home.groupcertify;

import com.android.devModel.HttpParamsModel;

/**
 * 主页:群认证列表请求入参
 */
public class HM_GroupCertiy extends HttpParamsModel {
	public String groupId;

	public HM_GroupCertiy(String groupId) {
		this.groupId = groupId;
	}
}
