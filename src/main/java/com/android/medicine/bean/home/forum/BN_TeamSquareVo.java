/*
 * Circle-square response body that holds two lists of BN_GetTeamHotInfo_Circle items, a team list
 * and a followed team list, each null until set.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_TeamSquareVo extends MedicineBaseModelBody {

	private List<BN_GetTeamHotInfo_Circle> teamList;
	/**
	 * attnTeamList is separate from teamList, and nothing here keeps the two lists disjoint.
	 */
	private List<BN_GetTeamHotInfo_Circle> attnTeamList;

	public List<BN_GetTeamHotInfo_Circle> getTeamList() {
		return teamList;
	}

	public void setTeamList(List<BN_GetTeamHotInfo_Circle> teamList) {
		this.teamList = teamList;
	}

	public List<BN_GetTeamHotInfo_Circle> getAttnTeamList() {
		return attnTeamList;
	}

	public void setAttnTeamList(List<BN_GetTeamHotInfo_Circle> attnTeamList) {
		this.attnTeamList = attnTeamList;
	}

}
