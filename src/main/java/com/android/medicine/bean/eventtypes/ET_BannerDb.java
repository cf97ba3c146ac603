/*
 * Empty ET_DataBase subclass; it exists only so the event has a type of its own.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_DataBase;

public class ET_BannerDb extends ET_DataBase {
}
