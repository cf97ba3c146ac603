package com.android.medicineCommon.db.order_noti;

public class OrderNoti {
}
