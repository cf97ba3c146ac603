/*
 * Reads and changes subscriptions on the H5 "gmNcd" endpoints: getMySubscription fetches the list
 * with a GET, and subscribeNcd sends a key-value POST. Each wraps its reply in ET_MySubscription
 * with its own task id, TASKID_GETLIST or TASKID_SUBSCRIPTION, so one event type carries both
 * results.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.mysubscription.BN_MySubscription;
import com.android.medicine.bean.mysubscription.ET_MySubscription;
import com.android.medicine.bean.mysubscription.HM_MySubscription;
import com.android.medicine.bean.mysubscription.HM_Subscription;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_MySubscription {
    public static void getMySubscription(Context context, HM_MySubscription httpParams) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/gmNcd/queryNcdList");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = new ET_MySubscription(ET_MySubscription.TASKID_GETLIST, new BN_MySubscription());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    public static void subscribeNcd(Context context, HM_Subscription httpParams) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/gmNcd/subscribeNcd");
        httpTaskParams.httpParams = httpParams;
        // The subscribe reply uses the generic MedicineBaseModelBody rather than a specific bean.
        httpTaskParams.etHttpResponse = new ET_MySubscription(ET_MySubscription.TASKID_SUBSCRIPTION, new MedicineBaseModelBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }
}
