package com.android.medicineCommon.db.pharmacymsg;

public class PharmacyMsgManager {
}
