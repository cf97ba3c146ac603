/*
 * Event delivering the rule-description response, matched by receivers through its single task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_RuleDesc extends ET_Base {


	public static final int TASKID_GET_RULE_INFO = UUID.randomUUID().hashCode();

	public ET_RuleDesc(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
