/*
 * Response body that declares no fields of its own, so it holds only what the base body holds.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_DelPostInfoResult extends MedicineBaseModelBody {

}
