/*
 * Body type with no fields of its own beyond those of MedicineBaseModelBody.
 */
package com.android.medicine.bean.home.commonask;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_FamiliesAddBody extends MedicineBaseModelBody {

}
