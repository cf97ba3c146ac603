/*
 * Local event that asks the pharmacy list to refresh; it carries only a task id and no server
 * body.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

/**
 * 药店列表单独事件类
 * 
 * 
 */
public class ET_PharmaciesListSpecialLogic extends ET_SpecialLogic {

	public static final int TASKID_REFRESH = java.util.UUID.randomUUID().hashCode();

	public ET_PharmaciesListSpecialLogic(int taskId) {
		this.taskId = taskId;
	}
}
