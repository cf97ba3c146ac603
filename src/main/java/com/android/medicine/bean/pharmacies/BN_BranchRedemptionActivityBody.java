/*
 * Extends MedicineBaseModelBody without adding any fields or methods.
 */
package com.android.medicine.bean.pharmacies;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_BranchRedemptionActivityBody extends MedicineBaseModelBody {

}
