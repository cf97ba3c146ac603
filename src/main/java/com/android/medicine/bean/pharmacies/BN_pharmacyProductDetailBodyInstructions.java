/*
 * Holds a title and a content string with getters. It is the type of
 * BN_pharmacyProductDetailBody's instructions field.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;

public class BN_pharmacyProductDetailBodyInstructions implements Serializable {
	public String title;
	public String content;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
