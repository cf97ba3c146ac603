/*
 * Event that passes a task id and a response body to ET_Base, with five task ids for the hot,
 * consult, master, all and follow sections of the circle square.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_CircleDetailPage extends ET_Base {
    /**
     * Each id is drawn from a random UUID hash at class load, so the five values differ between
     * runs.
     */
    public final static int TASKID_GETCIRCLE_HOT = UUID.randomUUID().hashCode();// 获取圈子广场热门
    public final static int TASKID_GETCIRCLE_CONSULT = UUID.randomUUID().hashCode();// 获取圈子广场咨询
    public final static int TASKID_GETCIRCLE_SPECIAL = UUID.randomUUID().hashCode();// 获取圈子广场大V
    public final static int TASKID_GETCIRCLE_ALL = UUID.randomUUID().hashCode();// 获取圈子广场全部
    public final static int TASKID_GETCIRCLE_FOLLOW = UUID.randomUUID().hashCode();// 获取圈子广场关注

    public ET_CircleDetailPage(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
