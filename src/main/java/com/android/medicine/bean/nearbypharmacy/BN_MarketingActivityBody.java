/*
 * Holds a list of BN_MarketingActivity entries on top of MedicineBaseModelBody, and the list is
 * null until setList is called.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_MarketingActivityBody extends MedicineBaseModelBody {

	private List<BN_MarketingActivity> list;

	public List<BN_MarketingActivity> getList() {
		return list;
	}

	public void setList(List<BN_MarketingActivity> list) {
		this.list = list;
	}

}
