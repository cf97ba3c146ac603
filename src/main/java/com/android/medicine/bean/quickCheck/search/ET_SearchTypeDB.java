/*
 * Empty subclass of ET_DataBase that adds no fields or methods.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.medicineCommon.eventtype.ET_DataBase;

public class ET_SearchTypeDB extends ET_DataBase {
	
	
	
}
