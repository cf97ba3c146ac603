/*
 * Event carrying a user-info response; receivers pick it out by TASKID_USERINFO.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_UserInfo extends ET_Base {
    //用户信息
    public static final int TASKID_USERINFO = UUID.randomUUID().hashCode();

    public ET_UserInfo(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
