/*
 * Empty subclass that adds nothing to MedicineBaseModelBody and only gives a distinct type.
 */
package com.android.medicine.bean.my.set;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_ModifyPasswordBody extends MedicineBaseModelBody {
}
