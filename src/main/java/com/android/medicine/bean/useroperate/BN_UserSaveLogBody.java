/*
 * Empty response body that adds nothing to the shared base-body fields.
 */
package com.android.medicine.bean.useroperate;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_UserSaveLogBody extends MedicineBaseModelBody {
}
