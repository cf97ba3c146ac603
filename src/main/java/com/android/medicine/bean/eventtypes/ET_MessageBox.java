/*
 * Event that hands message-box server responses to listeners; the task id tells which query or
 * clear-unread request it answers, whether it was started from the box or from the main screen.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/***
 * 消息盒子
 * */
public class ET_MessageBox extends ET_Base {

    /**
     * Each id is a random per-run value, so handlers must compare against these constants and not
     * against stored numbers.
     */
    public static final int TASKID_QUERY_MBR_INDEX_FROM_BOX = UUID.randomUUID().hashCode();
    public static final int TASKID_QUERY_MBR_INDEX_FROM_MAIN = UUID.randomUUID().hashCode();

    //查询全网通知
    public final static int TASKID_QUERY_QW_NOTICE = UUID.randomUUID().hashCode();
    //轮循查询全网通知
    public final static int TASKID_POLL_QW_NOTICE = UUID.randomUUID().hashCode();
    //查询普通通知
    public final static int TASKID_QUERY_NORMAL_NOTICE = UUID.randomUUID().hashCode();

    // 清空订单所有未读消息
    public final static int TASKID_CLEAR_ALL_ORDER_NOTICE_UNREAD_COUNT = UUID.randomUUID().hashCode();
    // 清空圈子评论，点赞，关注 所有消息
    public final static int TASKID_CLEAR_ALL_QUANZI_NOTICE_UNREAD_COUNT = UUID.randomUUID().hashCode();

    public ET_MessageBox(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
