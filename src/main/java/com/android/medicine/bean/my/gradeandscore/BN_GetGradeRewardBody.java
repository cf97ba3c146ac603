/*
 * Holds a reward score and a level, both as Strings, on top of MedicineBaseModelBody; either one
 * is null until assigned.
 */
package com.android.medicine.bean.my.gradeandscore;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_GetGradeRewardBody extends MedicineBaseModelBody {
	public String rewardScore;
	public String level;

	public String getRewardScore() {
		return rewardScore;
	}

	public String getLevel() {
		return level;
	}
}
