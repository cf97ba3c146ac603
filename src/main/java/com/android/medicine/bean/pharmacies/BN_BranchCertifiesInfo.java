/*
 * Serializable holder of a single image reference string with a getter.
 */
package com.android.medicine.bean.pharmacies;

import java.io.Serializable;

public class BN_BranchCertifiesInfo implements Serializable {
	public String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}
}
