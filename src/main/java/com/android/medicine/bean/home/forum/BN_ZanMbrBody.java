/*
 * Response body that lists the members who gave a like, as BN_MbrInfo items; it is null until a
 * list is set.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ZanMbrBody extends MedicineBaseModelBody {

	private List<BN_MbrInfo> zanList;

	public List<BN_MbrInfo> getZanList() {
		return zanList;
	}

	public void setZanList(List<BN_MbrInfo> zanList) {
		this.zanList = zanList;
	}

}
