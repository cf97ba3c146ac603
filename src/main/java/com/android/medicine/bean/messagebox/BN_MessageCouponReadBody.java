/*
 * Empty response body type; every field it carries comes from the shared base.
 */
package com.android.medicine.bean.messagebox;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_MessageCouponReadBody extends MedicineBaseModelBody {

}
