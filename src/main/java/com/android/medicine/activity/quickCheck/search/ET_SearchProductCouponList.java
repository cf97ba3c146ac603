/*
 * Carries the HTTP response body and task id for a product coupon list request.
 */
package com.android.medicine.activity.quickCheck.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_SearchProductCouponList extends ET_Base {
	/**
	 * A new random value is chosen each time the class loads, so the id differs between runs of
	 * the app.
	 */
	public final static int TASKID_PRODUCT_APPLY_BRANCH_LISY = UUID.randomUUID().hashCode();

	public ET_SearchProductCouponList(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
