package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_DataBase;

/**
 * 平台商品分类数据库类
 *
 */
public class ET_PlateformClassifyDb extends ET_DataBase {

}
