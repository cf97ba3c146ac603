/*
 * Event that passes a task id and a response body straight to ET_Base; it declares no task id
 * constants of its own.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_AllTeamList extends ET_Base {

	public ET_AllTeamList(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	
}
