/*
 * Subclass of MedicineBaseModelBody with no members of its own.
 */
package com.android.medicine.bean.my.coupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_MyCouponCommentBody extends MedicineBaseModelBody {

}
