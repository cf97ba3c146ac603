/*
 * Event for updating the medicine-ask screen without a server response: the task id names the
 * change, and config or bnHomeNewConfigItems carry data for some changes. Fields not passed to the
 * chosen constructor remain null.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicine.bean.home.configs.BN_ConfigInfos;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigItems;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

/***
 * 用于同步更新问药界面的状态
 */
public class ET_MedicineAskSpecailLogic extends ET_SpecialLogic {
    /**
     * Only the config constructor sets this, and it fixes the task id to TASKID_GET_BGIMG.
     */
    public BN_ConfigInfos config;

    public BN_HomeNewConfigItems bnHomeNewConfigItems;


    /**
     * Random per run and drawn separately from the like-named ids in ET_MainSpecailLogic, so the
     * two screens' events do not match by name.
     */
    public static final int TASKID_BANNERREFRESH_COMPLETE = UUID.randomUUID().hashCode();
    public static final int TASKID_REFRESH_CITYNAME = UUID.randomUUID().hashCode();
    public static final int TASKID_AllAskREFRESH_COMPLETE = UUID.randomUUID().hashCode();
    public static final int TASKID_GET_BGIMG = UUID.randomUUID().hashCode();
    public static final int TASKID_BGIMG_RESET = UUID.randomUUID().hashCode();
    public static final int TASKID_GET_FIRST = UUID.randomUUID().hashCode();
    public static final int TASKID_REFRESH_PAGE = UUID.randomUUID().hashCode();
    public static final int TASKID_REFRESH_ISREFESH = UUID.randomUUID().hashCode();
    public static final int TASKID_REFRESH_BRANCHINFO = UUID.randomUUID().hashCode();
    public static final int TASKID_SHOW_B4=UUID.randomUUID().hashCode();
    public static final int TASKID_RESET_B4=UUID.randomUUID().hashCode();

    public ET_MedicineAskSpecailLogic(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Leaves config null.
     */
    public ET_MedicineAskSpecailLogic(int taskId, BN_HomeNewConfigItems bnHomeNewConfigItems) {
        this.taskId = taskId;
        this.bnHomeNewConfigItems = bnHomeNewConfigItems;
    }

    public ET_MedicineAskSpecailLogic(BN_ConfigInfos config) {
        this.taskId = TASKID_GET_BGIMG;
        this.config = config;
    }
}
