/*
 * Response body with two BN_MbrInfoVo lists, the experts the user follows and all experts. Each
 * list is kept by reference and is null until set.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ExpertListVo extends MedicineBaseModelBody{

	/**
	 * mrbInfoVo我关注的专家
	 */
	private List<BN_MbrInfoVo> attnExpertaList;
	/**
	 * mrbInfoVo所有的专家
	 */
	private List<BN_MbrInfoVo> expertList;
	
	public List<BN_MbrInfoVo> getAttnExpertaList() {
		return attnExpertaList;
	}
	public void setAttnExpertaList(List<BN_MbrInfoVo> attnExpertaList) {
		this.attnExpertaList = attnExpertaList;
	}
	public List<BN_MbrInfoVo> getExpertList() {
		return expertList;
	}
	public void setExpertList(List<BN_MbrInfoVo> expertList) {
		this.expertList = expertList;
	}
	
	
}
