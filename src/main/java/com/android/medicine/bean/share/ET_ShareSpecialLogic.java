/*
 * Share event that stores a task id and a share channel id, so a handler can compare the task id
 * against the constants below.
 */
package com.android.medicine.bean.share;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_ShareSpecialLogic extends ET_SpecialLogic{

    /**
     * Each constant is a random hash drawn once when the class loads, so its value changes on
     * every process start and must not be saved or sent.
     */
    public static final int TASKID_FINISH_SELF = UUID.randomUUID().hashCode();
    public static final int TASKID_ACTIVITY = UUID.randomUUID().hashCode();
    public static final int TASKID_SLYDER_ADVENTURES = UUID.randomUUID().hashCode();


    /**
     * 分享渠道
     **/
    public int channelId;


    public ET_ShareSpecialLogic(int taskId, int channelId) {
        this.taskId = taskId;
        this.channelId = channelId;
    }



}
