package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_DataBase;

/**
 * 抢购产品数据库管理类
 */
public class ET_PanicbuyingDb extends ET_DataBase {
}
