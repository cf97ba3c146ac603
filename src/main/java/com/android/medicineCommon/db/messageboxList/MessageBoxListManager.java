package com.android.medicineCommon.db.messageboxList;

public class MessageBoxListManager {
}
