/*
 * Local event that hands an already loaded open-pharmacy detail body to the pharmacy home page
 * under TASKID_GET_PHARMACY.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicine.bean.pharmacies.BN_PharmacyDetail_OpenBody;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;

/**
 * 药店首页单独事件类
 * 
 * 
 */
public class ET_PharmacyHomepageSpecialLogic extends ET_SpecialLogic {

	public static final int TASKID_GET_PHARMACY = java.util.UUID.randomUUID().hashCode();

	/**
	 * Held exactly as passed to the constructor, so it is null if the caller passed null.
	 */
	public BN_PharmacyDetail_OpenBody pharmacy;

	public ET_PharmacyHomepageSpecialLogic(int taskId,BN_PharmacyDetail_OpenBody pharmacy) {
		this.taskId = taskId;
		this.pharmacy = pharmacy;
	}
}
