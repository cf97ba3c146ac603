package com.android.medicine.bean.healthInfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 
 * @ClassName: BN_RefreshPage
 * @Description: 上下翻页刷新页面
 */

public class BN_RefreshPage extends MedicineBaseModel {

}
