/*
 * Adds no fields or methods of its own to MedicineBaseModelBody.
 */
package com.android.medicine.bean.my.pay;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_GenerateAlipayInfoBody extends MedicineBaseModelBody {

}
