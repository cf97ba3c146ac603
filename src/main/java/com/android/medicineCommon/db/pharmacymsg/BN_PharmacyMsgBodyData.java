package com.android.medicineCommon.db.pharmacymsg;

public class BN_PharmacyMsgBodyData {
}
