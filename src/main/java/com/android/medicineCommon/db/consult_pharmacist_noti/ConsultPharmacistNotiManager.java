package com.android.medicineCommon.db.consult_pharmacist_noti;

public class ConsultPharmacistNotiManager {
}
