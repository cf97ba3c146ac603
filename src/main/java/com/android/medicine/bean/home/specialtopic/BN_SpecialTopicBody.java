/*
 * Empty body type that inherits everything it carries from MedicineBaseModelBody.
 */
package com.android.medicine.bean.home.specialtopic;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_SpecialTopicBody extends MedicineBaseModelBody {
}
