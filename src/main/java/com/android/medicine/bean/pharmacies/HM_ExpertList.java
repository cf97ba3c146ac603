/*
 * Request parameters with three public strings, token, teamId and groupId, all supplied through
 * the single constructor.
 */
package com.android.medicine.bean.pharmacies;

import com.android.devModel.HttpParamsModel;

public class HM_ExpertList extends HttpParamsModel {

	public String token;
	public String teamId;
	public String groupId;

	public HM_ExpertList(String token, String teamId, String groupId) {
		super();
		this.token = token;
		this.teamId = teamId;
		this.groupId = groupId;
	}
	
	
	

}
