/*
 * Empty subclass of ET_DataBase that adds no fields or methods.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.eventtype.ET_DataBase;

public class ET_GetTeamHotInfoDb extends ET_DataBase{
}
