/*
 * Event for gift-package flows, built either around a server response or around local data: a
 * BN_GiftPkgRecord, a BN_ActGift, or just a task id. Fields a constructor does not take stay null,
 * so a listener chooses what to read from the task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicine.bean.my.invitation.BN_ActGift;
import com.android.medicine.bean.my.mypackage.BN_GiftPkgRecord;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/***
 * 我的礼包
 * */
public class ET_MyPacakge extends ET_Base {
    public static final int TASKID_GET_MYPACKAGE = UUID.randomUUID().hashCode();
    public static final int TASKID_TODEATILE = UUID.randomUUID().hashCode();
    public static final int TASKID_UNPACKAGE = UUID.randomUUID().hashCode();
    public static final int TASKID_UNPACKAGE_FORNET = UUID.randomUUID().hashCode();
    public static final int TASKID_QUREY_PACKAGE_DETAILE = UUID.randomUUID().hashCode();
    public static final int TASKID_ADD_PHONE = UUID.randomUUID().hashCode();
    public static final int TASKID_ADD_PHONE_FORNET = UUID.randomUUID().hashCode();
    public static final int TASKID_GET_TP = UUID.randomUUID().hashCode();

    /**
     * Set only by the BN_GiftPkgRecord constructor.
     */
    public BN_GiftPkgRecord bnGiftPkgRecord;
    /**
     * Set only by the BN_ActGift constructor.
     */
    public BN_ActGift actGift;

    public ET_MyPacakge(int taskId, BN_GiftPkgRecord bnGiftPkgRecord) {
        this.taskId = taskId;
        this.bnGiftPkgRecord = bnGiftPkgRecord;
    }

    /**
     * Carries no data beyond the task id.
     */
    public ET_MyPacakge(int taskId) {
        this.taskId = taskId;
    }

    public ET_MyPacakge(int taskId, BN_ActGift actGift) {
        this.taskId = taskId;
        this.actGift = actGift;
    }

    /**
     * Leaves both records null.
     */
    public ET_MyPacakge(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
