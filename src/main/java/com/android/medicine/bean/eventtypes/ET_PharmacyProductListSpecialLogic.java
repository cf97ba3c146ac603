/*
 * Local event on the product list that carries either a task id alone or a task id with a
 * shopping-cart data model, using the sync and switch ids.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicine.bean.shoppingcar.BN_ShoppingcarDataMode;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;

/**
 * 商品列表单独事件类
 * 
 * 
 */
public class ET_PharmacyProductListSpecialLogic extends ET_SpecialLogic {

	public static final int TASKID_SYNC = java.util.UUID.randomUUID().hashCode();
	public static final int TASKID_SWITCH= java.util.UUID.randomUUID().hashCode();

	/**
	 * Null when the single-argument constructor is used, so receivers must check it before
	 * reading.
	 */
	public BN_ShoppingcarDataMode mode;

	public ET_PharmacyProductListSpecialLogic(int taskId, BN_ShoppingcarDataMode mode) {
		this.taskId = taskId;
		this.mode = mode;
	}

	public ET_PharmacyProductListSpecialLogic(int taskId) {
		this.taskId = taskId;
	}
}
