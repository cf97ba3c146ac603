/*
 * Declares no members, so it carries only what MedicineBaseModelBody provides.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_LocationReportBody extends MedicineBaseModelBody {
}
