/*
 * Holds a package record id along with a title, tips text and an image url for a screen.
 * pkgScreenShowType is an int code with no constants defined here, and it reads 0 when unset.
 */
package com.android.medicine.bean.my.mypackage;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_GiftPkgTpBody extends MedicineBaseModelBody {
	public String pkgRecordId;
	public int pkgScreenShowType;
	public String pkgScreenTitle;
	public String pkgScreenTips;
	public String pkgScreenImgUrl;

	public String getPkgRecordId() {
		return pkgRecordId;
	}

	public int getPkgScreenShowType() {
		return pkgScreenShowType;
	}

	public String getPkgScreenTitle() {
		return pkgScreenTitle;
	}

	public String getPkgScreenTips() {
		return pkgScreenTips;
	}

	public String getPkgScreenImgUrl() {
		return pkgScreenImgUrl;
	}
}
