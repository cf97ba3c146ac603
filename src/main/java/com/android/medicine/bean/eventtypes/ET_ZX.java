/*
 * Event for channel subscriptions: listing subscribed channels, listing channels not yet added,
 * updating the user's channels, and a channel list query.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * 1、获取我已经订阅的频道事件
 * 1.1 获取我自己订阅频道成功
 * 2、更新用户的订阅频道信息
 * 2.1更新成功
 */
public class ET_ZX extends ET_Base {

    public static final int TASKID_QUERY_USER_CHANNEL = UUID.randomUUID().hashCode();//查找自己订阅的频道
    public static final int TASKID_QUERY_USER_NOT_ADD_CHANNEL = UUID.randomUUID().hashCode();//查找未订阅过的频道列表


    public static final int TASKID_UPDATE_USER_CHANNEL = UUID.randomUUID().hashCode();//更新我订阅的频道
    /**
     * Mutable and starting at zero, unlike the random final ids above, so it equals any other id
     * left at zero.
     */
    public static int TASKID_GET_MYCHANNEL_LIST = 0;


    public ET_ZX(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
