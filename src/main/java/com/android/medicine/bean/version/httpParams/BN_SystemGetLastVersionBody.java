/*
 * Adds no members to MedicineBaseModelBody, so it carries only inherited state.
 */
package com.android.medicine.bean.version.httpParams;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_SystemGetLastVersionBody extends MedicineBaseModelBody {

}
