/*
 * Empty subclass of MedicineBaseModelBody that declares no members of its own.
 */
package com.android.medicine.bean.home.scan;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_CheckOrderData extends MedicineBaseModelBody {

}
