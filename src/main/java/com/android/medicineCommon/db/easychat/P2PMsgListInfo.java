package com.android.medicineCommon.db.easychat;

public class P2PMsgListInfo {
}
