/*
 * Response body with no fields of its own beyond the shared body base.
 */
package com.android.medicine.bean.home.location;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_CityIsOpenBody extends MedicineBaseModelBody {
}
