package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_DataBase;

/**
 *  询药宝前查看用户信息数据库管理类
 */
public class ET_QueryMemeberInfoDB extends ET_DataBase {
}
