/*
 * Event wrapping collection responses. Each task id pairs a query or a delete with one kind of
 * saved item (products, pharmacies, articles or posts), so one event type serves all eight
 * requests.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/***
 * 我的收藏
 * */
public class ET_MyCollectionList extends ET_Base {
    /**
     * All eight ids are random per run, and a handler branches on them to know which list to
     * update.
     */
    public static final int TASKID_QUERY_MYCOLLECTIONLIST_SP = UUID.randomUUID().hashCode(); //请求商品
    public static final int TASKID_QUERY_MYCOLLECTIONLIST_DP = UUID.randomUUID().hashCode(); //请求药店
    public static final int TASKID_DELETE_MYCOLLECTION_SP = UUID.randomUUID().hashCode(); //删除商品
    public static final int TASKID_DELETE_MYCOLLECTION_DP = UUID.randomUUID().hashCode(); //删除药店

    public static final int TASKID_QUERY_MYCOLLECTIONLIST_ZX = UUID.randomUUID().hashCode(); //请求资讯
    public static final int TASKID_QUERY_MYCOLLECTIONLIST_PSOT = UUID.randomUUID().hashCode(); //请求帖子
    public static final int TASKID_DELETE_MYCOLLECTION_ZX = UUID.randomUUID().hashCode(); //删除资讯
    public static final int TASKID_DELETE_MYCOLLECTION_POST = UUID.randomUUID().hashCode(); //删除帖子


    public ET_MyCollectionList(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
