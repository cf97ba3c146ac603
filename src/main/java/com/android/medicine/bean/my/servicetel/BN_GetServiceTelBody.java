/*
 * Wraps a List of Object, so each element must be cast or type-checked before use.
 */
package com.android.medicine.bean.my.servicetel;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_GetServiceTelBody extends MedicineBaseModelBody {
	public List<Object> list;

	public List<Object> getList() {
		return list;
	}
}
