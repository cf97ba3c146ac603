/*
 * Marker type with no members beyond ET_DataBase.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_DataBase;

public class ET_ShippingGoodsListDb extends ET_DataBase{
}
