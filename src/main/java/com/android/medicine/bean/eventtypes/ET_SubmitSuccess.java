/*
 * Event delivering submit-result info; its task id starts at zero instead of a random value.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

public class ET_SubmitSuccess extends ET_Base{
    public ET_SubmitSuccess(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
    /**
     * Mutable and zero until assigned, so it matches any event created with task id zero.
     */
    public static int TASKID_GET_INFO = 0;
}
