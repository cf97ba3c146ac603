package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_DataBase;

/**
 * 优选数据库类
 */
public class ET_PrefertureDb extends ET_DataBase {
}
