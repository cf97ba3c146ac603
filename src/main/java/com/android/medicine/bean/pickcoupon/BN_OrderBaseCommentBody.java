package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 评论参数
 */
public class BN_OrderBaseCommentBody extends MedicineBaseModelBody {
}
