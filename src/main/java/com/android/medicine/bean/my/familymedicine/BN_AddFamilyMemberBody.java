/*
 * Declares nothing of its own, so every field and method it has comes from MedicineBaseModelBody.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_AddFamilyMemberBody extends MedicineBaseModelBody {
}
