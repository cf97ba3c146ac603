/*
 * Local event that changes a shown post detail and carries no response body; the task id says what
 * changed, and posotion and reply identify the affected reply.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * 改变帖子详情
 */
public class ET_PostsDetailSpecial extends ET_SpecialLogic {
    public static final int TASKID_UPVOTE  = UUID.randomUUID().hashCode();
    public static final int TASKID_REPLY  = UUID.randomUUID().hashCode();
    public static final int TASKID_DEL  = UUID.randomUUID().hashCode();
    public static final int TASKID_TOP  = UUID.randomUUID().hashCode();
    public static final int TASKID_EDIT_DEL  = UUID.randomUUID().hashCode();
    public static final int TASKID_EDIT_SUCCESS  = UUID.randomUUID().hashCode();
    public static final int TASKID_DEL_REPLY= UUID.randomUUID().hashCode();

    /**
     * Set only by the three-argument constructor; it stays 0 otherwise.
     */
    public int posotion ;
    public BN_PostsDetailReply reply;


    public ET_PostsDetailSpecial(int taskId, int posotion, BN_PostsDetailReply reply) {
        this.taskId = taskId;
        this.posotion = posotion;
        this.reply = reply;
    }
    /**
     * Leaves posotion at 0 and reply null, so receivers must not read them for events built here.
     */
    public ET_PostsDetailSpecial(int taskId) {
        this.taskId = taskId;
    }
}
