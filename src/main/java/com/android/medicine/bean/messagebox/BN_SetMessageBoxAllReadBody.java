/*
 * Empty response body type that relies only on the shared base's fields.
 */
package com.android.medicine.bean.messagebox;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_SetMessageBoxAllReadBody extends MedicineBaseModelBody {

}
