/*
 * Event wrapping a login-related server response, tagged by task id so a listener can tell a token
 * check from a binding result.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_Login extends ET_Base {
    /**
     * Drawn at random when the class loads, so the value changes between runs and must not be
     * stored.
     */
    public static final int TASKID_TOKENVALID = UUID.randomUUID().hashCode();
    public static final int TASKID_BINDQQ = UUID.randomUUID().hashCode();
    public static final int TASKID_BINDWX = UUID.randomUUID().hashCode();


    public ET_Login(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
