/*
 * Event for product lookups: it wraps the server response for a code lookup, a search list, or the
 * list of branches selling an item, and the task id tells which.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/***
 * 商城搜索结果
 * */
public class ET_MmallProductByCode extends ET_Base {
    public static final int TASKID_BYCODE = UUID.randomUUID().hashCode();
    public static final int TASKID_ONSALEBRANCHS = UUID.randomUUID().hashCode();
    public static final int TASKID_SEARCH_PRODUCT_LIST = UUID.randomUUID().hashCode();
    public static final int TASKID_SEARCH_PRODUCT_LIST_BARCODE = UUID.randomUUID().hashCode();
    /**
     * These branch-list ids share one event type but let each caller pick out its own reply.
     */
    public static final int TASKID_ONSALEBRANCHS_CHAT = UUID.randomUUID().hashCode();
    public static final int TASKID_ONSALEBRANCHS_EASY_CHAT_P2P = UUID.randomUUID().hashCode();//在售门店问商家

    public ET_MmallProductByCode(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
