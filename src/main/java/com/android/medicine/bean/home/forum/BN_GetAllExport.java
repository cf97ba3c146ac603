/*
 * Response body holding one list of all experts as BN_MbrInfo entries, stored and returned by
 * reference.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_GetAllExport extends MedicineBaseModelBody{
	/**
	 * mrbInfoVo所有的专家
	 */
	private List<BN_MbrInfo> expertList;
	
	public List<BN_MbrInfo> getExpertList() {
		return expertList;
	}
	public void setExpertList(List<BN_MbrInfo> expertList) {
		this.expertList = expertList;
	}
	
	
}
