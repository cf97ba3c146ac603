/*
 * Serializable branch entry with url, name and address strings. They are readable through getters
 * and have no setter methods.
 */
package com.android.medicine.bean.home.promotion;

import java.io.Serializable;

public class BN_PromotionQueryBranchBodyList implements Serializable {
	public String url;
	public String name;
	public String addr;

	public String getUrl() {
		return url;
	}

	public String getName() {
		return name;
	}

	public String getAddr() {
		return addr;
	}
}
