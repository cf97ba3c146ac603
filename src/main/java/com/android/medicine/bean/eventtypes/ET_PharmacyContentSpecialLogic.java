/*
 * Local event from the swipeable pharmacy detail screen; TASKID_GOTOALLPRODUCT signals a jump to
 * the full product list.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

/**
 * 药店详情左右滑动界面
 * 
 * 
 */
public class ET_PharmacyContentSpecialLogic extends ET_SpecialLogic {
	public static final int TASKID_GOTOALLPRODUCT= java.util.UUID.randomUUID().hashCode();		//去全部商品
	public ET_PharmacyContentSpecialLogic(int taskId) {
		this.taskId = taskId;
	}
}
