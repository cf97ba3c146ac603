package com.android.medicineCommon.bean;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * Signals to AC_Main (tab switches, badge refreshes, third-party logout). Task ids are random per
 * process and must never be stored.
 */
public class ET_AC_Main_SpecialLogic extends ET_SpecialLogic {

	public static final int TASKID_RCV_YX_MESSAGE = UUID.randomUUID().hashCode();
	public static final int TASKID_THIRD_LOGIN = UUID.randomUUID().hashCode();
	public static final int TASKID_SKIP_TAB2 = UUID.randomUUID().hashCode();
	public static final int TASKID_SKIP_TAB4 = UUID.randomUUID().hashCode();
	public static final int TASKID_REFRESH_SHOPPING_COUNT = UUID.randomUUID().hashCode();
	public static final int TASKID_SHOW_WEI_SHANG = UUID.randomUUID().hashCode();
	public static final int TASKID_HIDE_LOADING_PHARMACY = UUID.randomUUID().hashCode();
	public static final int TASKID_TAB3_NEW_MESSAGE = UUID.randomUUID().hashCode();

	/** Third-party login platform: 1 QQ, 2 WeChat, -1 none. */
	public int platform;

	public ET_AC_Main_SpecialLogic(int taskId) {
		this.taskId = taskId;
	}

	public ET_AC_Main_SpecialLogic(int taskId, int platform) {
		this.taskId = taskId;
		this.platform = platform;
	}
}
