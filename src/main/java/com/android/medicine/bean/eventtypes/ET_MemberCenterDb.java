package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_DataBase;

/***
 * 会员中心
 * */
public class ET_MemberCenterDb extends ET_DataBase {

}
