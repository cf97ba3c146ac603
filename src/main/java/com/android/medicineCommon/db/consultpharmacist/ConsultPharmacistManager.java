package com.android.medicineCommon.db.consultpharmacist;

public class ConsultPharmacistManager {
}
