/*
 * Event for member data: a user-code query, a save, or one of three member-detail lookups, each
 * told apart by task id and carrying its response body.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 会员专区中的线上会员的数据处理事件
 *
 */
public class ET_SaveMemberInfo extends ET_Base {
	/**
	 * Five independent random ids; the three detail ids separate the same kind of lookup made for
	 * different callers.
	 */
	public static final int TASKID_QUERY_USER_CODE_INFO = UUID.randomUUID().hashCode();
	public static final int TASKID_GETSAVEMEMBERINFO = UUID.randomUUID().hashCode();
	public static final int TASKID_GETMEMBERINFODETAIL = UUID.randomUUID().hashCode();
	public static final int TASKID_GETMEMBERINFODETAIL_YX = UUID.randomUUID().hashCode();
	public static final int TASKID_GETMEMBERINFODETAIL_NR = UUID.randomUUID().hashCode();
	public ET_SaveMemberInfo(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
