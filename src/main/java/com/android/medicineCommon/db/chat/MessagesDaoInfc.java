package com.android.medicineCommon.db.chat;

public class MessagesDaoInfc {
}
