/*
 * Extends MedicineBaseModelBody with a list of BN_BodyPartBodyData entries and a type String.
 * getList returns the stored list itself.
 */
package com.android.medicine.bean.quickCheck.disease;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_BodyPartBody extends MedicineBaseModelBody {
	public List<BN_BodyPartBodyData> list;
	public String type;

	public List<BN_BodyPartBodyData> getList() {
		return list;
	}

	public String getType() {
		return type;
	}
}
