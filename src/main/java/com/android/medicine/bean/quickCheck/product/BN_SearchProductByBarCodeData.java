/*
 * Holds prodImg, prodName, prodSpec and prodFactory strings for one product. Each is returned
 * unchanged by a getter, with no setters.
 */
package com.android.medicine.bean.quickCheck.product;

import java.io.Serializable;

public class BN_SearchProductByBarCodeData implements Serializable {
	public String prodImg;
	public String prodName;
	public String prodSpec;
	public String prodFactory;

	public String getProdImg() {
		return prodImg;
	}

	public String getProdName() {
		return prodName;
	}

	public String getProdSpec() {
		return prodSpec;
	}

	public String getProdFactory() {
		return prodFactory;
	}
}
