/*
 * Subclass of MedicineBaseModelBody declaring no fields or methods.
 */
package com.android.medicine.bean.my.familymedicine;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_QueryTagBody extends MedicineBaseModelBody {

}
