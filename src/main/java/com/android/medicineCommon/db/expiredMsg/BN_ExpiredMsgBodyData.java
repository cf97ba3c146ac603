package com.android.medicineCommon.db.expiredMsg;

public class BN_ExpiredMsgBodyData {
}
