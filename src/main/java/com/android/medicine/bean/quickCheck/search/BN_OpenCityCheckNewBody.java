/*
 * Declares no members of its own, so it carries only what MedicineBaseModelBody defines.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_OpenCityCheckNewBody extends MedicineBaseModelBody {

}
