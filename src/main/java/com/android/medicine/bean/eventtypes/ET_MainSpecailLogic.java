/*
 * Event for updating main-screen state without a server response: the task id says which change to
 * make, and the optional config objects carry its data. Each constructor fills different fields
 * and the rest stay null, so a listener must check the task id before reading config or
 * bnHomeNewConfigItems.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicine.bean.home.configs.BN_ConfigInfos;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigItems;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

/***
 * 用于同步更新主界面的状态
 */
public class ET_MainSpecailLogic extends ET_SpecialLogic {
    /**
     * Set only by the config constructor, which also fixes the task id to TASKID_GET_BGIMG.
     */
    public BN_ConfigInfos config;

    /**
     * Set only by the two-argument constructor, and null otherwise.
     */
    public BN_HomeNewConfigItems bnHomeNewConfigItems;


    /**
     * Random per run and drawn separately from the like-named ids in ET_MedicineAskSpecailLogic,
     * so an equal name does not mean an equal value.
     */
    public static final int TASKID_BANNERREFRESH_COMPLETE = UUID.randomUUID().hashCode();
    public static final int TASKID_GET_BGIMG = UUID.randomUUID().hashCode();
    public static final int TASKID_BGIMG_RESET = UUID.randomUUID().hashCode();
    public static final int TASKID_REFRESH_PAGE = UUID.randomUUID().hashCode();
    public static final int TASKID_REFRESH_ISREFESH = UUID.randomUUID().hashCode();
    public static final int TASKID_SHOW_C1=UUID.randomUUID().hashCode();
    public static final int TASKID_RESET_C1=UUID.randomUUID().hashCode();
    public static final int TASKID_SHOW_C2=UUID.randomUUID().hashCode();
    public static final int TASKID_RESET_C2=UUID.randomUUID().hashCode();
    public static final int TASKID_SHOW_C3=UUID.randomUUID().hashCode();
    public static final int TASKID_RESET_C3=UUID.randomUUID().hashCode();
    public static final int TASKID_SHOW_C4=UUID.randomUUID().hashCode();
    public static final int TASKID_RESET_C4=UUID.randomUUID().hashCode();

    public ET_MainSpecailLogic(int taskId) {
        this.taskId = taskId;
    }

    public ET_MainSpecailLogic(int taskId, BN_HomeNewConfigItems bnHomeNewConfigItems) {
        this.taskId = taskId;
        this.bnHomeNewConfigItems = bnHomeNewConfigItems;
    }

    public ET_MainSpecailLogic(BN_ConfigInfos config) {
        this.taskId = TASKID_GET_BGIMG;
        this.config = config;
    }
}
