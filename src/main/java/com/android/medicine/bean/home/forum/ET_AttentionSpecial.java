/*
 * Event that carries a list position and a task id instead of a response body.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_AttentionSpecial extends ET_SpecialLogic {
	public final static int TASKID_LOOKMASTER_ATTENTION = UUID.randomUUID().hashCode();// 我关注的大V列表
	public final static int TASKID_ALLCIRCLE_ATTENTION = UUID.randomUUID().hashCode();// 所有大V关注接口
	public final static int TASKID_SPECIALIST_ATTENTION = UUID.randomUUID().hashCode();// 专家圈大V关注
	/**
	 * The constructor stores posotion and taskID without checks; taskId is a field inherited from
	 * ET_SpecialLogic.
	 */
	public int posotion;

	public ET_AttentionSpecial(int posotion, int taskID) {
		this.posotion = posotion;
		this.taskId = taskID;
	}
}
