/*
 * Event that passes a task id and a response body to ET_Base, with task ids for the circle square,
 * the expert list, post search, hot keywords and the user page.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_Circle extends ET_Base {
	/**
	 * Each id is a random UUID hash fixed at class load; it is the same within one run but differs
	 * in the next.
	 */
	public final static int TASKID_CIRCLE_SQUARE = UUID.randomUUID().hashCode();// 获取圈子广场列表
	public final static int TASKID_SPECIAL_LIST = UUID.randomUUID().hashCode();// 专家推荐列表
	public final static int TASKID_POST_SEARCH = UUID.randomUUID().hashCode();// 帖子搜索列表
	public final static int TASKID_POST_SEARCH_HOT = UUID.randomUUID().hashCode();// 热门搜索关键字列表

	public final static int TASKID_USER_PAGE = UUID.randomUUID().hashCode();//圈子个人主页

	public ET_Circle(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
