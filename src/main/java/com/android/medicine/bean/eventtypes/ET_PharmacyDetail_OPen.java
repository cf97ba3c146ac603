/*
 * Response event with no task id constant of its own; the caller supplies the id along with the
 * server body.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_PharmacyDetail_OPen extends ET_Base {


	public ET_PharmacyDetail_OPen(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
