/*
 * Pairs an HTTP response body with one of two random task ids, so one event type serves two
 * requests that a receiver tells apart by taskId.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_InviteFriendsInfo extends ET_Base {
	public static final int TASKID_GETINVITEFRIENDSINFO=UUID.randomUUID().hashCode();
	public static final int TASKID_GETINVITEFRIENDSINFO_MYSCORE=UUID.randomUUID().hashCode();
	public ET_InviteFriendsInfo(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
