/*
 * Shows the user's subscriptions in two lists, loaded by a request built from TOKEN, "Y" and
 * currentPlatformGroupId. ET_MySubscription events drive the flow by task id: a list result fills
 * the lists, a to-subscribe event sends a subscribe request, and a subscribe result reloads the
 * list. Only the first load shows a progress dialog from afterViews; a reload after subscribing
 * runs without one.
 */
package com.android.medicine.activity.my.familymedicine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_MySubscription;
import com.android.medicine.bean.mysubscription.BN_MySubscription;
import com.android.medicine.bean.mysubscription.ET_MySubscription;
import com.android.medicine.bean.mysubscription.HM_MySubscription;
import com.android.medicine.bean.mysubscription.HM_Subscription;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.widgetview.MyListView;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_mysubscriptions)
public class FG_MySubscriptions extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    /**
     * The dy section shows gmNcdList and is hidden when that list is null or empty. The qt section
     * always gets an adapter from ncdList.
     */
    @ViewById
    LinearLayout ly_my_qt,ly_my_dy;

    @ViewById
    MyListView lv_my_qt,lv_my_dy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews(){
        headViewRelativeLayout.setTitle("我的订阅");
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        Utils_Dialog.showProgressDialog(getActivity());
        loadData();
    }

    private void loadData(){
        HM_MySubscription hm = new HM_MySubscription(TOKEN,"Y",
                currentPlatformGroupId);

        API_MySubscription.getMySubscription(getActivity(), hm);
    }

    public void onEventMainThread(final ET_MySubscription et){
        if (et.taskId == ET_MySubscription.TASKID_GETLIST){
            Utils_Dialog.dismissProgressDialog();
            BN_MySubscription bn_mySubscription = (BN_MySubscription)et.httpResponse;
            if (bn_mySubscription.getGmNcdList()!=null && bn_mySubscription.getGmNcdList().size()>0){
                ly_my_dy.setVisibility(View.VISIBLE);
                AD_MySubscription ad_mySubscription = new AD_MySubscription(getActivity());
                ad_mySubscription.setDiseaseInfos(bn_mySubscription.getGmNcdList());
                lv_my_dy.setAdapter(ad_mySubscription);
            }else {
                ly_my_dy.setVisibility(View.GONE);
            }

            AD_MySubscription adMySubscription = new AD_MySubscription(getActivity());
            adMySubscription.setDiseaseInfos(bn_mySubscription.getNcdList());
            lv_my_qt.setAdapter(adMySubscription);
        }else if (et.taskId == ET_MySubscription.TASKID_TOSUBSCRIPTION){
            // The id is read from a static field of ET_MySubscription rather than from this event,
            // so it is whatever value was last stored there.
            String ncId = ET_MySubscription.ncId;
            Utils_Dialog.showProgressDialog(getActivity());
            HM_Subscription hm_subscription = new HM_Subscription(TOKEN,"Y",
                    currentPlatformGroupId,ncId);
            API_MySubscription.subscribeNcd(getActivity(), hm_subscription);
        }else if (et.taskId == ET_MySubscription.TASKID_SUBSCRIPTION){
            // The subscribe dialog is dismissed before loadData, and loadData shows none of its
            // own.
            Utils_Dialog.dismissProgressDialog();
            loadData();
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError et){
        if (et.taskId == ET_MySubscription.TASKID_GETLIST){
            Utils_Dialog.dismissProgressDialog();
        }

        if (et.taskId == ET_MySubscription.TASKID_SUBSCRIPTION){
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), et.httpResponse.getApiMessage());
        }
    }
}
