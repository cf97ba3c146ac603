/*
 * Event for search responses, covering hot words, keyword, barcode, suggestion, city-check, fuzzy
 * shop and product, and mall searches, each matched by its own task id.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_Search extends ET_Base{
    /**
     * Every id is generated from a random UUID at class load, so stored values will not match
     * after a restart.
     */
    public static final int  TASKID_HOTSEARCH= UUID.randomUUID().hashCode();
    public static final int  TASKID_SEARCHKEYWORD= UUID.randomUUID().hashCode();
    public static final int TASKID_SPMBYKWID = UUID.randomUUID().hashCode();//点击关键字 搜索医生和商品
    public static final int TASKID_BYBARCODE = UUID.randomUUID().hashCode();
    public static final int TASKID_SEARCHASSOCIATE = UUID.randomUUID().hashCode();//搜索联想
    public static final int TASKID_SEARCHOPENCITYCHECKNEW = UUID.randomUUID().hashCode();

    /**
     * The fuzzy-search ids share this event type but are separate ids, so a receiver must check
     * taskId to know which list came back.
     */
    public static final int TASKID_FUZZYSEARCHMSHOP = UUID.randomUUID().hashCode();
    public static final int TASKID_FUZZYSEARCHPRODUCT = UUID.randomUUID().hashCode();
    public static final int TASKID_MMALLSEARCH = UUID.randomUUID().hashCode();
    public static final int TASKID_HOTSEARCH_NEW= UUID.randomUUID().hashCode();


    public ET_Search(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
