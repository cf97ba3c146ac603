/*
 * Response body that adds one int rewardScore, zero unless set.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_ReplyUpVoteBody extends MedicineBaseModelBody {
	public int rewardScore;

	public int getRewardScore() {
		return rewardScore;
	}
}
