/*
 * Response body with the followed experts and all experts as two lists. It has the same shape as
 * BN_ExpertListVo, but its elements are BN_MbrInfo rather than BN_MbrInfoVo.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_GetExpertInfoBody extends MedicineBaseModelBody{
	/**
	 * mrbInfoVo我关注的专家
	 */
	private List<BN_MbrInfo> attnExpertaList;
	/**
	 * mrbInfoVo所有的专家
	 */
	private List<BN_MbrInfo> expertList;
	public List<BN_MbrInfo> getAttnExpertaList() {
		return attnExpertaList;
	}
	public void setAttnExpertaList(List<BN_MbrInfo> attnExpertaList) {
		this.attnExpertaList = attnExpertaList;
	}
	public List<BN_MbrInfo> getExpertList() {
		return expertList;
	}
	public void setExpertList(List<BN_MbrInfo> expertList) {
		this.expertList = expertList;
	}
	
}
