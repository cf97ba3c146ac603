/*
 * Marker type with no members; it behaves exactly like ET_DataBase.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_DataBase;

public class ET_SearchDB extends ET_DataBase{
}
