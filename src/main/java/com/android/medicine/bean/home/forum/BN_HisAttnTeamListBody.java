/*
 * Response body listing the circles a user follows as BN_GetTeamHotInfo_Circle entries, kept by
 * reference.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_HisAttnTeamListBody extends MedicineBaseModelBody{

	private List<BN_GetTeamHotInfo_Circle> teamInfoList;

	public List<BN_GetTeamHotInfo_Circle> getTeamInfoList() {
		return teamInfoList;
	}

	public void setTeamInfoList(List<BN_GetTeamHotInfo_Circle> teamInfoList) {
		this.teamInfoList = teamInfoList;
	}

}
