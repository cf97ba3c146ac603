/*
 * Response body that reports two independent booleans, whether the member is silenced and whether
 * an appeal is allowed; both are false until set.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_QueryAppealStatus extends MedicineBaseModelBody {

	/**
	 * 是否被禁言
	 */
	private boolean silencedFlag;
	/**
	 * 是否可以申诉
	 */
	private boolean appealFlag;

	public boolean isSilencedFlag() {
		return silencedFlag;
	}

	public void setSilencedFlag(boolean silencedFlag) {
		this.silencedFlag = silencedFlag;
	}

	public boolean isAppealFlag() {
		return appealFlag;
	}

	public void setAppealFlag(boolean appealFlag) {
		this.appealFlag = appealFlag;
	}
}
