/*
 * Holds one product entry: ids, a display price, an image URL, a name, content and a spec. All of
 * them are strings in public fields with read-only getters. The class is Serializable, so
 * instances can go through Java serialization.
 */
package com.android.medicine.bean.quickCheck.search;

import java.io.Serializable;

public class BN_FuzzySearchMshopBodyProduct implements Serializable {
	public String branchProId;
	public String proId;
	public String showPrice;
	public String groupProId;
	public String imgUrl;
	public String proName;
	public String content;
	public String spec;

	public String getBranchProId() {
		return branchProId;
	}

	public String getProId() {
		return proId;
	}

	public String getShowPrice() {
		return showPrice;
	}

	public String getGroupProId() {
		return groupProId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getProName() {
		return proName;
	}

	public String getContent() {
		return content;
	}

	public String getSpec() {
		return spec;
	}
}
