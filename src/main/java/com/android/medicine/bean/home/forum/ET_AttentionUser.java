/*
 * Event that passes a task id and a response body to ET_Base, with three task ids for member
 * follow requests.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_AttentionUser extends ET_Base {
	/**
	 * Ids come from random UUID hashes at class load, so compare against these constants and never
	 * store their values.
	 */
	public final static int TASKID_LOOKMASTER  = UUID.randomUUID().hashCode();// 我关注的大V列表
	public final static int TASKID_SPECIALIST  = UUID.randomUUID().hashCode();// 所有大V关注接口
	
	public final static int TASKID_SPECIALIST_HOME = UUID.randomUUID().hashCode();// 专家圈大V关注
	
	
	public ET_AttentionUser(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
