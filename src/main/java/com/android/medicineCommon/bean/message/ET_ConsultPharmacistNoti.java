package com.android.medicineCommon.bean.message;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/** Answer of the consult notice query (stored, then the body is posted on its own). */
public class ET_ConsultPharmacistNoti extends ET_Base {

	public static final int TASKID_GET_ALL = UUID.randomUUID().hashCode();

	public ET_ConsultPharmacistNoti(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
