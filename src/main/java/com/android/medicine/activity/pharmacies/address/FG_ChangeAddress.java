/*
 * Shows the logged-in user's saved delivery addresses, and what a tap does depends on the
 * "pageFrom" argument. Depending on the caller, a tap opens the address for editing, forwards it
 * to the prize-posting screen, posts it over EventBus, returns it as an activity result, or stores
 * it in the "myaddr" preferences and broadcasts a pharmacy-list refresh. onResume re-queries the
 * list each time the screen shows, and the ET_QueryAddress or ET_HttpError event then fills the
 * list or the error panel. When "from" is 1, search and locate rows also appear. A location fix
 * goes through the Util_Location listener into saveAddrInfo, which accepts it only in the city
 * read in onCreate.
 */
package com.android.medicine.activity.pharmacies.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.homeConfig.ILocationUIListener2;
import com.android.medicine.activity.my.winningrecord.FG_PostAddress;
import com.android.medicine.activity.shoppingCard.FG_ConfirmOrder;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_PharmaciesListSpecialLogic;
import com.android.medicine.bean.eventtypes.ET_QueryAddress;
import com.android.medicine.bean.eventtypes.ET_ScoreMall;
import com.android.medicine.bean.pharmacies.BN_Address;
import com.android.medicine.bean.pharmacies.BN_LocationAddress;
import com.android.medicine.bean.pharmacies.BN_QueryAddressBody;
import com.android.medicine.bean.pharmacies.HM_QueryAddress;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * @功能描述 更改收货地址
 */
@EFragment(R.layout.fg_changeaddress)
public class FG_ChangeAddress extends FG_MedicineBase implements AD_AddressListView.IclickEditListener {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.addrListView)
    ListView addrListView;

    @ViewById(R.id.addAdrrRl)
    RelativeLayout addAdrrRl;

    @ViewById(R.id.addAdrrBtn)
    RelativeLayout addAdrrBtn;

    @ViewById(R.id.searchAddrLl)
    LinearLayout searchAddrLl;

    @ViewById(R.id.locationAddrLl)
    LinearLayout locationAddrLl;

    AD_AddressListView adapter;

    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;

    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    /**
     * Layout switch read from the arguments: 1 gives the "更换地址" title with the search and locate
     * rows, and 0 gives "收货地址" without them. Any other value leaves the layout's own title and
     * visibility, and the error handler shows the "no address" panel only when this is 0.
     */
    private int from=0;
    @ViewById(R.id.searchAddrRl)
    LinearLayout searchAddrRl;
    /**
     * The same list instance is handed to the adapter in afterViews, so clearing and refilling it
     * followed by notifyDataSetChanged updates the ListView. Its size also enforces the 5-address
     * limit.
     */
    List<BN_Address> mList = new ArrayList<BN_Address>();
    /**
     * Stays "" when no arguments are given; every comparison puts the literal first, so a null
     * from getString cannot throw.
     */
    String pageFrom = "";
    private Utils_SharedPreferences sp;
    /**
     * Held in a field so the dialog's own button listener can reach it and dismiss it.
     */
    private NiftyDialogBuilder delDialog;
    private String deleteAddrId;
    private int deletePosition;
    private String cityName;
    /**
     * Location snapshot taken once in onCreate; saveAddrInfo compares each new fix's city against
     * this, not against a refreshed value.
     */
    private Util_LocationBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        // Arguments are optional; without them pageFrom stays "" and from stays 0, giving the
        // plain address-list layout.
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageFrom = bundle.getString("pageFrom");
            from=bundle.getInt("from");
        }
        sp = new Utils_SharedPreferences(getActivity(), "myaddr");
        bean=Util_Location.getHttpReqLocation(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // ISLOGIN is read only after getUserInfo() runs, and the add-address row is shown only
        // when logged in.
        getUserInfo();
        if (ISLOGIN) {
            addAdrrRl.setVisibility(View.VISIBLE);
        } else {
            addAdrrRl.setVisibility(View.GONE);
        }
        // Reloading on every resume makes additions or edits from FG_AddAndEditAddress show up
        // when the user comes back.
        loadData();
    }

    @AfterViews
    void afterViews() {
        if(from==1){
            headViewRelativeLayout.setTitle("更换地址");
            searchAddrLl.setVisibility(View.VISIBLE);
            locationAddrLl.setVisibility(View.VISIBLE);
        }else if(from==0){
            headViewRelativeLayout.setTitle("收货地址");
            searchAddrLl.setVisibility(View.GONE);
            locationAddrLl.setVisibility(View.GONE);
        }
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);

        adapter = new AD_AddressListView(getActivity(), mList);
        addrListView.setAdapter(adapter);
        adapter.setClickEditListener(this);

        // H5 and any unmatched caller use the city of the stored location, while ConfirmOrder uses
        // the current branch's city name from the base class.
        if ("H5".equals(pageFrom)) {
            cityName = bean.getCityName();
        } else if("ConfirmOrder".equals(pageFrom)){
            cityName = currentBranchofCityName;
        } else {
            cityName = bean.getCityName();
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The head view registered itself with EventBus through setHeadViewEvent, so it is
        // unregistered along with the view.
        headViewRelativeLayout.unregisterEventBus();
    }

    private void loadData() {
        // Without a token no request is sent and no progress dialog opens, so the list keeps
        // whatever it last held.
        if (!TextUtils.isEmpty(TOKEN)) {
            if(getActivity() !=null){
                // The fragment may already be detached when this runs, so the dialog is only shown
                // while an activity exists.
                Utils_Dialog.showProgressDialog(getActivity());
            }
            //1.查询收货地址列表
            HM_QueryAddress httpModel=new HM_QueryAddress(TOKEN);
            // TASKID_QUERY is the id the success and error handlers below check, which is how they
            // know the reply belongs to this list request.
            ET_QueryAddress et = new ET_QueryAddress(ET_QueryAddress.TASKID_QUERY, new BN_QueryAddressBody());
            API_PharmacyNew.queryAddress(getActivity(), httpModel, et);

        }
    }

    @Click(R.id.searchAddrRl)
    void searchAddrRl_click() {
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchAddress.class.getName(), "");
        startActivity(intent);
    }

    @Click(R.id.locationAddrRl)
    void locationAddrRl_click() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("上级页面", "药房列表");
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yflb_cxdw, map, true);
        // Location is started only with a network; the progress dialog opened here is dismissed in
        // saveAddrInfo or locationFailing.
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            Utils_Dialog.showProgressDialog(getActivity());
            // The listener is attached before startLocation so the callbacks below receive this
            // run's results.
            Util_Location.getInstance().uiHandler(locationUIListener);
            Util_Location.getInstance().startLocation();
        } else {
            ToastUtil.toast(getActivity(), R.string.network_error);
        }

    }

    @Click(R.id.addAdrrBtn)
    void addAdrrBtn_click() {
        // The limit counts only the addresses currently loaded, so with 5 in mList the toast shows
        // and no add screen opens.
        if (mList.size() >= 5) {
            ToastUtil.toast(getActivity(), "收货地址最多只可以添加5个哦~");
        } else {
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_shdz_tj, true);
            Bundle b = new Bundle();
            b.putString("pageFrom", pageFrom);
            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_AddAndEditAddress.class.getName(),
                    "添加地址", b);
            startActivity(intent);
        }

    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // An H5 caller is told the user left without choosing before the activity closes.
        if("H5".equals(pageFrom)){
            getActivity().setResult(Activity.RESULT_CANCELED);
        }

        finishActivity();
    }

    @ItemClick(R.id.addrListView)
    void itemClick(int position) {
        // The tapped row is taken from mList, which the adapter displays by position.
        BN_Address addr = mList.get(position);
        if ("AboutMe".equals(pageFrom)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("Bean", addr);
            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_AddAndEditAddress.class.getName(),
                    "编辑地址", bundle);
            getActivity().startActivity(intent);
        } else if ("Winningrecord".equals(pageFrom)) {
            Bundle bundle = new Bundle();
            bundle.putInt("pageType", 1);
            // Reading getArguments() is safe in this branch because pageFrom can only be
            // "Winningrecord" if arguments were supplied.
            bundle.putString("wId", getArguments().getString("wId"));
            bundle.putSerializable("addrObj", addr);
            Intent intent = AC_ContainFGBase.createAnotationIntent(getContext(), FG_PostAddress.class.getName(),
                    getResources().getString(R.string.add_address), bundle);
            startActivity(intent);
            finishActivity();
        } else if ("exchangePro".equals(pageFrom)) {
            EventBus.getDefault().post(new ET_ScoreMall(ET_ScoreMall.TASKID_GETADDRESS, addr));
            finishActivity();
        } else {
            deleteAddrId = addr.getId();
            if ("H5".equals(pageFrom)) {
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("addr", addr);
                data.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK, data);
            } else {
                // The choice is written under two key sets, "my*" and "select_location_*". The
                // description is village followed by address with nothing between, so "A小区" and
                // "3号楼" become "A小区3号楼".
                sp.put("myaddress", addr.getVillage() + addr.getAddress());
                sp.put("mylat", addr.getLat());
                sp.put("mylng", addr.getLng());
                sp.put("myaddressid", addr.getId());
                sp.put("mycityname", addr.getCityName());

                sp.put("select_location_desc", addr.getVillage() + addr.getAddress());
                sp.put("select_location_lat", addr.getLat());
                sp.put("select_location_lng", addr.getLng());
                sp.put("select_location_cityName", addr.getCityName());
                sp.put("select_location_address_id", addr.getId());

                // Listeners of this refresh event re-read the stored location after the values
                // above are saved.
                EventBus.getDefault().post(new ET_PharmaciesListSpecialLogic(ET_PharmaciesListSpecialLogic.TASKID_REFRESH));

                if ("ConfirmOrder".equals(pageFrom)) {
                    // A confirm order caller also gets the chosen address id directly, on top of
                    // the shared refresh.
                    EventBus.getDefault().post(new FG_ConfirmOrder.ET_GetAddress(FG_ConfirmOrder.ET_GetAddress.getCodeTask, addr.getId()));
                }
            }
            finishActivity();
        }

    }

    // ==========================EventBus=================================

    public void onEventMainThread(ET_QueryAddress myEventType) {
        Utils_Dialog.dismissProgressDialog();
        if (myEventType.taskId == ET_QueryAddress.TASKID_QUERY) {
            BN_QueryAddressBody body = (BN_QueryAddressBody) myEventType.httpResponse;
            // Clearing first makes the reply replace the list rather than append to it.
            mList.clear();
            mList.addAll(body.getAddress());
            adapter.notifyDataSetChanged();
            addrListView.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);
        }

    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        // Errors from other requests are ignored here apart from dismissing the dialog.
        if (httpError.taskId == ET_QueryAddress.TASKID_QUERY) {
            if (!httpError.isUIGetDbData) {
                // Codes 9001 and 9002 get the network-error panel, but only when nothing is listed
                // yet, so a list loaded earlier stays visible.
                if (httpError.errorCode == 9001 || httpError.errorCode == 9002) {
                    if (mList == null || mList.isEmpty()) {
                        addrListView.setVisibility(View.GONE);
                        exceptionRl.setVisibility(View.VISIBLE);
                        exceptionIsg.setImageResource(R.drawable.abnormal_network);
                        exceptionMsg.setText(getString(R.string.network_error));
                    }
                } else {
                    // Any other error shows the "no address yet" panel, but only in the plain list
                    // layout (from 0); in the change-address layout the view is left as it was.
                    if( from==0){
                        addrListView.setVisibility(View.GONE);
                        exceptionRl.setVisibility(View.VISIBLE);
                        exceptionIsg.setImageResource(R.drawable.bg_wushuju_disable);
                        exceptionMsg.setText("你还没用添加收货地址哦~");
                    }
                }

            }

        }
    }

    /**
     * A place picked from the search screen is stored with an empty address id, so no saved
     * address stays marked as selected. The screen closes afterwards except when opened from the
     * confirm order flow.
     */
    public void onEventMainThread(FG_GAODE_SearchAddress.ET_SearchAddress et_Address) {
        if (et_Address.taskId == FG_GAODE_SearchAddress.ET_SearchAddress.LIST_ADDRESS) {
            BN_LocationAddress locationAddress=et_Address.bn_LocationAddress;
            sp.put("myaddress", locationAddress.getZoneName());
            sp.put("mylat", locationAddress.getLat());
            sp.put("mylng", locationAddress.getLng());
            sp.put("myaddressid", "");
            sp.put("mycityname", locationAddress.getCityName());

            EventBus.getDefault().post(new ET_PharmaciesListSpecialLogic(ET_PharmaciesListSpecialLogic.TASKID_REFRESH));
            if (!"ConfirmOrder".equals(pageFrom)) {
                finishActivity();
            }
        }
    }

    //==========================ILocationUIListener=================================

    private ILocationUIListener2 locationUIListener = new ILocationUIListener2() {
        @Override
        public void locationing(boolean isCacheLocationBean2) {
        }

        @Override
        public void locationFinishing(Util_LocationBean locationCache) {
            // A fresh fix, an unchanged position (which re-reads the stored location) and a
            // same-city result all go through saveAddrInfo. The other callbacks here do nothing.
            saveAddrInfo(locationCache);
        }

        @Override
        public void locationNoChange(boolean isCacheLocationBean2) {
            //位置未变，取上次定位信息
            Util_LocationBean locationBean = Util_Location.getHttpReqLocation(getActivity());
            saveAddrInfo(locationBean);
        }

        @Override
        public void locationFailed(boolean isCacheLocationBean2) {
        }

        @Override
        public void locationCheckFailed(boolean isCacheLocationBean2) {
        }

        @Override
        public void locationFinished(Util_LocationBean locationTempBean) {
        }

        @Override
        public void locationCacheData(Util_LocationBean locationBean) {
        }

        @Override
        public void sameCity(Util_LocationBean locationCache) {
            saveAddrInfo(locationCache);
        }

        @Override
        public void locationFailing() {
            Utils_Dialog.dismissProgressDialog();
            // Failure closes the progress dialog and shows a retry toast; nothing is stored.
            ToastUtil.toast(getActivity(), "定位失败，请稍后重试");
        }

    };


    private void saveAddrInfo(Util_LocationBean locationBean) {
        Utils_Dialog.dismissProgressDialog();
        // Cities match if either name contains the other, so "上海" and "上海市" are accepted. If
        // neither contains the other, only the dialog is shown and nothing is saved.
        if (!bean.getCityName().contains(locationBean.getCityName()) && !locationBean.getCityName().contains(bean.getCityName())) {
            delDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null,
                    "定位地址与当前城市不一致\n \n只可更换当前城市下的地址", getString(R.string.i_know), null, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            delDialog.dismiss();
                        }
                    }, null);
            delDialog.show();
        } else {
            // The address id is cleared so the stored location refers to the GPS fix rather than a
            // saved address.
            sp.put("mylat", locationBean.getLat());
            sp.put("mylng", locationBean.getLng());
            sp.put("mycityname", locationBean.getCityName());
            sp.put("myaddressid", "");
            // The text after the first "区" is kept. For "浦东新区世纪大道100号" the split gives ["浦东新",
            // "世纪大道100号"], so the second part is stored. If "区" is only at the end, split drops
            // the trailing empty piece, the length is 1, and the whole description is stored.
            if (!TextUtils.isEmpty(locationBean.getDesc()) && locationBean.getDesc().contains("区")) {

                if (locationBean.getDesc().split("区").length >= 2) {
                    sp.put("myaddress", locationBean.getDesc().split("区")[1]);
                } else {
                    sp.put("myaddress", locationBean.getDesc());
                }
            } else {
                sp.put("myaddress", locationBean.getDesc());
            }
            // Refresh listeners re-read the values just saved, then the screen closes.
            EventBus.getDefault().post(new ET_PharmaciesListSpecialLogic(ET_PharmaciesListSpecialLogic.TASKID_REFRESH));
            finishActivity();
        }
    }

    /**
     * Unlike the tap path for "AboutMe", editing from the row's edit control also passes pageFrom
     * on to the edit screen.
     */
    @Override
    public void clickEdit(BN_Address info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Bean", info);
        bundle.putString("pageFrom", pageFrom);
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_AddAndEditAddress.class.getName(),
                "编辑地址", bundle);
        startActivity(intent);
    }


}
