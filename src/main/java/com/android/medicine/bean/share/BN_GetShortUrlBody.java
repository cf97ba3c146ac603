/*
 * Extends MedicineBaseModelBody with a single shortUrl string and its getter.
 */
package com.android.medicine.bean.share;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_GetShortUrlBody extends MedicineBaseModelBody {
	public String shortUrl;

	public String getShortUrl() {
		return shortUrl;
	}
}
