/*
 * Add-or-edit screen for a delivery address, opened with an optional "Bean" argument; when it is
 * missing the screen adds a new address, otherwise it edits that one. Typing in the address field
 * runs a POI keyword search and shows the hits in a list inside the scroll view. Picking a hit, or
 * a result posted from the search screen, stores its name and coordinates. Saving checks the form,
 * geocodes the typed text when no coordinates are held, and then sends an add/edit request. The
 * server reply arrives over EventBus and closes the screen in a way that depends on pageFrom;
 * delete follows the same event path.
 */
package com.android.medicine.activity.pharmacies.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.shoppingCard.FG_ConfirmOrder;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_AddAddress;
import com.android.medicine.bean.eventtypes.ET_Location;
import com.android.medicine.bean.pharmacies.BN_Address;
import com.android.medicine.bean.pharmacies.BN_LocationAddress;
import com.android.medicine.bean.pharmacies.BN_addAndEditAddressBody;
import com.android.medicine.bean.pharmacies.HM_AddAddress;
import com.android.medicine.bean.pharmacies.HM_DeleteAddress;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.MyScrollView;
import com.android.medicine.widget.ScrollViewListener;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.widgetview.PopCityPickerV4;
import com.android.medicineCommon.widgetview.wv.BN_ProvinceCity;
import com.android.toast.ToastUtil;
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
 * Acts as its own listener for head-view clicks, POI and geocode callbacks, root layout changes
 * and the region picker. The shared fields below carry state between these asynchronous callbacks.
 */
@EFragment(R.layout.fg_add_edit_address)
public class FG_AddAndEditAddress extends FG_MedicineBase implements View.OnClickListener, View.OnLayoutChangeListener, PoiSearch.OnPoiSearchListener, PopCityPickerV4.ShowRegion, GeocodeSearch.OnGeocodeSearchListener, ScrollViewListener {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.root_view)
    RelativeLayout root_view;

    /**
     * 收货地址选择
     */
    @ViewById(R.id.rl_city_select)
    RelativeLayout citySelectRl;

    /**
     * Address id, set only in edit mode, so it stays null when adding; it is passed to both the
     * save and delete requests.
     */
    private String id;

    /**
     * 删除按钮
     */
    @ViewById(R.id.deleteTv)
    TextView deleteTv;

    /**
     * 收货人名字
     */
    @ViewById(R.id.nameEt)
    EditText nameEt;

    /**
     * 收货人手机号
     */
    @ViewById(R.id.phoneEt)
    EditText phoneEt;

    @ViewById(R.id.ll_default_address)
    LinearLayout defaultAddressLl;

    /**
     * 收货人地址
     */
    @ViewById(R.id.areaTv)
    ClearEditText areaTv;

    /**
     * 所在城市
     */
    @ViewById(R.id.cityEt)
    TextView cityEt;

    @ViewById(R.id.tv_set_default_address)
    TextView tv_set_default_address;

    @ViewById(R.id.block_view)
    View block_view;

    /**
     * 收货人性别,男
     */
    @ViewById(R.id.manTv)
    TextView manTv;

    /**
     * 收货人性别，女
     */
    @ViewById(R.id.womanTv)
    TextView womanTv;

    @ViewById(R.id.view_up_line)
    View viewUpLine;

    @ViewById(R.id.view_down_line)
    View viewDownLine;

    /**
     * 地址列表
     */
    @ViewById(R.id.mind_address_listview)
    ListView addressList;
    @ViewById(R.id.ll_listview)
    LinearLayout ll_listview;

    @ViewById(R.id.areaRl)
    RelativeLayout areaRl;
    @ViewById(R.id.address_scrollview)
    MyScrollView addressScrollview;
    /**
     * 地址列表数据
     */
    AD_LocationAddress locationAddress;

    /**
     * 收获人的性别
     */
    private String sex;

    /**
     * Latitude and longitude are held as strings; an empty or null pair tells onCustomTextEvent to
     * geocode the typed address before saving.
     */
    private String latitude;

    private String longitude;

    private String county;

    /**
     * Province, city and county of the current region; cityName also limits the POI and geocode
     * searches to that city.
     */
    private String provinceName;

    private String cityName;

    /**
     * pageFrom : H5 / ConfirmOrder / SearchLocation
     */
    private String pageFrom = "";

    /**
     * 删除对话框
     */
    private NiftyDialogBuilder delDialog;

    /**
     * 地址对象
     */
    private BN_Address bean;

    /**
     * "Y" or "N"; afterViews sets it to "N" for a new address and loadData copies the stored flag,
     * so the "Y" initial value is replaced in both modes.
     */
    private String defaultAddressFlag = "Y";
    /**
     * "myaddr" preferences; after a delete they are checked for a cached "myaddressid" equal to
     * this address.
     */
    private Utils_SharedPreferences sp;
    /**
     * Keyboard threshold, a quarter of the display height, set in onCreate.
     */
    int keyHeight;
    /**
     * Offset scrolled to when suggestions appear, measured once in afterViews.
     */
    int scrollHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        setNeedEventBus(true);
        hideActionBar();

        // Adjust-resize makes the window shrink when the keyboard opens, which gives
        // onLayoutChange a change in the root bottom to measure.
        sp = new Utils_SharedPreferences(getActivity(), "myaddr");
        getActivity().getWindow().setSoftInputMode(
                android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Example: a 1920 px tall display gives keyHeight 480, so only a bottom change above 480
        // px counts as the keyboard opening or closing.
        keyHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight() / 4;
    }

    @AfterViews
    void afterViews() {
        addressScrollview.setScrollViewListener(this);
        locationAddress = new AD_LocationAddress(getActivity());
        locationAddress.setPageType(GaodePageType.GAO_DE_KEY_TYPE_ADDRESS);
        addressList.setAdapter(locationAddress);
        // getArguments must be non-null here; "Bean" picks the mode and "pageFrom" controls what
        // happens after a successful save.
        Bundle bundle = getArguments();
        bean = (BN_Address) bundle.getSerializable("Bean");
        pageFrom = bundle.getString("pageFrom");
        /**
         * 判断是添加还是修改地址,没有传递bean,就是添加地址
         */
        if (bean == null) {
            headViewRelativeLayout.setTitle("添加地址");
            deleteTv.setVisibility(View.GONE);
            viewDownLine.setVisibility(View.GONE);
            sex = "M";
            manTv.setTextColor(getResources().getColor(R.color.color_04));
            manTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_man_personal_selected));
            womanTv.setTextColor(getResources().getColor(R.color.color_10));
            womanTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender));

            defaultAddressFlag = "N";
            tv_set_default_address.setBackgroundResource(R.drawable.switch_off);

            // A new address starts from the last cached location; removeNull keeps missing parts
            // from printing as "null". With nothing cached the text is two spaces, which trims to
            // empty, so saving asks for a city.
            Utils_SharedPreferences spLocation = new Utils_SharedPreferences(getActivity(), "location_info");
            cityName = spLocation.getString("location_cityName", "");
            provinceName = spLocation.getString("location_province", "");
            county = spLocation.getString("location_district", "");
            cityEt.setText(removeNull(provinceName) + ' ' + removeNull(cityName) + ' ' + removeNull(county));

            // The address field is shown only when a city is known, because searches need
            // cityName.
            if (!TextUtils.isEmpty(cityName)) {
                areaTv.setVisibility(View.VISIBLE);
            }
        } else {
            id = bean.getId();
            headViewRelativeLayout.setTitle("修改地址");
            deleteTv.setVisibility(View.VISIBLE);
            loadData(bean);
        }
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.showCustomTextView("保存");

        nameEt.setOnClickListener(this);
        phoneEt.setOnClickListener(this);

        // The list sits inside the scroll view, so touching it asks the parent not to intercept;
        // otherwise the ScrollView would take the drag and the list could not scroll.
        addressList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                addressList.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // Touching anywhere else in the scroll view lets the parent intercept touch events again.
        addressScrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                addressList.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        areaTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In edit mode, coordinates are cleared once the text no longer contains the
                // loaded village plus address, so saving geocodes the new text. In add mode
                // areaName is the picked suggestion or search result name, so coordinates are
                // likewise cleared once the text no longer contains it.
                String areaContent = areaTv.getText().toString();
                // 地址被改动后清除已有的经纬度
                if (!areaContent.contains(areaName) && !TextUtils.isEmpty(areaName)) {
                    latitude = "";
                    longitude = "";
                }
                if (bean != null) {
                    // In edit mode this replaces any picked suggestion name with the stored
                    // village plus address on every keystroke.
                    areaName = bean.getVillage() + bean.getAddress();
                    if (!areaContent.contains(areaName) && !TextUtils.isEmpty(areaName)) {
                        latitude = "";
                        longitude = "";
                    }
                }
                // Over 60 characters, setText cuts the text to 60, which calls this listener again
                // with the shorter text; the return keeps the over-long text from being searched.
                if (areaContent.length() > 60) {
                    areaTv.setText(areaContent.substring(0, 60));
                    areaTv.setSelection(areaTv.length());
                    ToastUtil.toast(getActivity(), "地址最多不超过60个字");
                    return;
                }
                // Clearing the field hides the suggestion list and shows the default-address row
                // again.
                if (areaContent.equals("")) {
                    ll_listview.setVisibility(View.GONE);
                    block_view.setVisibility(View.GONE);
                    defaultAddressLl.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(areaContent) && !TextUtils.isEmpty(cityEt.getText().toString().trim())) {
                    // A pick from the list sets the field's text, and that change reaches this
                    // branch; the flag skips exactly one search for it and is then cleared.
                    if (selectMindAddress) {
                        selectMindAddress = false;
                        return;
                    }
                    searchData(areaContent, null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Global layout runs many times; areaHeightInit limits the measurement to the first pass,
        // once positions are known.
        areaRl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!areaHeightInit) {
                    areaHeightInit = true;
                    int location[] = new int[2];
                    areaRl.getLocationInWindow(location);
                    int location1[] = new int[2];
                    headViewRelativeLayout.getLocationOnScreen(location1);
                    // Distance from the bottom of the head view to the address row. Example: row
                    // at y 600, head at y 50 with height 120, gives 430.
                    scrollHeight = location[1] - (location1[1] + headViewRelativeLayout.getHeight());
                }
            }
        });
        root_view.addOnLayoutChangeListener(this);
    }

    /**
     * Guards the one-time scrollHeight measurement.
     */
    boolean areaHeightInit = false;

    @ItemClick(R.id.mind_address_listview)
    void mindAddressClick(BN_LocationAddress locationAddress) {
        // Set before setText so the text watcher does not search again for the picked name.
        selectMindAddress = true;
        // areaName is what the text watcher compares against; editing the text away from it clears
        // the picked coordinates.
        areaName = locationAddress.getZoneName();
        areaTv.setVisibility(View.VISIBLE);
        areaTv.setText(locationAddress.getZoneName());
        areaTv.setSelection(areaTv.length());
        longitude = "" + locationAddress.getLng();
        latitude = "" + locationAddress.getLat();
        defaultAddressLl.setVisibility(View.VISIBLE);
        ll_listview.setVisibility(View.GONE);
        block_view.setVisibility(View.GONE);
        // The scroll back to the top is delayed 500 ms, which gives the list and keyboard time to
        // collapse before scrolling.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addressScrollview.scrollTo(0, 0);
            }
        }, 500);
        // 隐藏软键盘
        this.hideKeyboard();
    }

    /**
     * One-shot flag shared with the text watcher; see mindAddressClick.
     */
    boolean selectMindAddress = false;
    /**
     * Last picked or loaded address name, starting as ""; an empty value never clears coordinates.
     */
    private String areaName = "";

    /**
     * Builds a new query each time and keeps it in the query field. onPoiSearched compares each
     * result against that field, so answers to older keystrokes are dropped. The search asks for
     * the first page of 40 hits, limited to cityName. A 2000 m bound is applied only when a point
     * is given, and the one call in this class passes null.
     */
    private void searchData(String keyWord, LatLonPoint latLonPoint) {
        int currentPage = 0;
        query = new PoiSearch.Query(keyWord, "", cityName);
        query.setPageSize(40);
        query.setPageNum(currentPage);
        poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.setOnPoiSearchListener(this);
        if (latLonPoint != null) {
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 2000, true));
        }
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The head view registered its own EventBus subscription and must drop it when the view
        // goes away.
        headViewRelativeLayout.unregisterEventBus();
    }

    /**
     * Save button handler. Checks run in order: name, sex, phone, city, address, and then a phone
     * length of exactly 11. The first failure shows a toast and stops.
     */
    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();

        if (TextUtils.isEmpty(nameEt.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), "请填写收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            ToastUtil.toast(getActivity(), "请选择性别");
            return;
        }
        if (TextUtils.isEmpty(phoneEt.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), "请填写手机号码");
            return;
        }
        if (TextUtils.isEmpty(cityEt.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), "请填写所在城市");
            return;
        }
        if (TextUtils.isEmpty(areaTv.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), "请填写配送地址");
            return;
        }
        if (phoneEt.getText().toString().trim().length() != 11) {
            ToastUtil.toast(getActivity(), "请填写正确的手机号码");
            return;
        }
        // With coordinates present the request goes out at once; otherwise the typed text is
        // geocoded first, and onGeocodeSearched calls saveToServer when it finds a match.
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)){
            saveToServer();
        }else {
            geocodeKeyword = areaTv.getText().toString();
            geocodeSearch(geocodeKeyword);
        }
    }

    private void saveToServer() {
        // Sends cityName, county, the full field text and the coordinates; provinceName is not
        // part of the request. The same request and task id are used whether id is null or set.
        HM_AddAddress hm_addAddress = new HM_AddAddress(TOKEN, id, cityName, county, areaTv.getText().toString(), phoneEt.getText().toString(), sex, longitude, latitude, nameEt.getText().toString(), "", defaultAddressFlag);
        ET_AddAddress et_addAddress = new ET_AddAddress(ET_AddAddress.TASKID_ADD_EDIT, new BN_addAndEditAddressBody());
        API_PharmacyNew.addAndEditAddress(getActivity(), hm_addAddress, et_addAddress);
    }

    private void deleteToServer() {
        HM_DeleteAddress hm_deleteAddress = new HM_DeleteAddress(TOKEN, id);
        // The delete reply is typed as a plain base body, unlike the add/edit reply.
        ET_AddAddress et_deleteAddress = new ET_AddAddress(ET_AddAddress.TASKID_DELETE, new MedicineBaseModelBody());
        API_PharmacyNew.deleteAddress(getActivity(), hm_deleteAddress, et_deleteAddress);
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // A caller expecting an H5 result gets RESULT_CANCELED when the user backs out.
        if ("H5".equals(pageFrom)) {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }

        getActivity().finish();
    }

    @Click(R.id.areaTv)
    void areaClick() {
        if (TextUtils.isEmpty(cityEt.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), "请先选择省市区");
        }
    }

    @Click(R.id.rl_city_select)
    void citySelect() {
        // The picker is built once, with the region known at the first open; later opens reuse
        // that instance.
        if (mPopCityPicker == null) {
            mPopCityPicker = new PopCityPickerV4(getActivity(), provinceName, cityName, county, true, this);
        }
        mPopCityPicker.show();
    }

    PopCityPickerV4 mPopCityPicker;

    /**
     * 删除
     */
    @Click(R.id.deleteTv)
    void deleteTv_click() {
        // The first listener, on cancel, only closes the dialog; the second, on confirm, closes it
        // and then sends the delete request.
        delDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, "您确定要删除收货地址吗？", getString(R.string.cancel), getString(R.string.ok), null,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        delDialog.dismiss();

                    }

                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        delDialog.dismiss();
                        deleteToServer();

                    }
                });
        delDialog.show();
    }

    /**
     * 是否设置为默认地址
     */
    @Click(R.id.tv_set_default_address)
    void tv_set_default_address_click() {
        // Toggles between "Y" and "N" and switches the background to match; any value other than
        // "Y" counts as off.
        if ("Y".equals(defaultAddressFlag)) {
            defaultAddressFlag = "N";
            tv_set_default_address.setBackgroundResource(R.drawable.switch_off);
        } else {
            defaultAddressFlag = "Y";
            tv_set_default_address.setBackgroundResource(R.drawable.switch_on);
        }
    }

    /**
     * 收货人的男性
     */
    @Click(R.id.manTv)
    void manTv_click() {
        sex = "M";
        manTv.setTextColor(getResources().getColor(R.color.color_04));
        manTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_man_personal_selected));
        womanTv.setTextColor(getResources().getColor(R.color.color_10));
        womanTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender));
        // Sends an analytics click event with the chosen gender as an attribute; the female
        // handler below mirrors this one.
        HashMap<String, Object> map = new HashMap<>();
        map.put("性别", "男");
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_tjdz_xb, map, true);
    }

    /**
     * 收获人的女性
     */
    @Click(R.id.womanTv)
    void womanTv_click() {
        sex = "F";
        womanTv.setTextColor(getResources().getColor(R.color.color_04));
        womanTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_woman_personal_selected));
        manTv.setTextColor(getResources().getColor(R.color.color_10));
        manTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender));
        HashMap<String, Object> map = new HashMap<>();
        map.put("性别", "女");
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_tjdz_xb, map, true);
    }

    /**
     * Turns null or empty into "" so the region text never prints "null".
     */
    private String removeNull(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Fills the form from a stored address. getSex must be non-null, or equals throws. A sex other
     * than "M" or "F" leaves both gender buttons at their layout look.
     */
    private void loadData(BN_Address bean) {
        nameEt.setText(bean.getNick());
        phoneEt.setText(bean.getMobile());
        // Village and address are joined with no separator; the text watcher rebuilds the same
        // string to tell whether the user has changed it.
        areaTv.setText(bean.getVillage() + bean.getAddress());
        cityEt.setText(removeNull(bean.getProvinceName()) + ' ' + removeNull(bean.getCityName()) + ' ' + removeNull(bean.getCountyName()));
        areaTv.setVisibility(View.VISIBLE);
        sex = bean.getSex();

        county = bean.getCountyName();
        cityName = bean.getCityName();
        provinceName = bean.getProvinceName();

        longitude = bean.getLng();
        latitude = bean.getLat();
        id = bean.getId();
        if (bean.getSex().equals("M")) {
            manTv.setTextColor(getResources().getColor(R.color.color_04));
            manTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_man_personal_selected));
            womanTv.setTextColor(getResources().getColor(R.color.color_10));
            womanTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender));
        } else if (bean.getSex().equals("F")) {
            womanTv.setTextColor(getResources().getColor(R.color.color_04));
            womanTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_woman_personal_selected));
            manTv.setTextColor(getResources().getColor(R.color.color_10));
            manTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender));
        }

        defaultAddressFlag = bean.getFlagDefault();
        if ("Y".equals(defaultAddressFlag)) {
            tv_set_default_address.setBackgroundResource(R.drawable.switch_on);
        } else {
            tv_set_default_address.setBackgroundResource(R.drawable.switch_off);
        }
    }

    /**
     * Server reply for save or delete. Any progress dialog is dismissed first. The work after a
     * save depends on pageFrom.
     */
    public void onEventMainThread(ET_AddAddress myEventType) {
        Utils_Dialog.dismissProgressDialog();
        if (myEventType.taskId == ET_AddAddress.TASKID_ADD_EDIT) {
            BN_addAndEditAddressBody body = (BN_addAndEditAddressBody) myEventType.httpResponse;

            // An H5 caller gets the saved address back as the "addr" extra. Village is merged into
            // the address text and then set to "", so it is not counted twice.
            if ("H5".equals(pageFrom)) {
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                BN_Address address = new BN_Address();
                address.setCityName(body.getCityName());
                address.setCountyName(body.getCountyName());
                address.setAddress(body.getVillage() + body.getAddress());
                address.setMobile(body.getMobile());
                address.setSex(body.getSex());
                address.setLng(body.getLng());
                address.setLat(body.getLat());
                address.setNick(body.getNick());
                address.setVillage("");
                address.setId(body.getId());

                bundle.putSerializable("addr", address);
                data.putExtras(bundle);

                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }

            if ("ConfirmOrder".equals(pageFrom)) {
                // The order screen is told which address id to load. Then the activity just under
                // this one on the stack is removed and finished, so both screens close. That needs
                // at least two entries on the stack.
                EventBus.getDefault().post(new FG_ConfirmOrder.ET_GetAddress(FG_ConfirmOrder.ET_GetAddress.getCodeTask, body.getId()));
                ActivityMgr.getInstance().remove(ActivityMgr.getInstance().getStack().size() - 2).finish();
                getActivity().finish();
            }

            /**
             * 查询搜索地址
             */
            if ("SearchLocation".equals(pageFrom)) {
                // The saved address becomes the current cached location. Province is left empty
                // because the reply is not read for it. An ET_Location event then tells other
                // screens that the location changed.
                Util_LocationBean locationBean = new Util_LocationBean();
                locationBean.setProvinceName("");
                locationBean.setDistrict(body.getCountyName());
                locationBean.setCityName(body.getCityName());
                locationBean.setLat(body.getLat());
                locationBean.setLng(body.getLng());
                locationBean.setDesc(body.getAddress());

                Util_Location.getInstance().saveLocationToCache(locationBean);
                // 通知定位变了
                EventBus.getDefault().post(new ET_Location(ET_Location.TASKID_LOCATION_SELECT));
                ActivityMgr.getInstance().remove(ActivityMgr.getInstance().getStack().size() - 2).finish();
                getActivity().finish();
            } else {
                getActivity().finish();
            }
        } else if (myEventType.taskId == ET_AddAddress.TASKID_DELETE) {
            // If the deleted address is the one cached under "myaddressid", the cache is cleared.
            // Then the order screen gets the deleted id.
            if (sp.getString("myaddressid", "").equals(id)) {
                sp.put("myaddressid", "");
            }
            EventBus.getDefault().post(new FG_ConfirmOrder.ET_DeleteAddress(FG_ConfirmOrder.ET_DeleteAddress.deleteAddressTask, id));
            getActivity().finish();
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        // Errors are shown only for this screen's two tasks, and not when the isUIGetDbData flag
        // is set.
        if (httpError.taskId == ET_AddAddress.TASKID_ADD_EDIT && !httpError.isUIGetDbData) {
            ToastUtil.toast(getActivity(), httpError.errorDescription);
        } else if (httpError.taskId == ET_AddAddress.TASKID_DELETE && !httpError.isUIGetDbData) {
            ToastUtil.toast(getActivity(), httpError.errorDescription);
        }
    }

    /**
     * 搜索地址
     */
    public void onEventMainThread(FG_GAODE_SearchAddress.ET_SearchAddress et_Address) {
        // A location picked on the search screen fills the region text, county, cityName, name and
        // coordinates. provinceName keeps its old value.
        if (et_Address.taskId == FG_GAODE_SearchAddress.ET_SearchAddress.SEARCH_ADDRESS
                || et_Address.taskId == FG_GAODE_SearchAddress.ET_SearchAddress.LIST_ADDRESS) {
            BN_LocationAddress locationAddress = et_Address.bn_LocationAddress;
            county = locationAddress.getCountyName();

            areaName = locationAddress.getZoneName();
            areaTv.setText(locationAddress.getZoneName());
            longitude = String.valueOf(locationAddress.getLng());
            latitude = String.valueOf(locationAddress.getLat());
            cityEt.setText(removeNull(locationAddress.getProviceName()) + ' ' + removeNull(locationAddress.getCityName()) + ' ' + removeNull(locationAddress.getCountyName()));
            areaTv.setVisibility(View.VISIBLE);

            cityName = locationAddress.getCityName();

            HashMap<String, Object> map = new HashMap<>();
            map.put("地区", locationAddress.getZoneName());
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_tjdz_dq, map, true);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps on the name and phone fields are only logged to analytics.
        switch (view.getId()) {
            case R.id.nameEt:
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_tjdz_xx, true);
                break;
            case R.id.phoneEt:
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_tjdz_hm, true);
                break;
        }
    }

    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    private PoiResult poiResult;

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only code 0 is handled as success. Code 27 gets the network-error toast, and any other
        // code is ignored without a message.
        if (rCode == 0) {
            if (result != null && result.getQuery() != null) {
                // 是否是同一条
                if (result.getQuery().equals(query)) {
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        List<BN_LocationAddress> locationAddressList = new ArrayList<>();
                        // Maps each hit to the list bean: the area name becomes the county, the
                        // title the zone name, and the snippet the detail text.
                        for (PoiItem poiItem : poiItems) {
                            BN_LocationAddress address = new BN_LocationAddress();
                            address.setProviceName(poiItem.getProvinceName());
                            address.setCityName(poiItem.getCityName());
                            address.setCountyName(poiItem.getAdName());
                            address.setDetailAddress(poiItem.getSnippet());
                            address.setLat(poiItem.getLatLonPoint().getLatitude());
                            address.setLng(poiItem.getLatLonPoint().getLongitude());
                            address.setZoneName(poiItem.getTitle());
                            locationAddressList.add(address);
                        }
                        locationAddress.setDatas(locationAddressList);
                        defaultAddressLl.setVisibility(View.GONE);
                        ll_listview.setVisibility(View.VISIBLE);
                        block_view.setVisibility(View.VISIBLE);
                        // The list replaces the default-address row, and after 500 ms the view
                        // scrolls by scrollHeight so the address row and list sit under the head
                        // view.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                addressScrollview.scrollTo(0, scrollHeight);
                            }
                        }, 500);
                    } else {
                        // An empty hit list hides the suggestions and shows the default-address
                        // row again.
                        defaultAddressLl.setVisibility(View.VISIBLE);
                        ll_listview.setVisibility(View.GONE);
                        block_view.setVisibility(View.GONE);
                    }

                }
            } else {
                ToastUtil.toast(getActivity(), R.string.no_result);
            }
        } else if (rCode == 27) {
            ToastUtil.toast(getActivity(), R.string.error_network);
        }
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int rCode) {
    }

    /**
     * Region picker callback. Updates the region text and the three region fields, and shows the
     * address field. It leaves the coordinates as they are.
     */
    @Override
    public void getRegion(BN_ProvinceCity area) {
        String address;
        address = removeNull(area.getProvinceName()) + ' ' + removeNull(area.getCityName()) + ' ' + removeNull(area.getAreaName());
        cityEt.setText(address);
        areaTv.setVisibility(View.VISIBLE);
        county = area.getAreaName();
        cityName = area.getCityName();
        provinceName = area.getProvinceName();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        if (rCode == 0) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {

                // Only the first match is used; its coordinates are stored and the save goes out
                // straight away.
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                latitude = "" + address.getLatLonPoint().getLatitude();
                longitude = "" + address.getLatLonPoint().getLongitude();
                saveToServer();
            } else {
                // 查不到时去掉末尾一个字符后重试
                if (!TextUtils.isEmpty(geocodeKeyword.trim())) {
                    // On no match, one trailing character is removed and the search is retried.
                    // Example: "abc" fails, then "ab" is tried, then "a". If "a" also fails, the
                    // keyword becomes "" and the error toast is shown instead of another search.
                    geocodeKeyword = geocodeKeyword.substring(0, geocodeKeyword.length() - 1).trim();
                    if (TextUtils.isEmpty(geocodeKeyword)) {
                        ToastUtil.toast(getActivity(), R.string.add_address_error);
                    } else {
                        geocodeSearch(geocodeKeyword);
                    }
                } else {
                    ToastUtil.toast(getActivity(), R.string.add_address_error);
                }
            }
        } else {
            // A nonzero result code ends the process with no retry.
            ToastUtil.toast(getActivity(), R.string.add_address_error);
        }
    }

    /**
     * Current text for the geocode retry chain; onCustomTextEvent sets it before the first query.
     */
    private String geocodeKeyword;

    /**
     * Starts an asynchronous lookup of the text within cityName using a new searcher each time.
     * The result comes back in onGeocodeSearched.
     */
    public void geocodeSearch(String keyWord) {
        GeocodeSearch geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);
        GeocodeQuery query = new GeocodeQuery(keyWord, cityName);// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int l, int t, int oldl, int oldt) {

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be nonzero, which skips the first layout, where oldBottom is 0. A
        // shrink larger than keyHeight means the keyboard opened, and nothing is done for that.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            //软键盘弹出
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            //软键盘隐藏
            defaultAddressLl.setVisibility(View.VISIBLE);
            ll_listview.setVisibility(View.GONE);
            block_view.setVisibility(View.GONE);
        }
    }
}
