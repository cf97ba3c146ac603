/*
 * Marker type with no members; all its state comes from ET_DataBase.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_DataBase;

public class ET_RecommendPharmacyDb extends ET_DataBase {
}
