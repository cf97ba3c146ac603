/*
 * Empty subclass of MedicineBaseModelBody that adds no fields or methods.
 */
package com.android.medicine.bean.home.promotion;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_PreferentialDrugActivityBody extends MedicineBaseModelBody {

}
