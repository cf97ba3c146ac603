/*
 * Event that either wraps an HTTP response body or carries only a task id, optionally with a gift
 * id. Six random ids are declared, and receivers branch on taskId to decide what the event means.
 * giftId stays null unless the third constructor is used.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_Invite extends ET_Base {
	public static final int TASKID_GET_INVITEINFO = UUID.randomUUID().hashCode();// task定义唯一随机id
	public static final int TASKID_TOLOGIN = UUID.randomUUID().hashCode();// task定义唯一随机id
	public static final int TASKID_TOINVITE = UUID.randomUUID().hashCode();// task定义唯一随机id
	public static final int TASKID_TOEXCHANGE = UUID.randomUUID().hashCode();// task定义唯一随机id
	public static final int TASKID_EXCHANGE = UUID.randomUUID().hashCode();// task定义唯一随机id
	public static final int TASKID_TOMYGIFT = UUID.randomUUID().hashCode();// task定义唯一随机id
	public String giftId;

	public ET_Invite(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
	/**
	 * Passes no response body to the base class and sets only taskId.
	 */
	public ET_Invite(int taskId) {
		super();
		this.taskId = taskId;
	}

	/**
	 * The only constructor that sets giftId; the other two leave it null.
	 */
	public ET_Invite(int taskId, String giftId) {
		super();
		this.taskId = taskId;
		this.giftId = giftId;
	}
}
