/*
 * Holds a mobile number and a taskChanged flag; the flag defaults to false when unset.
 */
package com.android.medicine.bean.my.personinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_ChangeMobileBody extends MedicineBaseModelBody {
	public boolean taskChanged;
	public String mobile;

	public boolean isTaskChanged() {
		return taskChanged;
	}

	public String getMobile() {
		return mobile;
	}
}
