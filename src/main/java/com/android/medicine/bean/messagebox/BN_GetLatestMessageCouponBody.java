/*
 * Subclass of MedicineBaseModelBody that adds no fields or methods.
 */
package com.android.medicine.bean.messagebox;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_GetLatestMessageCouponBody extends MedicineBaseModelBody {

}
