package com.android.medicineCommon.db.expiredMsg;

public class ExpiredMessageListManager {
}
