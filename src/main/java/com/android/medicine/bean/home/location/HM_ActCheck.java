/*
 * Request parameters for an activity check, naming a group, a branch and a city code, set in that
 * order.
 */
package com.android.medicine.bean.home.location;

import com.android.devModel.HttpParamsModel;

public class HM_ActCheck extends HttpParamsModel {

	public String groupId; //群id
	public String branchId; //店id
	public String city; //城市代码

	public HM_ActCheck(String groupId, String branchId, String city) {
		this.groupId = groupId;
		this.branchId = branchId;
		this.city = city;
	}
}
