package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_DataBase;

/***
 * 门店
 * */
public class ET_NearbyPharmacyDb extends ET_DataBase {

}
