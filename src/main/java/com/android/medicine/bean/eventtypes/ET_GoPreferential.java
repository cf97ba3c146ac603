/*
 * Unlike most sibling events, the constructor takes a BN_StartPageBody and passes it to the
 * ET_Base constructor as the response.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicine.bean.startpage.BN_StartPageBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_GoPreferential extends ET_Base {
    public static final int TASKID_GET_ACTION = UUID.randomUUID().hashCode();// task定义唯一随机id


    public ET_GoPreferential(int taskId, BN_StartPageBody httpResponse) {

        super(taskId, httpResponse);

    }
}
