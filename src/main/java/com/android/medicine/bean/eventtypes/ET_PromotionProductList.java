/*
 * Response event for the promoted-product list request, carrying the task id and the server body.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

/**
 * 推广商品列表
 * 
 * 
 */
public class ET_PromotionProductList extends ET_Base {

	/**
	 * Independent of ET_PromotionProduct's constant, despite the shared name.
	 */
	public static final int TASKID_GET_PROMOTIONPRODUCT = java.util.UUID
			.randomUUID().hashCode();


	public ET_PromotionProductList(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}
}
