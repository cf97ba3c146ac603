/*
 * Event carrying an order task id together with either an HTTP response or a branch product id.
 */
package com.android.medicine.bean.my.myorder;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_MyOrder extends ET_Base {
	/**
	 * Each id is the hash of a random UUID taken once at class load, so its value changes from run
	 * to run.
	 */
	public static int addRemindTask=UUID.randomUUID().hashCode();
	public static int toAddRemindTask=UUID.randomUUID().hashCode();
	public String branchProId;
	public ET_MyOrder(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	/**
	 * Calls the no-argument super constructor and then assigns taskId directly.
	 */
	public ET_MyOrder(int taskId,String branchProId) {
		super();
		this.taskId = taskId;
		this.branchProId=branchProId;
	}

}
