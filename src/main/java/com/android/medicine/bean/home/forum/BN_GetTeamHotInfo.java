/*
 * Response body for the forum hot page, holding three independent lists: circles, pushed notices
 * and posts. Each list is stored by reference and stays null until its setter is called.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_GetTeamHotInfo extends MedicineBaseModelBody{
	private List<BN_GetTeamHotInfo_Circle> teamList;
	private List<BN_GetTeamHotInfo_Notice> noticePushList;
	private List<BN_Posts> postInfoList ;
	public List<BN_GetTeamHotInfo_Circle> getTeamList() {
		return teamList;
	}
	public void setTeamList(List<BN_GetTeamHotInfo_Circle> teamList) {
		this.teamList = teamList;
	}
	public List<BN_GetTeamHotInfo_Notice> getNoticePushList() {
		return noticePushList;
	}
	public void setNoticePushList(List<BN_GetTeamHotInfo_Notice> noticePushList) {
		this.noticePushList = noticePushList;
	}
	
	public List<BN_Posts> getPostInfoList() {
		return postInfoList;
	}
	public void setPostInfoList(List<BN_Posts> postInfoList) {
		this.postInfoList = postInfoList;
	}
	
	
}
