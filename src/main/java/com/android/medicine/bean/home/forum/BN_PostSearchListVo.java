/*
 * Search result body that pairs the search key with the matching BN_PostSearch posts; both are
 * plain fields returned exactly as last set.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_PostSearchListVo extends MedicineBaseModelBody {

	private String key;
	private List<BN_PostSearch> posts;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public List<BN_PostSearch> getPosts() {
		return posts;
	}

	public void setPosts(List<BN_PostSearch> posts) {
		this.posts = posts;
	}

}
