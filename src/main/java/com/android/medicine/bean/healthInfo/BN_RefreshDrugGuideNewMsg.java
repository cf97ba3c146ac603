package com.android.medicine.bean.healthInfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 
 * @ClassName: BN_RefreshDrugGuideNewMsg
 * @Description: 刷新用药指导的新消息
 */

public class BN_RefreshDrugGuideNewMsg extends MedicineBaseModel {

}
