/*
 * Describes one product search result with six String fields: prodId, prodName, prodImg,
 * prodSignCode, prodSpec and prodContent. Each is read through a getter with no setters.
 */
package com.android.medicine.bean.quickCheck.discover;

import java.io.Serializable;

public class BN_DiscoverSearchProductBodyList implements Serializable {
	public String prodId;
	public String prodName;
	public String prodImg;
	public String prodSignCode;
	public String prodSpec;
	public String prodContent;

	public String getProdId() {
		return prodId;
	}

	public String getProdName() {
		return prodName;
	}

	public String getProdImg() {
		return prodImg;
	}

	public String getProdSignCode() {
		return prodSignCode;
	}

	public String getProdSpec() {
		return prodSpec;
	}

	public String getProdContent() {
		return prodContent;
	}
}
