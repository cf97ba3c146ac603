/*
 * Extends MedicineBaseModelBody with a url and a wxShareUrlPrefix string, each read through a
 * getter.
 */
package com.android.medicine.bean.version.httpParams;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_ShareRefBody extends MedicineBaseModelBody {
	public String url;
	public String wxShareUrlPrefix;

	public String getUrl() {
		return url;
	}

	public String getWxShareUrlPrefix() {
		return wxShareUrlPrefix;
	}
}
