/*
 * Adds no fields or methods, so it behaves exactly like MedicineBaseModelBody.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_AddMemberMedicineBody extends MedicineBaseModelBody {
}
