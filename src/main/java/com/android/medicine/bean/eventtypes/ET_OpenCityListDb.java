package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_DataBase;

/**
 * 开通城市数据库管理类
 *
 */
public class ET_OpenCityListDb extends ET_DataBase {
}
