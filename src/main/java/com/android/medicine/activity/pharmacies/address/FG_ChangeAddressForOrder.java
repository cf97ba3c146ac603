/*
 * Lists the user's addresses for placing an order, split into usable and disabled groups for the
 * branch passed as "branchId". queryValidAddresses runs on every resume, and the reply fills the
 * two lists that back the two adapters. The disabled section is hidden when that group is empty.
 * Tapping a row posts the address id to the confirm order screen and closes; adding and both edit
 * paths open FG_AddAndEditAddress with pageFrom "ConfirmOrder".
 */
package com.android.medicine.activity.pharmacies.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.shoppingCard.FG_ConfirmOrder;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_QueryAddress;
import com.android.medicine.bean.pharmacies.BN_Address;
import com.android.medicine.bean.pharmacies.BN_QueryValidAddressBody;
import com.android.medicine.bean.pharmacies.HM_QueryValidAddresses;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.widgetview.MyListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * @功能描述 下单地址选择地址
 */
@EFragment(R.layout.fg_changeaddressfororder)
public class FG_ChangeAddressForOrder extends FG_MedicineBase implements AD_AddressListView.IclickEditListener,
        AD_UnuseAddressListView.EditListener {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    /**
     * Both lists are MyListView inside the ScrollView below and are bound by field name to the ids
     * in the layout.
     */
    @ViewById
    MyListView addrListView, lv_nouse_address;

    @ViewById
    LinearLayout ly_nouse_addresslist;

    @ViewById(R.id.swipe_container)
    ScrollView swipe_container;

    @ViewById
    RelativeLayout addAdrrBtn;

    AD_AddressListView adapter;
    AD_UnuseAddressListView unuse_adapter;

    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;

    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;

    /**
     * mList backs the usable-address adapter and mList_unuse the disabled one; both are refilled
     * in place so notifyDataSetChanged reflects the reply.
     */
    List<BN_Address> mList = new ArrayList<BN_Address>();
    List<BN_Address> mList_unuse = new ArrayList<BN_Address>();
    /**
     * Null when no arguments are given; it is passed as is into the query model.
     */
    String branchId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            branchId = bundle.getString("branchId");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up addresses added or edited on the screen this one
        // opens.
        loadData();
    }

    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setTitle("收货地址");
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);

        adapter = new AD_AddressListView(getActivity(), mList);
        addrListView.setAdapter(adapter);
        adapter.setClickEditListener(this);

        unuse_adapter = new AD_UnuseAddressListView(getActivity(), mList_unuse);
        lv_nouse_address.setAdapter(unuse_adapter);
        // Edits from the disabled list come back through editDo, and edits from the usable list
        // come back through clickEdit.
        unuse_adapter.setClickEditListener(this);
    }

    private void loadData() {
        Utils_Dialog.showProgressDialog(getActivity());
        HM_QueryValidAddresses httpModel = new HM_QueryValidAddresses(TOKEN, branchId);
        // This task id is the one both event handlers check, which keeps them apart from the plain
        // list request on the same event type.
        ET_QueryAddress et = new ET_QueryAddress(ET_QueryAddress.TASKID_QUERY_VALIDADDRESS, new BN_QueryValidAddressBody());
        API_PharmacyNew.queryValidAddresses(getActivity(), httpModel, et);
    }

    // ==========================EventBus=================================

    public void onEventMainThread(ET_QueryAddress myEventType) {
        Utils_Dialog.dismissProgressDialog();
        if (myEventType.taskId == ET_QueryAddress.TASKID_QUERY_VALIDADDRESS) {
            BN_QueryValidAddressBody body = (BN_QueryValidAddressBody) myEventType.httpResponse;
            mList.clear();
            // Usable addresses replace the previous contents rather than being appended.
            mList.addAll(body.getAddress());
            adapter.notifyDataSetChanged();

            // When there are no disabled addresses the section is hidden and mList_unuse is cleared.
            if (body.getDisabledAddress() == null || body.getDisabledAddress().size() == 0) {//如果大于0则显示
                ly_nouse_addresslist.setVisibility(View.GONE);
                mList_unuse.clear();
                unuse_adapter.notifyDataSetChanged();
            } else {
                ly_nouse_addresslist.setVisibility(View.VISIBLE);
                mList_unuse.clear();
                mList_unuse.addAll(body.getDisabledAddress());
                unuse_adapter.notifyDataSetChanged();
            }

            // Shows the content again in case an earlier error had replaced it with the exception
            // panel.
            swipe_container.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        if (httpError.taskId == ET_QueryAddress.TASKID_QUERY_VALIDADDRESS) {
            if (!httpError.isUIGetDbData) {
                // Codes 9001 and 9002 show the network-error panel only while no usable address is
                // loaded, so earlier results stay on screen.
                if (httpError.errorCode == 9001 || httpError.errorCode == 9002) {
                    if (mList == null || mList.isEmpty()) {
                        swipe_container.setVisibility(View.GONE);
                        exceptionRl.setVisibility(View.VISIBLE);
                        exceptionIsg.setImageResource(R.drawable.abnormal_network);
                        exceptionMsg.setText(getString(R.string.network_error));
                    }
                } else {
                    // Any other error always replaces the content with the "no address" panel.
                    swipe_container.setVisibility(View.GONE);
                    exceptionRl.setVisibility(View.VISIBLE);
                    exceptionIsg.setImageResource(R.drawable.bg_wushuju_disable);
                    exceptionMsg.setText("你还没用添加收货地址哦~");
                }

            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    @Click(R.id.addAdrrBtn)
    void addAdrrBtn_click() {
        // Usable and disabled addresses both count toward the limit of 5.
        if (mList.size() + mList_unuse.size() >= 5) {
            ToastUtil.toast(getActivity(), "收货地址最多只可以添加5个哦~");
        } else {
            // Example: 3 usable plus 2 disabled addresses reach the limit, so this analytics event
            // and the add screen are reached only below 5 in total.
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_shdz_tj, true);
            Bundle b = new Bundle();
            // The caller is fixed to the confirm order flow here, whatever opened this screen.
            b.putString("pageFrom", "ConfirmOrder");
            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_AddAndEditAddress.class.getName(),
                    "添加地址", b);
            startActivity(intent);
        }
    }

    /**
     * Both lists share this handler, but AD_UnuseAddressListView reports its rows as not enabled,
     * so only a usable address is sent back to the confirm order screen, which then closes this
     * one.
     */
    @ItemClick({R.id.addrListView, R.id.lv_nouse_address})
    void itemClick(BN_Address bn_address) {
        // Only the address id is sent; the confirm order screen receives it through its own event
        // type.
        EventBus.getDefault().post(new FG_ConfirmOrder.ET_GetAddress(FG_ConfirmOrder.ET_GetAddress.getCodeTask, bn_address.getId()));
        finishActivity();
    }

    @Override
    public void clickEdit(BN_Address info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Bean", info);
        bundle.putString("pageFrom", "ConfirmOrder");
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_AddAndEditAddress.class.getName(),
                "编辑地址", bundle);
        startActivity(intent);
    }

    @Override
    public void editDo(BN_Address info) {
        // Same behaviour as clickEdit, reached from the disabled-address adapter, so a disabled
        // address can be edited from this screen.
        Bundle bundle = new Bundle();
        bundle.putSerializable("Bean", info);
        bundle.putString("pageFrom", "ConfirmOrder");
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_AddAndEditAddress.class.getName(),
                "编辑地址", bundle);
        startActivity(intent);
    }
}
