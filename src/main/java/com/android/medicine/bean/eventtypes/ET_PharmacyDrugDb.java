package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_DataBase;

/**
 * 药店topic和药品数据库管理类
 *
 */
public class ET_PharmacyDrugDb extends ET_DataBase {
}
