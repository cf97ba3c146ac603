/*
 * Response body listing circles as BN_GetTeamHotInfo_Circle entries, the same type used for
 * circles in the other forum bodies.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_AllTeamList extends MedicineBaseModelBody{
	private List<BN_GetTeamHotInfo_Circle> teamInfoList;

	public List<BN_GetTeamHotInfo_Circle> getTeamInfoList() {
		return teamInfoList;
	}

	public void setTeamInfoList(List<BN_GetTeamHotInfo_Circle> teamInfoList) {
		this.teamInfoList = teamInfoList;
	}
	
}
