/*
 * Response body carrying a user's posts as a list of BN_Posts entries, kept by reference and null
 * until set.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_HisPostList extends MedicineBaseModelBody{

	private List<BN_Posts> postInfoList;

	public List<BN_Posts> getPostInfoList() {
		return postInfoList;
	}

	public void setPostInfoList(List<BN_Posts> postInfoList) {
		this.postInfoList = postInfoList;
	}
	
}
