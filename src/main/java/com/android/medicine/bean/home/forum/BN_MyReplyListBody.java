/*
 * Response body that wraps a list of BN_Reply items; the stored list is returned as it was set,
 * and is null if never set.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_MyReplyListBody extends MedicineBaseModelBody {

	private List<BN_Reply> postReplyList;

	public List<BN_Reply> getPostReplyList() {
		return postReplyList;
	}

	public void setPostReplyList(List<BN_Reply> postReplyList) {
		this.postReplyList = postReplyList;
	}



}
