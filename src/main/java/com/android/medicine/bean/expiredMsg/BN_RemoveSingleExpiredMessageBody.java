/*
 * Adds no members of its own to MedicineBaseModelBody.
 */
package com.android.medicine.bean.expiredMsg;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_RemoveSingleExpiredMessageBody extends MedicineBaseModelBody{

}
