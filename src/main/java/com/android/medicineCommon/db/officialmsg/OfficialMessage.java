package com.android.medicineCommon.db.officialmsg;

public class OfficialMessage {
}
