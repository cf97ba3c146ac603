/*
 * Holds status, rewardScore and level as ints, an upgrade flag, and score as a String.
 */
package com.android.medicine.bean.my.scoresign;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_ScoreSignBody extends MedicineBaseModelBody {
	public int status;
	public int rewardScore;
	public int level;
	public boolean upgrade;
	/**
	 * score is text even though rewardScore is an int, so adding the two needs a parse first.
	 */
	public String score;

	public int getStatus() {
		return status;
	}

	public int getRewardScore() {
		return rewardScore;
	}

	public int getLevel() {
		return level;
	}

	public boolean isUpgrade() {
		return upgrade;
	}

	public String getScore() {
		return score;
	}
}
