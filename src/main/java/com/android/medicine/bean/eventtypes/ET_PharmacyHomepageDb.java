package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_DataBase;

/**
 * 药店首页数据库管理类
 */
public class ET_PharmacyHomepageDb extends ET_DataBase {

}
