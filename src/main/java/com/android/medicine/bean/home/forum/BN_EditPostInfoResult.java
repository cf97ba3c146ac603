/*
 * Response body with an int rewardScore and a postId string, exposed through getters.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_EditPostInfoResult extends MedicineBaseModelBody {
	public int rewardScore;
	public String postId;

	public int getRewardScore() {
		return rewardScore;
	}

	public String getPostId() {
		return postId;
	}
}
