/*
 * Response body holding the list of screen activities, added to the shared body base.
 */
package com.android.medicine.bean.home.location;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ActsScreenBody extends MedicineBaseModelBody {

	/**
	 * Null until setScreenActList is called, so callers should check before iterating.
	 */
	private List<BN_ActScreen> screenActList;

	public List<BN_ActScreen> getScreenActList() {
		return screenActList;
	}

	public void setScreenActList(List<BN_ActScreen> screenActList) {
		this.screenActList = screenActList;
	}
}
