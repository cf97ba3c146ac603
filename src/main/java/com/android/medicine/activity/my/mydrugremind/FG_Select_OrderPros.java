/*
 * Lists order products fetched through API_FamilyDrug.queryProInfo and lets the user search and
 * pick one. Each reply comes back as an ET_Select_OrderPros event on the main thread, which
 * dismisses the progress dialog and replaces the adapter. An ET_HttpError with the same task id
 * only dismisses the dialog. Unfiltered replies are kept in dataList, so clearing the search box
 * restores them without a new request. Picking an item posts an Intent with the product's fields
 * on EventBus and closes the screen.
 */
package com.android.medicine.activity.my.mydrugremind;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_FamilyDrug;
import com.android.medicine.bean.my.familymedicine.BN_MedicationRemindPro;
import com.android.medicine.bean.my.familymedicine.BN_RemindOrderProBody;
import com.android.medicine.bean.my.familymedicine.httpParams.HM_RemindProList;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_select_order_pro)
public class FG_Select_OrderPros extends FG_MedicineBase {
    /**
     * Current search text, sent as the keyword on each request; empty means the unfiltered list.
     */
    private String search_key = "";
    @ViewById
    RelativeLayout search_rl;
    @ViewById
    EditText search_et;
    @ViewById
    ImageView search_iv;
    @ViewById
    ListView lv_pro;
    AD_SelectOrderPro ad_selectOrderPro;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    /**
     * Unfiltered results, updated only from replies that arrive while search_key is empty.
     */
    private List<BN_MedicationRemindPro> dataList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        search_et.clearFocus();
        headViewRelativeLayout.setTitle("订单商品");
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        // Either of the reply handlers below dismisses the dialog shown here.
        Utils_Dialog.showProgressDialog(getActivity());
        loadData();
    }

    private void loadData() {
        HM_RemindProList hm_remindProList = new HM_RemindProList(TOKEN, search_key);
        API_FamilyDrug.queryProInfo(getActivity(), hm_remindProList);
    }

    @TextChange(R.id.search_et)
    public void searchTextChange(CharSequence s) {
        search_key = s.toString();
        // Emptying the box restores the cached list locally. Any other text clears the shown items
        // and sends a new query with that keyword, once per text change.
        if (search_key.equals("")) {
            // The adapter stays null until the first reply arrives, so edits made before then only
            // update search_key or send a request.
            if (ad_selectOrderPro != null) {
                ad_selectOrderPro.setDatas(dataList);
            }
        } else if (!(search_key == null || search_key.equals(""))) {
            if (ad_selectOrderPro != null) {
                ad_selectOrderPro.getTs().clear();
            }
            loadData();
        }
    }

    @ItemClick(R.id.lv_pro)
    void itemClick(BN_MedicationRemindPro bn_medicationRemindPro) {
        Bundle bundle = new Bundle();
        bundle.putString("productId", bn_medicationRemindPro.getProId());
        bundle.putString("productName", bn_medicationRemindPro.getProName());
        bundle.putString("drugMethodDesc", bn_medicationRemindPro.getDrugMethodDesc());
        bundle.putString("takeMedicineFirst", bn_medicationRemindPro.getTakeMedicineFirst());
        bundle.putString("takeMedicineMid", bn_medicationRemindPro.getTakeMedicineMid());
        bundle.putString("takeMedicineLast", bn_medicationRemindPro.getTakeMedicineLast());

        final Intent intent = new Intent();
        intent.putExtras(bundle);
        // The result travels as a plain Intent on the default EventBus rather than as an activity
        // result, so the receiver has to subscribe to Intent events.
        EventBus.getDefault().post(intent);
        finishActivity();
    }

    public void onEventMainThread(ET_Select_OrderPros e) {
        if (e.taskId == ET_Select_OrderPros.TASKID_GET_ORDERPRO) {
            Utils_Dialog.dismissProgressDialog();
            BN_RemindOrderProBody body = (BN_RemindOrderProBody) e.httpResponse;
            // Only unfiltered replies refresh the cache, so a search reply never replaces the list
            // that is restored when the box is cleared.
            if (TextUtils.isEmpty(search_key)){
                dataList = body.getProList();
            }
            // Each reply gets a new adapter instead of updating the old one.
            ad_selectOrderPro = new AD_SelectOrderPro(getActivity());
            ad_selectOrderPro.setDatas(body.getProList());
            lv_pro.setAdapter(ad_selectOrderPro);
        }

    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        if (httpError.taskId == ET_Select_OrderPros.TASKID_GET_ORDERPRO) {
            Utils_Dialog.dismissProgressDialog();
        }
    }

    public static class ET_Select_OrderPros extends ET_Base {
        /**
         * A random int fixed once per class load, used to match replies and errors to this
         * screen's request.
         */
        public static final int TASKID_GET_ORDERPRO = UUID.randomUUID().hashCode();

        public ET_Select_OrderPros(int taskId, BN_RemindOrderProBody httpResponse) {
            super(taskId, httpResponse);
        }

    }
}
