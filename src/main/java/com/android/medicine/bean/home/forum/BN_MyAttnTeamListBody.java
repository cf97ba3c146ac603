/*
 * Response body that splits circles into a followed list and a separate non-followed list, both
 * holding BN_GetTeamHotInfo_Circle items.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_MyAttnTeamListBody extends MedicineBaseModelBody {

	private List<BN_GetTeamHotInfo_Circle> attnTeamList;  //关注圈子列表
	private List<BN_GetTeamHotInfo_Circle> teamList;   //非关注圈子列表（欢迎Tab显示列表）

	/**
	 * Returns null until setTeamList is called, so code that iterates it must handle null.
	 */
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
