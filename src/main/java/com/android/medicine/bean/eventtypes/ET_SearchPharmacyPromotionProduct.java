/*
 * Event delivering a pharmacy's promotion products; receivers compare taskId with the constant
 * below.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_SearchPharmacyPromotionProduct extends ET_Base{
    public static final int TASKID_GET_PharmacyPROMOTIONPRODUCT= UUID.randomUUID().hashCode();



    public ET_SearchPharmacyPromotionProduct(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
