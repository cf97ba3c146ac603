/*
 * Event type for the event bus carrying a task id and a response body, built through the ET_Base
 * constructors.
 */
package com.android.medicine.h5.plugin;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * js2android跳转eventbus类
 */
public class ET_H5 extends ET_Base {

	/**
	 * The value comes from a random UUID at class load, so it differs on each app run and only
	 * matches ids from the same process.
	 */
	public static final int TASKID_PRODUCT_IS_SALE = UUID.randomUUID().hashCode();

	public ET_H5() {
		super();
	}

	public ET_H5(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

}
