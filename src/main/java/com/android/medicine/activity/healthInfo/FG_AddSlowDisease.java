/*
 * Lets the user add or cancel drug guidance for each of their slow diseases. afterViews requests
 * the list, and the reply arrives as a BN_SlowDiseaseItem event that fills the adapter. A row
 * click sends an add request when the row has no guide id, otherwise a cancel request carrying
 * that id. The add and cancel replies come back as main-thread events and are applied to the row
 * remembered in addPosition or cancelPosition. Each change is then mirrored into the local
 * slow-disease store under PASSPORTID.
 */
package com.android.medicine.activity.healthInfo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.ListView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_HealthInfo;
import com.android.medicine.bean.healthInfo.slowdisease.BN_AddSlowDisease;
import com.android.medicine.bean.healthInfo.slowdisease.BN_CancelSlowDisease;
import com.android.medicine.bean.healthInfo.slowdisease.BN_NewSlowDiseaseBodyData;
import com.android.medicine.bean.healthInfo.slowdisease.BN_SlowDiseaseItem;
import com.android.medicine.bean.healthInfo.slowdisease.BN_SlowDiseaseItemInfo;
import com.android.medicine.bean.healthInfo.slowdisease.httpparams.HM_AddSlowDisease;
import com.android.medicine.bean.healthInfo.slowdisease.httpparams.HM_CancelSlowDisease;
import com.android.medicine.bean.healthInfo.slowdisease.httpparams.HM_QueryAddSlowDisease;
import com.android.medicine.db.slowdisease.NewSlowDisease217Manager;
import com.android.medicine.utils.Utils_Dialog;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.chronicdisease_list)
public class FG_AddSlowDisease extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.slow_disease_listView)
    ListView addSlowDiseaseListView;
    private Activity context;
    /**
     * Replaced by the list from the server reply, and it is the same list object the adapter
     * holds.
     */
    private List<BN_SlowDiseaseItemInfo> slowDiseaseItems = new ArrayList<>();
    private AD_AddSlowDiseaseAdapter addSlowDiseaseAdapter;
    /**
     * Only the most recent add click is remembered; the add reply is applied to whatever row this
     * holds when it arrives.
     */
    private int addPosition = 0;
    /**
     * Same rule as addPosition, for cancel requests and their replies.
     */
    private int cancelPosition = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on event delivery, which the onEventMainThread handlers below rely on to receive
        // the API replies.
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        // Kept as the Context for the dialogs, toasts and database calls made in later callbacks.
        context = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the header's unread count each time the screen comes back to the foreground.
        headViewRelativeLayout.initUnreadCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Back closes the whole hosting activity rather than returning to an earlier fragment.
        getActivity().finish();
    }

    @AfterViews
    public void afterViews() {
        headViewRelativeLayout.setTitle(getString(R.string.add_slow_disease));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(true);
        addSlowDiseaseAdapter = new AD_AddSlowDiseaseAdapter(getActivity());
        // Only sends the request; the adapter is attached next with an empty list, and the reply
        // fills it later through the BN_SlowDiseaseItem handler.
        API_HealthInfo.healthinfoQueryChildAttentionList(getActivity(), true, new HM_QueryAddSlowDisease(TOKEN));
        addSlowDiseaseListView.setAdapter(addSlowDiseaseAdapter);
        addSlowDiseaseAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(BN_SlowDiseaseItem slowDiseaseItem) {
        Utils_Dialog.dismissProgressDialog();
        // Result codes 0 and 3 both show the list; any other code only closes the dialog.
        if (slowDiseaseItem.getResultCode() == 0) {
            handleSlowDiseaseList(slowDiseaseItem);
        } else if (slowDiseaseItem.getResultCode() == 3) {
            handleSlowDiseaseList(slowDiseaseItem);
        }
    }

    //处理处理慢病列表
    public void handleSlowDiseaseList(BN_SlowDiseaseItem slowDiseaseItem) {
        // Any API status other than 0 leaves the current rows in place and shows the server
        // message instead.
        if (slowDiseaseItem.getBody().getApiStatus() == 0) {
            slowDiseaseItems = slowDiseaseItem.getBody().getList();
            // The adapter keeps this list by reference, so item clicks and reply handlers index
            // into the same rows.
            addSlowDiseaseAdapter.setDiseaseInfos(slowDiseaseItems);
            addSlowDiseaseAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.toast(getActivity(), slowDiseaseItem.getMsg());
        }
    }

    public void onEventMainThread(BN_AddSlowDisease slowDiseaseItem) {
        Utils_Dialog.dismissProgressDialog();
        // Replies with a non-zero result code or a database flag of 5 do nothing beyond closing
        // the dialog.
        if (slowDiseaseItem.getResultCode() == 0 && slowDiseaseItem.getDataBaseFlag() != 5) {
            if (slowDiseaseItem.getBody().getApiStatus() == 0) {
                // Storing the new guide id puts this row in the subscribed state, so its next
                // click sends a cancel.
                addSlowDiseaseAdapter.getDiseaseInfos().get(addPosition).setGuideId(slowDiseaseItem.getBody().getDrugGuideId());
                addSlowDiseaseAdapter.notifyDataSetChanged();
                ToastUtil.toast(getActivity(), "添加慢病指导成功");
                List<BN_NewSlowDiseaseBodyData> slowDiseases = new ArrayList<>();
                BN_NewSlowDiseaseBodyData data = new BN_NewSlowDiseaseBodyData();
                data.setAttentionId(addSlowDiseaseAdapter.getDiseaseInfos().get(addPosition).getAttentionId());
                // Records the local time of the subscription as Date.toString text.
                data.setNodeTime(new Date().toString());
                slowDiseases.add(data);
                // Keeps a local record of the subscription under the current PASSPORTID; the
                // cancel handler deletes it by the same attention id.
                NewSlowDisease217Manager.getInstance().insert(
                        context, slowDiseases, PASSPORTID);
            } else {
                ToastUtil.toast(context, slowDiseaseItem.getBody().getApiMessage());
                tokenInvalidate(slowDiseaseItem);
            }
        }

    }

    public void onEventMainThread(BN_CancelSlowDisease slowDiseaseItem) {
        Utils_Dialog.dismissProgressDialog();
        if (slowDiseaseItem.getResultCode() == 0 && slowDiseaseItem.getDataBaseFlag() != 5) {
            if (slowDiseaseItem.getBody().getApiStatus() == 0) {
                // An empty guide id puts the row back in the unsubscribed state, so its next click
                // sends an add.
                addSlowDiseaseAdapter.getDiseaseInfos().get(cancelPosition).setGuideId("");
                addSlowDiseaseAdapter.notifyDataSetChanged();
                // Removes the local record that the add handler inserted, matched on passport id
                // and the row's attention id.
                NewSlowDisease217Manager.getInstance().deleteSlowDiseaseByPassportIdAndDiseaseId(context, PASSPORTID, addSlowDiseaseAdapter.getDiseaseInfos().get(cancelPosition).getAttentionId());
                ToastUtil.toast(context, getString(R.string.cancel_slow_disease_subscription_successfully));
            } else {
                tokenInvalidate(slowDiseaseItem);
            }
        }
    }


    @ItemClick(R.id.slow_disease_listView)
    public void itemClick(int position) {
        // The dialog stays up until the matching reply handler dismisses it.
        Utils_Dialog.showProgressDialog(context);
        BN_SlowDiseaseItemInfo slowDiseaseItemInfo = addSlowDiseaseAdapter.getDiseaseInfos().get(position);
        String objId = slowDiseaseItemInfo.getAttentionId();
        //添加慢病
        if (TextUtils.isEmpty(slowDiseaseItemInfo.getGuideId())) {
            addPosition = position;
            API_HealthInfo.healthinfoSaveDrugGuideItem(getActivity(), true, new HM_AddSlowDisease(TOKEN, objId));
            //取消订阅
        } else {
            cancelPosition = position;
            String cancelId = slowDiseaseItemInfo.getGuideId();
            // Cancelling is keyed by the guide id, not by the attention id used when adding.
            API_HealthInfo.healthinfoDeleteMsgDrugGuide(getActivity(), true, new HM_CancelSlowDisease(TOKEN, cancelId));
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The submenu entry itself has order 0 and its single child has order 1, which
        // onOptionsItemSelected matches to go home.
        SubMenu subMenu = menu.addSubMenu(0, 0, 0, R.string.item_viewflow_home);
        subMenu.add(0, 0, 1, R.string.item_viewflow_home).setIcon(R.drawable.icon_home);
        MenuItem menuItem = subMenu.getItem();
        menuItem.setIcon(R.drawable.more);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Dispatches on order because both menu entries share item id 0.
        switch (item.getOrder()) {
            case 1:
                skipHome();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
