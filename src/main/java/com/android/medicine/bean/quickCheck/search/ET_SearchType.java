/*
 * Event type with three task ids, each passed together with a body to ET_Base.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_SearchType extends ET_Base {
   
	/**
	 * Ids are hash codes of fresh random UUIDs, set once when the class loads; they differ between
	 * runs, so compare them only within one process.
	 */
	public static final int TASKID_DRUG_BY_KEYWORD = UUID.randomUUID().hashCode();  //根据关键字搜索药品编号 
   
	public static final int TASKID_BRANCH_BY_KEYWORD = UUID.randomUUID().hashCode();  //根据关键字搜索门店编号 
	
	public static final int TASKID_SPMBYKWID = UUID.randomUUID().hashCode();
	public ET_SearchType(int taskId, MedicineBaseModelBody body) {
		super(taskId, body);
	}
}
