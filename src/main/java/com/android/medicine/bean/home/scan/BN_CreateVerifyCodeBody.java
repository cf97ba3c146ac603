package com.android.medicine.bean.home.scan;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_CreateVerifyCodeBody extends MedicineBaseModelBody {
	public String code;
	public String views;

	public String getCode() {
		return code;
	}

	public String getViews() {
		return views;
	}
}
