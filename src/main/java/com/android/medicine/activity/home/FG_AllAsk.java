/*
 * A fragment that lists common-ask modules in a horizontal list. Each time its view is built it
 * registers on the event bus, requests the modules, and attaches the adapter. Results arrive as
 * ET_AllAsk events from the network or ET_AllAskDb events from the cache, and either one fills the
 * adapter. The first reply or error after a request posts one refresh-complete event, and an
 * ET_AllAskSpecialLogic refresh event starts a new request. Selecting a module opens its category
 * list.
 */
package com.android.medicine.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.home.commonask.AD_MedicineCommonAsk;
import com.android.medicine.activity.home.commonask.FG_CategoryList;
import com.android.medicine.api.API_Problem;
import com.android.medicine.bean.eventtypes.ET_AllAsk;
import com.android.medicine.bean.eventtypes.ET_AllAskDb;
import com.android.medicine.bean.eventtypes.ET_AllAskSpecialLogic;
import com.android.medicine.bean.eventtypes.ET_MedicineAskSpecailLogic;
import com.android.medicine.bean.home.commonask.BN_CommonAskBody;
import com.android.medicine.bean.home.commonask.BN_CommonAskBodyList;
import com.android.medicine.widget.HorizontalListViewSetScroll;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.ViewById;

/**
 * The generated subclass inflates fg_allask and injects hlv_allask before afterView runs.
 */
@EFragment(R.layout.fg_allask)
public class FG_AllAsk extends Fragment {
    @ViewById(R.id.hlv_allask)
    HorizontalListViewSetScroll hlv_allask;

    private AD_MedicineCommonAsk commonAskAdapter;
    /**
     * Makes refreshFinish post at most once per request; getAllAsk resets it.
     */
    private boolean isPostRefreshComplete = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonAskAdapter = new AD_MedicineCommonAsk(getActivity());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventType.unRegisterEventBus(this);
    }

    @AfterViews
    public void afterView() {
        // Registered each time the view is created, as onDestroyView unregisters.
        EventType.registerEventBus(this);
        getAllAsk();
        hlv_allask.setAdapter(commonAskAdapter);
    }

    /**
     * 接口请求
     */
    public void getAllAsk() {
        isPostRefreshComplete = false;
        // The reply comes back as an event, not a return value.
        API_Problem.module(getActivity(), true);

        hlv_allask.setScroll(false);
    }

    @ItemSelect(R.id.hlv_allask)
    void onItemSelected(boolean selected, int position) {

        // The module id and name go to the category list, and the name is also the screen title.
        BN_CommonAskBodyList commonAskBody = commonAskAdapter.getItem(position);
        DebugLog.v(commonAskBody.toString());
        Bundle b = new Bundle();
        b.putString("moduleId", commonAskBody.getModuleId());
        b.putString("moduleName", commonAskBody.getName());
        Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_CategoryList.class.getName(), commonAskBody.getName(),
                b);
        startActivity(it);
    }

    public void onEventMainThread(ET_AllAsk allAsk) {
        // refreshFinish runs before the taskId check, so an ET_AllAsk event for any task ends the
        // pending refresh.
        refreshFinish();
        if (allAsk.taskId == ET_AllAsk.TASKID_GETALLASK) {
            showAllAsk((BN_CommonAskBody) allAsk.httpResponse);
        }
    }

    public void onEventMainThread(ET_HttpError httpError) {
        // Any HTTP error event, whatever its task, ends the pending refresh.
        refreshFinish();
        // A toast is shown only for this task's errors that are not DB-fallback cases and whose
        // code equals errorcode_9001. Other codes stay silent, and the resource must parse as an
        // int.
        if (httpError.taskId == ET_AllAsk.TASKID_GETALLASK && !httpError.isUIGetDbData) {
            if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                ToastUtil.toast(getActivity(), R.string.network_error);
            }
        }
    }

    public void onEventMainThread(ET_AllAskDb askDb) {
        // Cached data does not call refreshFinish, so it never ends a pending refresh, and a null
        // cached response is ignored.
        if (askDb.taskId == ET_AllAsk.TASKID_GETALLASK) {
            if (askDb.httpResponse != null) {
                showAllAsk((BN_CommonAskBody) askDb.httpResponse);
            }
        }
    }

    public void showAllAsk(BN_CommonAskBody httpResponse) {
        commonAskAdapter.setDatas(httpResponse.getList());
    }

    public void onEventMainThread(ET_AllAskSpecialLogic allAskSpecialLogic) {
        if (allAskSpecialLogic.taskId == ET_AllAskSpecialLogic.TASKID_REFRESH) {
            getAllAsk();
        }
    }

    /**
     * Example: a request sets the flag false, the first reply posts the event and sets it true,
     * and a later error in the same cycle posts nothing.
     */
    private void refreshFinish() {
        if (!isPostRefreshComplete) {
            EventBus.getDefault().post(
                    new ET_MedicineAskSpecailLogic(ET_MedicineAskSpecailLogic.TASKID_AllAskREFRESH_COMPLETE));
            isPostRefreshComplete = true;
        }
    }

}
