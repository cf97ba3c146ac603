package com.android.medicine.bean.expiredMsg;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 
 * @ClassName: BN_RemoveExpiredMessageResultBody
 * @Description: 批量删除过期信息返回结果
 */

public class BN_RemoveExpiredMessageResultBody extends
        MedicineBaseModelBody {

}
