/*
 * Subclass of MedicineBaseModelBody that declares no members, so it carries only inherited state.
 */
package com.android.medicine.bean.healthInfo.slowdisease;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_CancelSlowDiseaseBody extends MedicineBaseModelBody {
}
