/*
 * Response body for a circle's member list, plus two flags about the current user: masterFlag for
 * owner or expert status and applyFlag for an earlier expert application.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_GetMbrInfoListByTeamIdBody extends MedicineBaseModelBody{

	private List<BN_MbrInfo> mbrInfoList;
	private boolean masterFlag;//true:是第几圈群主或者是专家 false:不是
	
	public List<BN_MbrInfo> getMbrInfoList() {
		return mbrInfoList;
	}

	public void setMbrInfoList(List<BN_MbrInfo> mbrInfoList) {
		this.mbrInfoList = mbrInfoList;
	}

	public boolean isMasterFlag() {
		return masterFlag;
	}

	public void setMasterFlag(boolean masterFlag) {
		this.masterFlag = masterFlag;
	}

	/**
	 * Declared after the masterFlag accessors; field order has no effect on its default, so it
	 * stays false until set.
	 */
	private boolean applyFlag ;			//专家申请标志，true－申请过，false－没申请过

	public boolean isApplyFlag() {
		return applyFlag;
	}

	public void setApplyFlag(boolean applyFlag) {
		this.applyFlag = applyFlag;
	}

	
}
