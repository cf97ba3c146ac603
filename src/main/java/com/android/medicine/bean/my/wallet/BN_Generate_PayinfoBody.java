/*
 * Holds a pay info String and an out trade number String, each null until assigned.
 */
package com.android.medicine.bean.my.wallet;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_Generate_PayinfoBody extends MedicineBaseModelBody {
	public String payInfo;
	public String outTradeNo;

	public String getPayInfo() {
		return payInfo;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}
}
