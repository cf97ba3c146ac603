/*
 * Shows one community pharmacy's detail page: its name, first phone number, address and a list of
 * branch pharmacies. onCreate reads the city status and the saved or live location before
 * afterViews builds the header and list adapter and calls loadDetail. loadDetail picks one of two
 * API calls, and the result comes back through onEventMainThread. That handler stores the response
 * in the pharmacy field and fills the views. The phone tap, address tap and action-sheet callbacks
 * all read that field afterwards.
 */
package com.android.medicine.activity.pharmacies;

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
import com.android.medicine.activity.home.nearbypharmacy.FG_PharmacyMap;
import com.android.medicine.activity.home.nearbypharmacy.FG_ReportPharmacy;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_PharmacyDetai_Society;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyNew;
import com.android.medicine.bean.pharmacies.BN_PharmacyDetail_SocietyOpenBody;
import com.android.medicine.bean.pharmacies.BN_RecommendPharmacy;
import com.android.medicine.bean.pharmacies.HM_PharmacyDetail_Society;
import com.android.medicine.utils.Utils_Base;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.widgetview.ActionSheet;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 展示社区药房的详情
 */
@EFragment(R.layout.fg_pharmacydetail_society)
public class FG_PharmacyDetail_Society extends FG_MedicineBase implements ActionSheet.ActionSheetListener{

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.addrRl)
    RelativeLayout addrRl;
    @ViewById(R.id.pharmacyIv)
    ImageView pharmacyIv;
    @ViewById(R.id.pharmacies)
    ListView pharmacyLv;
    @ViewById(R.id.pharmcyNameTv)
    TextView pharmcyNameTv;
    @ViewById(R.id.addrTv)
    TextView addrTv;
    @ViewById(R.id.phoneTv)
    TextView phoneTv;
    @ViewById(R.id.phoneRl)
    RelativeLayout phoneRl;
    @ViewById(R.id.titleLl)
    LinearLayout titleLl;
    /**
     * Created in afterViews and fed in the detail handler, which converts branches into
     * BN_PharmacyNew items first.
     */
    private AD_PharmacyList_New pharmacyListAdapter;

    private boolean isOpen;//是否开通微商

    private String city;
    private String lng;
    private String lat;

    /**
     * Taken from the "group_id" argument and sent as the first HM_PharmacyDetail_Society
     * parameter.
     */
    private String branchId;
    
    /**
     * The last detail response, cast from the event. It stays null until that arrives, so early
     * phone taps do nothing and early address taps only toast.
     */
    BN_PharmacyDetail_SocietyOpenBody pharmacy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap<String, Object> attributeMap = new HashMap<String, Object>();
        attributeMap.put("上级页面", "列表");
        attributeMap.put("药房名", getArguments().get("title"));
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        // A city status of 3 sets isOpen, which later chooses the Open detail request; any other
        // status chooses the Noopen one. The choice is also recorded as a statistics attribute.
        Util_LocationBean util_LocationBean = Util_Location.getHttpReqLocation(getActivity());
        if (util_LocationBean.getCityStatus() == 3) {
            isOpen = true;
            attributeMap.put("是否开通微商", "是");
        } else {
            isOpen = false;
            attributeMap.put("是否开通微商", "否");
        }
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yfxq_xq, attributeMap, true);

        // branchId and the location fields are set here in onCreate, so they are ready when
        // afterViews calls loadDetail.
        branchId = getArguments().getString("group_id");
        loadLacationInfo();
    }

    @AfterViews
    void afterViews(){
        headViewRelativeLayout.setTitle(getString(R.string.pharmacy_detail));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.showCustomTextView(getString(R.string.item_viewflow_report));
        pharmacyListAdapter = new AD_PharmacyList_New(getActivity());
        pharmacyLv.setAdapter(pharmacyListAdapter);
        loadDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The head view was given this fragment as its event target in afterViews, so its bus
        // registration is dropped with the view.
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // The hosting activity is closed on back rather than popping this fragment.
        getActivity().finish();
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yfxq_fh, true);
    }

    /**
     * 获取定位信息
     *
     */
    private void loadLacationInfo() {
        // A city saved under "myaddr" wins over the live location. If the saved city is empty and
        // the live latitude is empty too, city, lat and lng stay null and go into the request that
        // way.
        Utils_SharedPreferences utils_SharedPreferences = new Utils_SharedPreferences(getActivity(), "myaddr");
        if (!TextUtils.isEmpty(utils_SharedPreferences.getString("mycityname", ""))) {
            city = utils_SharedPreferences.getString("mycityname", "");
            lat = utils_SharedPreferences.getString("mylat", "");
            lng = utils_SharedPreferences.getString("mylng", "");
        } else if (!TextUtils.isEmpty(Util_Location.getHttpReqLocation(getActivity()).getLat())) {
            city = Util_Location.getHttpReqLocation(getActivity()).getCityName();
            lat = Util_Location.getHttpReqLocation(getActivity()).getLat();
            lng = Util_Location.getHttpReqLocation(getActivity()).getLng();
        }
    }

    private void loadDetail(){
        // Both branches send the same request model and an event tagged TASKID_GET_DETAIL. Only
        // the API method differs, so onEventMainThread handles either reply the same way.
        HM_PharmacyDetail_Society HM_PharmacyDetailSociety = new HM_PharmacyDetail_Society(branchId, city, lng, lat);
        if (isOpen) {
            ET_PharmacyDetai_Society eventBusBase = new ET_PharmacyDetai_Society(ET_PharmacyDetai_Society.TASKID_GET_DETAIL, new BN_PharmacyDetail_SocietyOpenBody());
            API_PharmacyNew.pharmacyDetail_Society_Open(getActivity(), HM_PharmacyDetailSociety, eventBusBase);
        } else {
            ET_PharmacyDetai_Society eventBusBase = new ET_PharmacyDetai_Society(ET_PharmacyDetai_Society.TASKID_GET_DETAIL, new BN_PharmacyDetail_SocietyOpenBody());
            API_PharmacyNew.pharmacyDetail_Society_Noopen(getActivity(), HM_PharmacyDetailSociety, eventBusBase);
        }
    }

    @Click(R.id.phoneRl)
    void telephoneClick(){
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_dnyp_xzdh, true);
        // The sheet opens only once a response with at least one phone link has arrived; otherwise
        // only the first statistic is recorded.
        if (pharmacy != null && pharmacy.getLinks() != null && pharmacy.getLinks().size() > 0) {
            HashMap<String, Object> attributeMap = new HashMap<String, Object>();
            attributeMap.put("药房名", getArguments().get("title"));
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yfxq_dh, attributeMap, true);
            showActionSheet(pharmacy.getLinks());
        }
    }

    @Click(R.id.addrRl)
    void addressClick(){
        // A non-empty latitude from the response is needed to open the map. The address and
        // longitude are passed along unchecked.
        if (pharmacy != null && !TextUtils.isEmpty(pharmacy.getLat())) {
            HashMap<String, Object> attributeMap = new HashMap<String, Object>();
            attributeMap.put("药房名", getArguments().get("title"));
            attributeMap.put("地址", pharmacy.getAddress());
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yfxq_dw, attributeMap, true);
            Bundle bundle = new Bundle();
            bundle.putString("addr", pharmacy.getAddress());
            bundle.putString("lat", pharmacy.getLat());
            bundle.putString("lng", pharmacy.getLng());
            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyMap.class.getName(), getString(R.string.address_txt), bundle);
            startActivity(intent);
        } else {
            ToastUtil.toast(getActivity(), "地址信息不完整");
        }
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        HashMap<String, Object> attributeMap = new HashMap<String, Object>();
        attributeMap.put("药房名", getArguments().get("title"));
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yfxq_jb, attributeMap, true);
        // The report page is opened only when the network is available; otherwise the tap only
        // records the statistic.
        if (NetworkUtils.isNetworkAvaiable(getActivity())){
            Bundle bundle = new Bundle();
            bundle.putString("group_id", getArguments().getString("group_id"));
            bundle.putInt("type", 2);
            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ReportPharmacy.class.getName(), "", bundle);
            startActivity(intent);
        }
    }

    public void onEventMainThread(ET_PharmacyDetai_Society myEventType){
        // The progress dialog is dismissed for every event of this type, before the task id is
        // checked.
        Utils_Dialog.dismissProgressDialog();
        if(myEventType.taskId == ET_PharmacyDetai_Society.TASKID_GET_DETAIL){
            // Storing the response here is what enables the phone and address taps and the
            // action-sheet calls.
            pharmacy = (BN_PharmacyDetail_SocietyOpenBody) myEventType.httpResponse;
            pharmcyNameTv.setText(pharmacy.getName());
            // Only the first link is shown in the row; the action sheet later offers all of them.
            if(pharmacy.getLinks()!=null&&pharmacy.getLinks().size()>0){
                phoneRl.setVisibility(View.VISIBLE);
                phoneTv.setText("药房电话："+pharmacy.getLinks().get(0));
            }else{
                phoneRl.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(pharmacy.getAddress())){
                addrTv.setText(pharmacy.getAddress());
            }else{
                addrTv.setText(getString(R.string.no_address));
            }
            List<BN_PharmacyNew> nps = new ArrayList<BN_PharmacyNew>();
            // Each branch is copied field by field into a BN_PharmacyNew, since the adapter takes
            // that type. For example, two branches give two list rows and show the title bar.
            if (pharmacy.getBranchs().size() > 0) {
                List<BN_RecommendPharmacy> rps = pharmacy.getBranchs();
                for (int i = 0; i < rps.size(); i++) {
                    BN_RecommendPharmacy rp = rps.get(i);
                    BN_PharmacyNew np = new BN_PharmacyNew();
                    np.setBranchId(rp.getId());
                    np.setBranchName(rp.getName());
                    np.setBranchLogo(rp.getLogo());
                    np.setDistance(rp.getDistance());
                    np.setStars(rp.getStars());
                    np.setPromotions(rp.getPromotions());
                    np.setPostTag(rp.getPostTag());
                    np.setType(rp.getType());
                    nps.add(np);
                }
                pharmacyListAdapter.setDatas(nps);
                titleLl.setVisibility(View.VISIBLE);
            }else{
                // With no branches the adapter is not updated, so it keeps whatever data it had.
                titleLl.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        // The error toast is shown only for this page's detail task, and not when isUIGetDbData is
        // set.
        if(httpError.taskId == ET_PharmacyDetai_Society.TASKID_GET_DETAIL && !httpError.isUIGetDbData){
            ToastUtil.toast(getActivity(), httpError.errorDescription);
        }
    }
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // The button index equals the link's position in getLinks, so button 1 dials the second
        // number. Only indexes 0 to 2 are handled, so a fourth link's button does nothing.
        switch (index) {
            case 0:
                try{
                    if (pharmacy.getLinks().size() > 0){
                        Utils_Base.telePhoneCall(getActivity(), pharmacy.getLinks().get(0));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 1:
                try{
                    if (pharmacy.getLinks().size() > 1){
                        Utils_Base.telePhoneCall(getActivity(), pharmacy.getLinks().get(1));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 2:
                try{
                    if (pharmacy.getLinks().size() > 2){
                        Utils_Base.telePhoneCall(getActivity(), pharmacy.getLinks().get(2));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
    }

    /**
     * 显示 功能菜单
     */
    public void showActionSheet(List<String> list){
        // Each phone link becomes one button title in list order; this order is what
        // onOtherButtonClick relies on to map an index back to a number.
        String[] funcs = new String[list.size()];
        for(int i=0;i<list.size();i++){
            funcs[i] = list.get(i);
        }
        ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel))
                .setOtherButtonTitles(funcs)
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }
}
