/*
 * Adds nothing to MedicineBaseModelBody; it declares no members.
 */
package com.android.medicine.bean.messagebox.order;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_OrderGetLatestBody extends MedicineBaseModelBody {

}
