/*
 * Local refresh signal for the pharmacies near a product, carrying the id of the product to reload
 * for.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

public class ET_ProductNearbyPharmacyList extends ET_SpecialLogic {

	public ET_ProductNearbyPharmacyList(int taskId,String proId) {
		this.taskId = taskId;
		this.proId = proId;
	}

	public static final int TASKID_REFRESH = java.util.UUID.randomUUID().hashCode();

	public String proId;
}
