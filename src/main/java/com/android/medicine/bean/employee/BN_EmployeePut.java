/*
 * Adds nothing to MedicineBaseModel; it only gives this response its own type.
 */
package com.android.medicine.bean.employee;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_EmployeePut extends MedicineBaseModel {
}
