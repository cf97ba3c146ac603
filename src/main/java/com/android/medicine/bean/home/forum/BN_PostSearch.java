package com.android.medicine.bean.home.forum;

public class BN_PostSearch extends BN_Posts {
	/**
	 * A search hit carries the fields of a post, so it is listed as one.
	 */
	public static BN_Posts valueOf(BN_PostSearch postSearch) {
		return postSearch;
	}
}
