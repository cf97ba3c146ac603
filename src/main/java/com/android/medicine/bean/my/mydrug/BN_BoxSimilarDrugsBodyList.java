/*
 * One similar-product entry with an image url, a product name and a product id. All three are
 * Strings and stay null until assigned.
 */
package com.android.medicine.bean.my.mydrug;

import java.io.Serializable;

public class BN_BoxSimilarDrugsBodyList implements Serializable {
	public String imgUrl;
	public String productName;
	public String proId;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getProductName() {
		return productName;
	}

	public String getProId() {
		return proId;
	}
}
