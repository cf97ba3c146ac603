/*
 * Empty subclass of ET_DataBase that gives this list its own database event type.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_DataBase;

public class ET_NewProblemListDb extends ET_DataBase {

}
