/*
 * Response body that carries two separate BN_Expert lists, attnExpertaList and expertList, each
 * with its own getter and setter. Neither has a default, so both are null until set.
 */
package com.android.medicine.bean.pharmacies;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ExpertListBody extends MedicineBaseModelBody {

	private List<BN_Expert> attnExpertaList;
	
	private List<BN_Expert> expertList;

	public List<BN_Expert> getAttnExpertaList() {
		return attnExpertaList;
	}

	public void setAttnExpertaList(List<BN_Expert> attnExpertaList) {
		this.attnExpertaList = attnExpertaList;
	}

	public List<BN_Expert> getExpertList() {
		return expertList;
	}

	public void setExpertList(List<BN_Expert> expertList) {
		this.expertList = expertList;
	}
	
	
}
