/*
 * Serializable holder for one image reference string, readable by field or getter.
 */
package com.android.medicine.bean.nearbypharmacy;

import java.io.Serializable;

public class BN_ActivityImgs implements Serializable {
	public String normalImg;

	public String getNormalImg() {
		return normalImg;
	}
}
