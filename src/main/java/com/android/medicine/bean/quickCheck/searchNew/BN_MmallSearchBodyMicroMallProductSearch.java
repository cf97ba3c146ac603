/*
 * Holds one product search entry with a name, id, image URL, spec and price. All are strings in
 * public fields read through getters, so price must be parsed before any arithmetic.
 */
package com.android.medicine.bean.quickCheck.searchNew;

import java.io.Serializable;

public class BN_MmallSearchBodyMicroMallProductSearch implements Serializable {
	public String name;
	public String id;
	public String imgUrl;
	public String spec;
	public String price;

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getSpec() {
		return spec;
	}

	public String getPrice() {
		return price;
	}
}
