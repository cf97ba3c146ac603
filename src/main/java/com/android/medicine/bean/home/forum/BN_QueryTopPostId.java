/*
 * Response body that adds one postId string, null until set.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_QueryTopPostId extends MedicineBaseModelBody {
	public String postId;

	public String getPostId() {
		return postId;
	}
}
