/*
 * Requests prize records and posts a delivery address for a won prize. The two queryWonAwards
 * overloads are chosen at compile time by parameter type. HM_WinningRecord goes to the lucky-draw
 * path under BASE_URL_NEW, and HM_GroupAwardRecordList goes to the group path under
 * BASE_URL_NEW_H5, each with its own event type and task id. postAddr sends a key-value POST and
 * turns database saving off.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.eventtypes.ET_GroupAwardRecord;
import com.android.medicine.bean.eventtypes.ET_PostAddress;
import com.android.medicine.bean.eventtypes.ET_WinningRecord;
import com.android.medicine.bean.my.winningrecord.BN_GroupAwardRecordListBody;
import com.android.medicine.bean.my.winningrecord.BN_WinningRecordBody;
import com.android.medicine.bean.my.winningrecord.HM_GroupAwardRecordList;
import com.android.medicine.bean.my.winningrecord.HM_PostAddr;
import com.android.medicine.bean.my.winningrecord.HM_WinningRecord;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 我的中奖纪录服务类
 *
 */
public class API_MyWinningRecord {
    public static void queryWonAwards(Context context, HM_WinningRecord body) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "act/luckdraw/queryWonAwards");
        httpTaskParams.httpParams = body;
        httpTaskParams.etHttpResponse = new ET_WinningRecord(ET_WinningRecord.TASKID_GETWINNINGRECORD, new BN_WinningRecordBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * Shares its name with the method above, so passing an HM_GroupAwardRecordList instead of an
     * HM_WinningRecord switches both the endpoint and the reply to ET_GroupAwardRecord.
     */
    public static void queryWonAwards(Context context, HM_GroupAwardRecordList body) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/group/act/queryWonAwards");
        httpTaskParams.httpParams = body;
        httpTaskParams.etHttpResponse = new ET_GroupAwardRecord(ET_GroupAwardRecord.TASKID_GETWGROUPAWARDRECORD, new BN_GroupAwardRecordListBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    public static void postAddr(Context context, HM_PostAddr postAddr) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/act/ggl/postAddr");
        httpTaskParams.httpParams = postAddr;
        httpTaskParams.etHttpResponse = new ET_PostAddress(ET_PostAddress.TASKID_POST_ADDRESS, new MedicineBaseModelBody());
        // Set explicitly to false, whereas the query methods leave needSaveDB as the constructor
        // sets it.
        httpTaskParams.needSaveDB = false;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }
}
