/*
 * Lets the user choose a delivery location from several sources, then hands it back through a
 * shared cache and an event. The sources are the device's current location, addresses saved on the
 * server, the last-visited branch, a city flagship branch, a local history of picked search
 * results, and live AMap POI search results. Most selection paths fill a Util_LocationBean, save
 * it with Util_Location.saveLocationToCache, post ET_Location with TASKID_LOCATION_SELECT and
 * finish the activity. Server and locator results arrive through the onEventMainThread overloads.
 * The stack counter holds the first render in showView until both logged-in requests have
 * answered. Typing starts asynchronous POI searches limited to cityName, which the city panel can
 * change.
 */
package com.android.medicine.activity.selectlocation;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.pharmacies.address.FG_AddAndEditAddress;
import com.android.medicine.api.API_HomePage;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.eventtypes.ET_Location;
import com.android.medicine.bean.eventtypes.ET_QueryAddress;
import com.android.medicine.bean.home.location.BN_CityCheck;
import com.android.medicine.bean.home.location.HM_CheckCity;
import com.android.medicine.bean.pharmacies.BN_Address;
import com.android.medicine.bean.pharmacies.BN_LocationAddress;
import com.android.medicine.bean.pharmacies.BN_QueryAddressBody;
import com.android.medicine.bean.pharmacies.HM_QueryAddress;
import com.android.medicine.bean.selectlocation.BN_CityInfo;
import com.android.medicine.bean.selectlocation.BN_LastBranchInfoBody;
import com.android.medicine.bean.selectlocation.BN_SerachCitysBody;
import com.android.medicine.bean.selectlocation.ET_LastBranch;
import com.android.medicine.bean.selectlocation.ET_SearchCitys;
import com.android.medicine.bean.selectlocation.HM_LastBranch;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.FixGridLayout;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_dw_select_address)
public class FG_SearchLocation_Dw extends FG_MedicineBase implements PoiSearch.OnPoiSearchListener{

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    /**
     * ly_location_my holds the server-saved addresses and ly_location_lsjl the local history.
     * ly_tjyf is the empty-state block that showView shows in place of sv_content when every
     * source is empty.
     */
    @ViewById LinearLayout ly_dw_agin,ly_location_lsjl,ly_location_my,ly_tjyf;
    @ViewById
    MyListView lv_location_my;
    @ViewById LinearLayout ly_branch;
    @ViewById LinearLayout ly_zy_branch;
    @ViewById
    TextView branch_nameTv;
    @ViewById
    TextView zybranch_nameTv;
    @ViewById
    TextView branch_addrTv;
    @ViewById
    TextView zybranch_addrTv;
    /**
     * ly_location_hy (history), ly_citys (city picker) and lv_search_result are switched so that
     * one of them is visible at a time. The city click, the text watcher, dissmissCitys and
     * onPoiSearched all do this switching. ly_branch_hy is visible only when a last branch was
     * returned.
     */
    @ViewById LinearLayout ly_branch_hy,ly_location_hy,ly_citys;
    @ViewById LinearLayout ly_hotcity;
    @ViewById
    ScrollView sv_content;
    @ViewById
    RelativeLayout rl_search;
    @ViewById
    TextView tv_current_address;
    @ViewById
    TextView tv_city;
    @ViewById
    ClearEditText et_search;
    @ViewById
    ListView lv_city,lv_letters;

    @ViewById
    ImageView iv_icon_dw;

    @ViewById
    FixGridLayout fixlayout_hot_search;
    @ViewById ProgressBar pb;


    private AD_SelectAddressList ad_selectAddressList;
    /**
     * ad_hyAddressList first backs the history list and is later reassigned to the search-result
     * adapter in onPoiSearched.
     */
    private AD_SearchAddressList ad_hyAddressList,ad_searchAddressList;
    private AD_CityLetter ad_cityLetter;
    private AD_Letters ad_letters;


    /**
     * Filled from the ET_QueryAddress response and counted by showView when deciding on the empty
     * state.
     */
    private List<BN_Address> address_my = new ArrayList<>();
    /**
     * Replaced by getSpLocations on every loadData call; when no history is stored, getSpLocations
     * hands back this same list object.
     */
    private List<BN_LocationAddress> addressList_hy = new ArrayList<>();
    /**
     * Arrows shown on tv_city: down while the city panel is closed, up while it is open.
     */
    private Drawable up_drawable,down_drawable;
    private String areaName = "";

    @ViewById ListView lv_location_hy,lv_search_result;
    /**
     * Stays null until the last-branch response arrives, and is set to null again when that
     * response has no body. ly_branch can be tapped only while its row is visible, which happens
     * only when this is non-null.
     */
    BN_LastBranchInfoBody bn_myBranchNew;

    private BN_SerachCitysBody citysBody;
    /**
     * City limit passed to each POI query; it is set from currentCityName and then replaced by any
     * city picked in the city panel.
     */
    private String cityName;
    private String currentLocation;
    /**
     * Stays null until the TASKID_CHECK_CITY response; the flagship-branch click does nothing
     * while it is null.
     */
    private BN_CityCheck cityCheck;
    /**
     * Preference file whose "location_hy" key stores the history as a JSON array.
     */
    Utils_SharedPreferences sp;
    @ViewById ImageView medical_info_search_iv;
    /**
     * When true, the next non-empty text change is consumed without searching and the flag drops
     * back to false.
     */
    boolean selectMindAddress = false;

    // 1. 搜索
    private PoiSearch.Query query;
    private PoiResult poiResult; // poi返回的结果

    // 2. 声明PoiSearch对象
    private PoiSearch poiSearch;

    private String latitude;
    private String longitude;
    /**
     * Backing list of the search-result adapter, cleared and refilled on each successful search.
     */
    private List<BN_LocationAddress> searchLocationList = new ArrayList<>();
    /**
     * Tracks whether the city panel is open; city picks reset it to false.
     */
    private boolean isShowCitys=false;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on event-bus delivery for this fragment; every network and locator result below
        // arrives through an onEventMainThread method.
        this.setNeedEventBus(true);
        sp=new Utils_SharedPreferences(getActivity(),"PLATEFORM_LOCATION_HY");
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the lists under the search
        // box stay reachable instead of being covered.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }



    @AfterViews
    void afterViews(){
        up_drawable = getResources().getDrawable(R.drawable.icon_path_up);
        // setCompoundDrawables draws nothing unless bounds are set, so each arrow is given its
        // intrinsic minimum size here.
        up_drawable.setBounds(0, 0, up_drawable.getMinimumWidth(), up_drawable.getMinimumHeight());

        down_drawable = getResources().getDrawable(R.drawable.icon_path_down);
        down_drawable.setBounds(0, 0, down_drawable.getMinimumWidth(), down_drawable.getMinimumHeight());
        // Starts with the down arrow, matching isShowCitys being false.
        showIconpath(true);
        Util_LocationBean locationBean= Util_Location.getHttpReqLocation(getActivity());
        // An empty currentCityName means no city has been located. Both labels then get fallback
        // text, the locator description is not used, and the search city stays empty (nationwide).
        cityName= TextUtils.isEmpty(currentCityName)? "":currentCityName;
        currentLocation= TextUtils.isEmpty(currentCityName)?"未获取到位置":locationBean.getDesc();

        headViewRelativeLayout.setTitle("选择收货地址");
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.setCustomTextViewColor(getResources().getColor(R.color.color_z));
        headViewRelativeLayout.showCustomTextView("新增地址");
        tv_city.setText(TextUtils.isEmpty(cityName)? "定位失败":cityName);
        tv_current_address.setText(currentLocation);
        // Both requests start right away and answer asynchronously: the city list through
        // ET_SearchCitys, the city check through ET_Location with TASKID_CHECK_CITY.
        loadCitys();
        checkCity("", ET_Location.TASKID_CHECK_CITY);

        bindEvent();
    }
    /**
     * true shows the down arrow (panel closed), false shows the up arrow. The padding is 10 pixels
     * between the text and the arrow.
     */
    private void showIconpath(boolean isDefault) {
        if (isDefault)
            tv_city.setCompoundDrawables(null, null, down_drawable, null);
        else
            tv_city.setCompoundDrawables(null, null, up_drawable, null);

        tv_city.setCompoundDrawablePadding(10);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the saved-address list and branch are fetched again after
        // returning from the add-address page that onCustomTextEvent opens.
        loadData();
    }

    /**
     * Wires every click and text listener. It is called once from afterViews, after the views
     * exist.
     */
    private void bindEvent() {

        tv_current_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes nothing to the location cache, so whatever location is already cached is
                // what the listener of TASKID_LOCATION_SELECT gets.
                EventBus.getDefault().post(new ET_Location(ET_Location.TASKID_LOCATION_SELECT));
                getActivity().finish();
            }
        });

        ly_dw_agin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The spinner stays up until onEventMainThread receives TASKID_LOCATION_SUCCESSFUL
                // or TASKID_LOCATION_FAILURE_AGIN. The locator is destroyed before it is
                // restarted.
                pb.setVisibility(View.VISIBLE);
                iv_icon_dw.setVisibility(View.GONE);
                Util_Location.getInstance().destory();
                Util_Location.getInstance().startLocation();
            }
        });
        lv_location_my.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BN_Address bn_address= (BN_Address) parent.getItemAtPosition(position);
                // A saved address has no city code, so none is set here, unlike the branch and
                // search paths; the street address becomes the description.
                Util_LocationBean locationBean=new Util_LocationBean();
                locationBean.setProvinceName(bn_address.getProvinceName());
                locationBean.setDistrict(bn_address.getCountyName());
                locationBean.setCityName(bn_address.getCityName());
                locationBean.setLat(bn_address.getLat());
                locationBean.setLng(bn_address.getLng());
                locationBean.setDesc(bn_address.getAddress());
                Util_Location.getInstance().saveLocationToCache(locationBean);
                EventBus.getDefault().post(new ET_Location(ET_Location.TASKID_LOCATION_SELECT));
                getActivity().finish();
            }
        });
        ly_branch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the last branch's region, coordinates, address and name; bn_myBranchNew
                // is read without a null check because the row is hidden while it is null.
                Util_LocationBean locationBean=new Util_LocationBean();
                locationBean.setProvinceName(bn_myBranchNew.getProvinceName());
                locationBean.setDistrict(bn_myBranchNew.getCountyName());
                locationBean.setCityName(bn_myBranchNew.getCityName());
                locationBean.setCityCode(bn_myBranchNew.getCityCode());
                locationBean.setLat(bn_myBranchNew.getLat());
                locationBean.setLng(bn_myBranchNew.getLng());
                locationBean.setDesc(bn_myBranchNew.getBranchAddress());
                locationBean.setLocationName(bn_myBranchNew.getBranchName());
                Util_Location.getInstance().saveLocationToCache(locationBean);
                EventBus.getDefault().post(new ET_Location(ET_Location.TASKID_LOCATION_SELECT));
                getActivity().finish();
            }
        });
        ly_zy_branch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityCheck == null)
                    return;
                Util_LocationBean locationBean=new Util_LocationBean();
                // Only the default city and the flagship branch's coordinates, address and name
                // are known, so province and district are left blank.
                locationBean.setProvinceName("");
                locationBean.setDistrict("");
                locationBean.setCityName(cityCheck.getDefaultCityName());
                locationBean.setCityCode(cityCheck.getDefaultCityCode());
                locationBean.setLat(cityCheck.getFlagshipBranchLat());
                locationBean.setLng(cityCheck.getFlagshipBranchLng());
                locationBean.setDesc(cityCheck.getFlagshipBranchAddress());
                locationBean.setLocationName(cityCheck.getFlagshipBranchName());
                Util_Location.getInstance().saveLocationToCache(locationBean);
                EventBus.getDefault().post(new ET_Location(ET_Location.TASKID_LOCATION_SELECT));
                getActivity().finish();
            }
        });


        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the panel hides history and search results and closes the keyboard.
                // Closing it goes through dissmissCitys, which picks the panel to show from the
                // search text.
                if (!isShowCitys){
                    isShowCitys=true;
                    showIconpath(false);
                    ly_location_hy.setVisibility(View.GONE);
                    ly_citys.setVisibility(View.VISIBLE);
                    lv_search_result.setVisibility(View.GONE);
                    hindKeyBoard();

                }else{
                    isShowCitys=false;
                    showIconpath(true);
                    dissmissCitys();
                }


            }
        });

            // Every change in the box starts a fresh asynchronous search and replaces query.
            // onPoiSearched drops any reply whose query is no longer the current one.
            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String areaContent = et_search.getText().toString();
                    // Input longer than 60 characters is cut back to 60. setText re-enters this
                    // callback with the shortened text, and this call stops there.
                    if (areaContent.length() > 60) {
                        et_search.setText(areaContent.substring(0, 60));
                        et_search.setSelection(et_search.length());
                        ToastUtil.toast(getActivity(), "地址最多不超过60个字");
                        return;
                    }
                    // A cleared box brings back the history panel, and no search is made.
                    if (areaContent.equals("")) {
                        DebugLog.e("清空啦");
                        ly_location_hy.setVisibility(View.VISIBLE);
                        lv_search_result.setVisibility(View.GONE);
                        ly_citys.setVisibility(View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(areaContent)) {
                            // One text change is skipped while the flag is set, then searching
                            // resumes.
                            if (selectMindAddress) {
                                selectMindAddress = false;
                                return;
                            }

                            ly_location_hy.setVisibility(View.GONE);
                            lv_search_result.setVisibility(View.VISIBLE);
                            ly_citys.setVisibility(View.GONE);
                            // Passing null for the point means no circular bound; only the city
                            // limit applies.
                            searchData(areaContent,null);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        lv_search_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BN_LocationAddress bn_locationAddress= (BN_LocationAddress) parent.getItemAtPosition(position);
                // Results picked from a search are appended to the history (isSave true).
                setSuccessData(bn_locationAddress,true);
            }
        });

        lv_location_hy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BN_LocationAddress bn_locationAddress= (BN_LocationAddress) parent.getItemAtPosition(position);
                // History entries are not saved again, so picking one does not add a second copy.
                setSuccessData(bn_locationAddress,false);
            }
        });

        lv_letters.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String letter= (String) parent.getItemAtPosition(position);
                // getPositionForSection gives -1 when no city sits under the tapped letter; the
                // city list then stays where it is.
                int index=ad_cityLetter.getPositionForSection(letter.charAt(0));
                if (index!=-1)
                    lv_city.setSelection(index);
            }
        });
    }

    private void loadData() {
        if(ISLOGIN){
            // Two requests are in flight, and each response decrements stack. showView runs when
            // the count reaches 0, for example 2 → 1 after the first reply and 1 → 0 after the
            // second. The dialog is dismissed by whichever reply comes first.
            stack = 2 ;
            Utils_Dialog.showProgressDialog(getContext());
            addressList_hy=getSpLocations();
            loadLocation();
            loadBranch();
        }else{
            // Without login there is nothing to fetch, so the history alone is rendered straight
            // away.
            addressList_hy = getSpLocations();
            showView();
        }
    }
    private void loadLocation(){
        // Asks the server for the user's saved addresses with TOKEN; the reply comes back as
        // ET_QueryAddress with TASKID_QUERY.
        HM_QueryAddress httpModel = new HM_QueryAddress(TOKEN);
        ET_QueryAddress et = new ET_QueryAddress(ET_QueryAddress.TASKID_QUERY, new BN_QueryAddressBody());
        API_PharmacyNew.queryAddress(getActivity(),httpModel,et);
    }

    /**
     * Number of outstanding requests started by loadData; only the logged-in path sets it.
     */
    int stack = 0 ;
    private void loadBranch(){
        // Asks for the last-visited branch; the reply arrives as ET_LastBranch with
        // TASKID_GET_LASTBRANCH.
        HM_LastBranch httpModel = new HM_LastBranch(TOKEN);
        ET_LastBranch etp = new ET_LastBranch(ET_LastBranch.TASKID_GET_LASTBRANCH, new BN_LastBranchInfoBody());
        API_HomePage.queryLastBranch(getActivity(),httpModel,etp);

    }
    public void onEventMainThread(ET_QueryAddress myEventType) {
        Utils_Dialog.dismissProgressDialog();
        if (myEventType.taskId == ET_QueryAddress.TASKID_QUERY) {
            BN_QueryAddressBody body = (BN_QueryAddressBody)myEventType.httpResponse;
            // A missing body and an empty list are treated alike and hide the saved-address
            // section.
            if (body==null||body.getAddress().size()==0) {
                ly_location_my.setVisibility(View.GONE);
            }else{
                address_my.clear();
                address_my.addAll(body.getAddress());
                ly_location_my.setVisibility(View.VISIBLE);
                // A new adapter is built over address_my each time a response arrives.
                ad_selectAddressList=new AD_SelectAddressList(getActivity(),address_my);
                lv_location_my.setAdapter(ad_selectAddressList);
            }
            // Decremented on both branches, so an empty reply still lets showView run.
            stack -- ;
            if(stack == 0){
                showView();
            }
        }
    }

    public void onEventMainThread(ET_LastBranch et){
        Utils_Dialog.dismissProgressDialog();
        if(et.taskId == ET_LastBranch.TASKID_GET_LASTBRANCH){
            bn_myBranchNew = (BN_LastBranchInfoBody) et.httpResponse;
            // A null body hides the branch row, and the ly_branch click cannot be reached while it
            // is hidden.
            if (bn_myBranchNew==null)
                ly_branch_hy.setVisibility(View.GONE);
            else{
                ly_branch_hy.setVisibility(View.VISIBLE);
                branch_nameTv.setText(bn_myBranchNew.getBranchName());
                branch_addrTv.setText(bn_myBranchNew.getBranchAddress());
            }
            stack -- ;
            if(stack == 0){
                showView();
            }
        }
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        if(ISLOGIN){
            Bundle bundle=new Bundle();
            bundle.putString("pageFrom","SearchLocation");
            Intent intent=AC_ContainFGBase.createAnotationIntent(getActivity(),FG_AddAndEditAddress.class.getName(),"添加地址",bundle);
            startActivity(intent);
        }else{
            toLogin();
        }
    }

    private void showView() {

        // The empty state needs all four of these to be empty: no located city, no saved address,
        // no last branch and no history. The flagship branch from the city check is not part of
        // this test.
        if(TextUtils.isEmpty(currentCityName)&&address_my.size()==0&&bn_myBranchNew==null&&addressList_hy.size()==0){
            sv_content.setVisibility(View.GONE);
            ly_tjyf.setVisibility(View.VISIBLE);
            return;
        }else{
            ly_tjyf.setVisibility(View.GONE);
            sv_content.setVisibility(View.VISIBLE);
        }

        // The history adapter is rebuilt from addressList_hy whenever history exists.
        if (addressList_hy.size()==0)
            ly_location_lsjl.setVisibility(View.GONE);
        else{
            ly_location_lsjl.setVisibility(View.VISIBLE);
            ad_hyAddressList=new AD_SearchAddressList(getActivity(),addressList_hy);
            lv_location_hy.setAdapter(ad_hyAddressList);
        }
    }
    /**
     * Reopens the keyboard and shows search results if the trimmed box text is non-empty,
     * otherwise history. It starts no new search, so a newly chosen cityName applies from the next
     * text change.
     */
    private void dissmissCitys() {
        showKeyBoard();
        if (TextUtils.isEmpty(et_search.getText().toString().trim())){
            ly_location_hy.setVisibility(View.VISIBLE);
            lv_search_result.setVisibility(View.GONE);
            ly_citys.setVisibility(View.GONE);
            return;
        }else{
            ly_location_hy.setVisibility(View.GONE);
            lv_search_result.setVisibility(View.VISIBLE);
            ly_citys.setVisibility(View.GONE);
        }

    }
    private void loadCitys() {
        // Requests the full city list; the reply arrives as ET_SearchCitys with TASKID_GET_CITYS.
        ET_SearchCitys etp = new ET_SearchCitys(ET_SearchCitys.TASKID_GET_CITYS, new BN_SerachCitysBody());
        API_HomePage.queryCitys(getActivity(),etp);
    }

    public void onEventMainThread(ET_SearchCitys myEventType) {
        if (myEventType.taskId == ET_SearchCitys.TASKID_GET_CITYS) {
            Utils_Dialog.dismissProgressDialog();
            citysBody = (BN_SerachCitysBody) myEventType.httpResponse;
            // The city adapter and letter adapter are filled from the same response, and the
            // letter taps use ad_cityLetter to find positions.
            ad_cityLetter = new AD_CityLetter(getActivity());
            lv_city.setAdapter(ad_cityLetter);
            ad_cityLetter.setDatas(citysBody.getCitys());
            ad_letters = new AD_Letters(getActivity());
            lv_letters.setAdapter(ad_letters);
            ad_letters.setDatas(citysBody.getLetters());
            List<BN_CityInfo> hotCitys = citysBody.getHotCity();
            //热门城市
            if (hotCitys != null && hotCitys.size() > 0) {
                // One inflated chip is added per hot city. Each click listener reads its own final
                // TextView, so tapping a chip sets cityName to that chip's trimmed text. loadCitys
                // runs once per afterViews, so chips are added once.
                for (int i = 0; i < hotCitys.size(); i++) {
                    View mView = LayoutInflater.from(getActivity()).inflate(R.layout.item_hot_city, null);
                    final TextView tv_hot_search = (TextView) mView
                            .findViewById(R.id.tv_hot_city);
                    tv_hot_search.setText(hotCitys.get(i).getCityName());

                    tv_hot_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isShowCitys=false;
                            showIconpath(true);
                            cityName=tv_hot_search.getText().toString().trim();
                            tv_city.setText(cityName);
                            dissmissCitys();
                        }
                    });
                    fixlayout_hot_search.addView(mView);
                }
            }
        }else if (myEventType.taskId == ET_SearchCitys.TASKID_SELCTCT_CITY) {
            // This event carries the picked BN_CityInfo; it closes the panel the same way a
            // hot-city tap does.
            BN_CityInfo cityInfo = myEventType.cityInfo;
            cityName=cityInfo.getCityName();
            tv_city.setText(cityName);
            isShowCitys=false;
            showIconpath(true);
            dissmissCitys();
        }

    }
    /**
     * Both list clicks end here. Only search results pass isSave true and enter the history before
     * the location is cached.
     */
    private void setSuccessData(BN_LocationAddress bn_locationAddress,boolean isSave){
        if (isSave)
            saveLocationHistory(bn_locationAddress);
        Util_LocationBean locationBean = new Util_LocationBean();
        locationBean.setProvinceName(bn_locationAddress.getProviceName());
        locationBean.setDistrict(bn_locationAddress.getCountyName());
        locationBean.setCityName(bn_locationAddress.getCityName());
        locationBean.setCityCode(bn_locationAddress.getCityCode());
        // The search item stores coordinates as numbers, but the bean takes strings, hence
        // String.valueOf.
        locationBean.setLat(String.valueOf(bn_locationAddress.getLat()));
        locationBean.setLng(String.valueOf(bn_locationAddress.getLng()));
        locationBean.setDesc(bn_locationAddress.getDetailAddress());
        // The POI title, kept as zone name, becomes the location name.
        locationBean.setLocationName(bn_locationAddress.getZoneName());
        Util_Location.getInstance().saveLocationToCache(locationBean);
        EventBus.getDefault().post(new ET_Location(ET_Location.TASKID_LOCATION_SELECT));
        getActivity().finish();
    }
    private void searchData(String key,LatLonPoint latLonPoint) {
        // 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，二者选填其一，
        // 第三个参数表示poi搜索区域（空字符串代表全国）
        int currentPage =0;
        // The city limit is whatever cityName holds: the located city, empty (nationwide) when
        // none was located, or a city chosen from the city panel.
        query = new PoiSearch.Query(key, "", cityName);

        query.setPageSize(100);// 设置每页最多返回多少条poiItem
        query.setPageNum(currentPage);// 设置查第一页

        // A new PoiSearch is built for each query, with this fragment as the listener for its
        // result.
        poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.setOnPoiSearchListener(this);
        // Only a non-null point adds a 2000 m circular bound around it; the call in the text
        // watcher passes null.
        if (latLonPoint != null) {
            // 设置搜索区域为以latLonPoint为圆心，其周围2000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint,  2000,
                    true));
        }
        poiSearch.searchPOIAsyn();// 异步搜索

    }
    /**
     * Reads the stored history, appends the new entry at the end and writes the whole list back as
     * JSON. There is no duplicate check, so picking the same result twice stores it twice. When
     * nothing was stored yet, the list appended to is addressList_hy itself.
     */
    public void saveLocationHistory(BN_LocationAddress location) {
        List<BN_LocationAddress> locationAddresses=getSpLocations();
        if (locationAddresses==null)
            locationAddresses=new ArrayList<>();
        if (location!=null){
            locationAddresses.add(location);
            sp.put("location_hy", JSON.toJSONString(locationAddresses));
        }

    }
    /**
     * An empty stored string means no history has been written yet. It returns addressList_hy
     * unchanged (initially an empty list) instead of a new list. Otherwise it parses a fresh list
     * from the JSON on every call.
     */
    public List<BN_LocationAddress> getSpLocations(){

        String json=sp.getString("location_hy", "");

        if("".equals(json))
            return addressList_hy;
        return  JSON.parseArray(json, BN_LocationAddress.class);
    }

    /**
     * Result code 0 is handled as success and 27 as a network error; any other code is ignored
     * without a message.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // 0: 成功, 27: 网络错误
        if (rcode == 0) {
            if (result != null && result.getQuery() != null) {
                // Comparing against the current query drops replies to older searches. For
                // example, typing "ab" quickly can let the "a" reply arrive after the "ab" search
                // has started.
                if (result.getQuery().equals(query)) {
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        List<BN_LocationAddress> locationAddressList=new ArrayList<>();
                        // Each POI becomes a BN_LocationAddress: the area name becomes the county
                        // and the snippet becomes the detail address.
                        for (PoiItem poiItem : poiItems) {
                            BN_LocationAddress address=new BN_LocationAddress();
                            address.setProviceName(poiItem.getProvinceName());
                            address.setCityName(poiItem.getCityName());
                            address.setCityCode(poiItem.getCityCode());
                            address.setCountyName(poiItem.getAdName());
                            address.setDetailAddress(poiItem.getSnippet());
                            address.setLat(poiItem.getLatLonPoint().getLatitude());
                            address.setLng(poiItem.getLatLonPoint().getLongitude());
                            address.setZoneName(poiItem.getTitle());
                            locationAddressList.add(address);
                        }
                        // The backing list is refilled and a new adapter is set, so the previous
                        // results are fully replaced.
                        searchLocationList.clear();
                        searchLocationList.addAll(locationAddressList);
                        ad_hyAddressList = new AD_SearchAddressList(getActivity(), searchLocationList);
                        lv_search_result.setAdapter(ad_hyAddressList);

                    } else {
                        // With no hits the screen falls back to the history panel.
                        ly_location_hy.setVisibility(View.VISIBLE);
                        lv_search_result.setVisibility(View.GONE);
                        ly_citys.setVisibility(View.GONE);
                    }
                }
            } else {
                // A success code with no result or no query shows the no-result toast.
                ToastUtil.toast(getActivity(), R.string.no_result);
            }
        } else if (rcode == 27) {
            ToastUtil.toast(getActivity(), R.string.error_network);
        }
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int rCode) {

    }

    /**
     * The reply arrives as ET_Location with the given taskId and a BN_CityCheck body; afterViews
     * calls this with an empty city name.
     */
    private void checkCity(String cityName, int taskId){
        HM_CheckCity httpModel = new HM_CheckCity(cityName);
        ET_Location et = new ET_Location(taskId, new BN_CityCheck());
        API_Pharmacy.cityCheck(getActivity(), httpModel, et);
    }

    public void onEventMainThread(ET_Location et){
        if(et.taskId == ET_Location.TASKID_LOCATION_SUCCESSFUL){//定位成功
            pb.setVisibility(View.GONE);
            iv_icon_dw.setVisibility(View.VISIBLE);
            // After a successful fix the description is re-read from the locator's cache; tv_city
            // keeps its original text.
            Util_LocationBean locationBean= Util_Location.getHttpReqLocation(getActivity());
            currentLocation=locationBean.getDesc();
            tv_current_address.setText(currentLocation);
        }
        if(et.taskId == ET_Location.TASKID_LOCATION_FAILURE_AGIN){//定位失败
            pb.setVisibility(View.GONE);
            iv_icon_dw.setVisibility(View.VISIBLE);
            // A failed retry stops the spinner and shows a toast, leaving the earlier address text
            // as it was.
            ToastUtil.toast(getActivity(),"定位失败，请检查应用管理中定位功服务是否打开");

        }
        if (et.taskId == ET_Location.TASKID_CHECK_CITY) {
            // Keeps the flagship-branch data for the ly_zy_branch click, shows its name and
            // address, and hands it to Util_Location.savePlateformPharmacy.
            cityCheck = (BN_CityCheck) et.httpResponse;
            zybranch_nameTv.setText(cityCheck.getFlagshipBranchName());
            zybranch_addrTv.setText(cityCheck.getFlagshipBranchAddress());
            Util_Location.getInstance().savePlateformPharmacy(cityCheck);
        }
    }
    private void hindKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method manager reports it is active.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(et_search.getWindowToken(),0); //隐藏键盘
        }
    }
    private void showKeyBoard() {
        //让et获取焦点
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
        //请求获取焦点
        et_search.requestFocus();
        //调用系统输入法
        et_search.findFocus();
        InputMethodManager imm = (InputMethodManager)   getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
        imm.showSoftInput(et_search, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the keyboard as the view goes away so that it does not stay open over the next
        // screen.
        hindKeyBoard();
    }
}
