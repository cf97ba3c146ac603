/*
 * Response body type that adds no fields to MedicineBaseModelBody.
 */
package com.android.medicine.bean.share;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_SaveLogBody extends MedicineBaseModelBody {
}
