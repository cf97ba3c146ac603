/*
 * Extends MedicineBaseModelBody with a consultTitle, an int star and a remark. star reads 0 when
 * never set.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_GetOrderBaseCommentBody extends MedicineBaseModelBody {
	public String consultTitle;
	public int star;
	public String remark;

	public String getConsultTitle() {
		return consultTitle;
	}

	public int getStar() {
		return star;
	}

	public String getRemark() {
		return remark;
	}
}
