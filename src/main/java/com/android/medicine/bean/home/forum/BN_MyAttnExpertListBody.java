/*
 * Response body that carries a list of followed master members as BN_MbrInfo items; the list stays
 * null until set.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_MyAttnExpertListBody extends MedicineBaseModelBody {

	private List<BN_MbrInfo> expertList;

	public List<BN_MbrInfo> getExpertList() {
		return expertList;
	}

	public void setExpertList(List<BN_MbrInfo> expertList) {
		this.expertList = expertList;
	}
}
