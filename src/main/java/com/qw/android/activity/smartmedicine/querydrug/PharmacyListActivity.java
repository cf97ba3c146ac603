/*
 * Shows a pageable list of pharmacies for a city and lets the user narrow it by distance, drug
 * catalog and sort order. onCreate first reads the stored device location and the last chosen city
 * from the "locationAddress" preferences via bindAppService. With a network it searches around
 * that location; without one it shows the cached list. Each option in the filter popups resets
 * paging to page 1 and calls searchPharmacies again with the shared filter fields (city and
 * province codes, distanceKm, category, filterType, sortMode). A city picked in
 * OpenServiceCitiesActivity comes back with result code 110, replaces those fields and is written
 * back to the same preferences.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bn.CatalogItem;
import bn.CityBean;
import model.Pharmacy;
import cache.ActivityDataLoader;
import dao.AttentionDataManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.adapter.CatalogAdapter;
import com.qw.android.adapter.PharmacyAdapter;
import com.qw.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 附件药店
 */
public class PharmacyListActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    /**
     * Check endpoint URL, built in onCreate from apiServerUrl rather than statically.
     */
    private String openCityCheckUrl2;

    /*返回*/
    private Button backButton;

    /* 自定义弹窗 */
    PopupWindow popupWindow;


    /* 定位经纬度 */
    String myLocationLat, myLocationLng;
    String myLocationCityPrefix; //我的定位城市名限制中划线 （用于切换城市）
    String myLocationDesc; //定位区域
    String myLocationCity;
    String myLocationProvince;

    /**
     * Coordinates of the user-selected city, read from the "selected_city_lat"/"selected_city_lng"
     * preference keys by bindAppService.
     */
    private String selectedCityLat, selectedCityLng;
    /*very important切换城市时*/
    String selectedCityPrefix;  //用于顶部提示 （显示城市名 限制中划线）
    /**
     * Description of the selected city, read from "selected_city_desc"; onCreate does not show it.
     */
    private String selectedCityDesc;
    String selectedCityName; //用于是否切换城市的弹框判断
    String selectedProvince;

    /*very important 当前所在的城市名*/
    String currentCity;
    /**
     * Paired with currentCity: searchNearby starts a fresh location fix only when both are null or
     * empty, and otherwise sends both to runAsyncRequest.
     */
    String currentProvince;
    /**
     * Kept as a field so the sure_btn click can dismiss the same dialog that showNoOpenCityDialog
     * created.
     */
    private AlertDialog noOpenCityDialog;
    private ImageView searchImage = null;

    /*very important定位图片*/
    ImageView refreshLocationImg;   //刷新的imageView

    boolean flag = false;

    private TextView regionText, sortText;
    TextView locationInfoText;

    LinearLayout abnormalNetworkLayout;
    TextView networkErrorText1, networkErrorText2;

    /**
     * Hidden by requireLogin and by the sure_btn click; nothing in this class shows it again.
     */
    LinearLayout storeTypeLayout;
    RelativeLayout locationLayout, catalogLayout, sortLayout;
    TextView catalogText, cityText;

    /**
     * Pull-to-refresh wrapper around the result list; onCreate restricts it to pulling from the
     * end and routes refresh events to messageHandler and PullRefreshListener.
     */
    PullToRefreshListView storeListView;

    private LinearLayout cityLayout;

    ListView listView;

    ProgressBar locationProgress;

    /**
     * Adapter built over the pharmacies list; onCreate gives it the screen width and
     * messageHandler.
     */
    PharmacyAdapter pharmacyAdapter;

    /**
     * Window attributes captured once in onCreate; each filter popup sets alpha to 0.5 on this
     * same object and reapplies it to dim the screen behind the popup.
     */
    WindowManager.LayoutParams windowParams;

    /**
     * onItemClick looks rows up in this field by position, so it has to hold the rows the adapter
     * shows; the offline path in onCreate replaces it and hands the new list to the adapter.
     */
    List<Pharmacy> pharmacies = new ArrayList<Pharmacy>();

    /**
     * Page to request, starting at 1; every filter, sort, city or relocation change sets it back
     * to 1 so a new result set starts from the first page.
     */
    int pageIndex = 1;
    int pageCount;
    /**
     * Passed as the sortDateCount argument of searchPharmacies; stays 0 in this class.
     */
    int filterType = 0;
    int sortMode = 0;   //0,默认 1,人气 2,服务
    boolean cityChanged = false; //是切换城市了
    /**
     * Which distance option is highlighted in the distance popup: 0 all, 1 for 1 km, 2 for 3 km, 3
     * for 5 km, 4 for 10 km.
     */
    private int distanceIndex = 0;
    /**
     * Row marked as selected when the catalog popup opens.
     */
    int catalogIndex = 0;
    /**
     * Highlighted row of the sort popup; always set together with sortMode, so both hold the same
     * 0 to 2 value.
     */
    private int sortIndex = 0;
    /**
     * Radius sent to the search in km: 0 for "all", otherwise 1, 3, 5 or 10 depending on the
     * option tapped.
     */
    float distanceKm = 0;
    String searchKeyword;
    String searchRegion;
    Pharmacy pharmacy;

    /*所有的url*/
    static final String TAG_QUERY_URL = apiServerUrl + "store/search/tag/query";
    /**
     * Built from the inherited apiServerUrl when the class initialises, unlike the instance URLs
     * that onCreate assigns.
     */
    static final String AREA_CODE_URL = apiServerUrl + "pharmacy/getAreaCode";
    static final String REGION_URL = apiServerUrl + "store/search/region?v=2.1";
    /**
     * Nationwide search endpoint, assigned in onCreate.
     */
    String nationwideUrl;
    private String openCityQueryUrl;

    /**
     * Catalog filter passed with distance and sort changes; searches after a city change pass null
     * instead.
     */
    String category = null;
    /**
     * Empty until a catalog load fills it; while it is empty a tap on the catalog bar starts
     * loadCatalog instead of opening the popup.
     */
    List<CatalogItem> catalogItems = new ArrayList<CatalogItem>();
    /**
     * One handler shared by pull-to-refresh, the adapter, location requests and runAsyncRequest,
     * so results from background threads come back through it.
     */
    Handler messageHandler = new MessageHandler(this);
    /**
     * Set to the stored device coordinates by bindAppService.
     */
    String latestLat, latestLng;

    /**
     * Last city returned by the city picker; sent back to the picker so it can open with that
     * city.
     */
    CityBean cityBean;

    String cityCode;//定位城市的code码
    String provinceCode;//定位所在的省的code码

    private String pendingTextA = "";
    private String pendingTextB = "";
    /**
     * Built with secondaryPassportId in onCreate.
     */
    AttentionDataManager locationHelper;
    ActivityDataLoader cityRepository;    //地址缓存

    boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to run before any findViewById below, or those lookups return null.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_near_by_store);
        nationwideUrl = apiServerUrl + "store/search/nationwide";
        openCityQueryUrl = apiServerUrl + "store/search/opencity/query";
        openCityCheckUrl2 = apiServerUrl + "store/search/opencity/check";
        // cityRepository has to exist before bindAppService runs, because bindAppService calls
        // saveCityChoice on it.
        locationHelper = new AttentionDataManager(this, secondaryPassportId);
        cityRepository = new ActivityDataLoader(PharmacyListActivity.this, null);

        cityText = (TextView) findViewById(R.id.location_city_text);

        bindAppService();

        // Held by reference so each popup can change alpha and apply it again later.
        windowParams = getWindow().getAttributes();

        catalogText = (TextView) findViewById(R.id.catalog_smart_txt);
        regionText = (TextView) findViewById(R.id.region_name_txt);
        sortText = (TextView) findViewById(R.id.sort_name_txt);
        locationInfoText = (TextView) findViewById(R.id.location_info_text);

        locationProgress = (ProgressBar) findViewById(R.id.location_progressbar);
        refreshLocationImg = (ImageView) findViewById(R.id.refresh_location_img);
        // The activity is the click listener for all these views; onClick tells them apart by view
        // id.
        refreshLocationImg.setOnClickListener(this);

        //返回
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        /*搜索药店*/
        searchImage = (ImageView) findViewById(R.id.searchImg);
        searchImage.setOnClickListener(this);

        storeTypeLayout = (LinearLayout) findViewById(R.id.store_type_layout);


        cityLayout = (LinearLayout) findViewById(R.id.location_city_layout);
        locationLayout = (RelativeLayout) findViewById(R.id.location_layout);
        catalogLayout = (RelativeLayout) findViewById(R.id.catalog_smart_layout);
        sortLayout = (RelativeLayout) findViewById(R.id.sort_layout);

        locationLayout.setOnClickListener(this);
        catalogLayout.setOnClickListener(this);
        sortLayout.setOnClickListener(this);

        storeListView = (PullToRefreshListView) findViewById(R.id.pharmacy_refresh_list_view);
        storeListView.setRefreshHandler(messageHandler);
        // Only pulling up from the end of the list is enabled, so the gesture works as "load the
        // next page" and not as a pull-down refresh.
        storeListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        abnormalNetworkLayout = (LinearLayout) findViewById(R.id.abnormal_network);
        networkErrorText1 = (TextView) findViewById(R.id.tv_abnormal_network1);
        networkErrorText2 = (TextView) findViewById(R.id.tv_abnormal_network2);
        storeListView.setOnRefreshListener(new PullRefreshListener(this));

        // The real ListView inside the pull-to-refresh wrapper; the adapter is attached to it, not
        // to the wrapper.
        listView = storeListView.getRefreshableView();
        pharmacyAdapter = new PharmacyAdapter(this, pharmacies);
        pharmacyAdapter.setScreenWidth(screenWidth);
        pharmacyAdapter.setHandler(messageHandler);
        listView.setAdapter(pharmacyAdapter);


        // Online: show the stored location and start a nearby search. Offline: show the selected
        // city and the cached list, and leave the retry icon visible.
        if (checkNetworkConnected()) {

            // The preference may hold the literal text "null" as well as a real null; both become
            // "" so the label does not print "null".
            if ("null".equals(myLocationDesc) || myLocationDesc == null)
                myLocationDesc = "";

            // Every "市" is removed before display, so a stored "XY市" shows as "XY"; a null city
            // skips the contains test and stays null.
            cityText.setText(myLocationCity != null && myLocationCity.contains("市") ? myLocationCity.replace("市", "") : myLocationCity);
            locationInfoText.setText(getResources().getString(R.string.current_location) + myLocationDesc);

            // Makes the search use the device location rather than any city chosen earlier.
            currentProvince = myLocationProvince;
            currentCity = myLocationCity;

            searchNearby();

        } else {
            // Offline, the label shows the selected city's prefix (not the device location), with
            // "市" removed in the same way.
            cityText.setText(selectedCityPrefix != null && selectedCityPrefix.contains("市") ? selectedCityPrefix.replace("市", "") : selectedCityPrefix);

            // Cached pharmacies from the repository stand in for a search result; the adapter gets
            // the same list the field now refers to.
            pharmacies = cityRepository.loadCachedPharmacies();
            pharmacyAdapter.setPharmacies(pharmacies);
            pharmacyAdapter.notifyDataSetChanged();

            // With no location work running, the spinner is hidden and the refresh icon shown so
            // the user can try again.
            locationProgress.setVisibility(View.GONE);
            refreshLocationImg.setVisibility(View.VISIBLE);
            if ("null".equals(myLocationDesc) || myLocationDesc == null)
                myLocationDesc = "";
            locationInfoText.setText(getResources().getString(R.string.current_location) + myLocationDesc);
        }

    }


    public void bindAppService() {
        // Loads two groups of values from the "locationAddress" preferences: the device's last
        // location ("my_location_*") and the city the user last chose ("selected_city_*"); keys
        // that are missing give null.
        SharedPreferences preferences = getSharedPreferences("locationAddress", Context.MODE_PRIVATE);
        myLocationLat = preferences.getString("my_location_lat", null);
        myLocationLng = preferences.getString("my_location_lng", null);
        myLocationCityPrefix = preferences.getString("my_location_city_prefix", null);
        myLocationDesc = preferences.getString("my_location_desc", null);
        myLocationCity = preferences.getString("my_location_city", null);
        myLocationProvince = preferences.getString("my_location_province", null);
        // The located city is recorded as the current city choice only when a prefix was stored.
        if (myLocationCityPrefix != null) {
            cityRepository.saveCityChoice(myLocationCityPrefix, "1");
        }
        // The latest coordinates and the current city/province start from the device location, so
        // a later search targets where the user is unless a picker result replaces them.
        latestLat = myLocationLat;
        latestLng = myLocationLng;
        currentCity = myLocationCity;
        currentProvince = myLocationProvince;

        selectedCityLat = preferences.getString("selected_city_lat", null);
        selectedCityLng = preferences.getString("selected_city_lng", null);
        selectedCityPrefix = preferences.getString("selected_city_city_prefix", null);
        selectedCityDesc = preferences.getString("selected_city_desc", null);
        selectedCityName = preferences.getString("selected_city_city_name", null);    //用于是否切换城市的弹框判断
        selectedProvince = preferences.getString("selected_city_province", null);
    }


    /**
     * Reloads the stored location first so the comparison below uses fresh preference values. If
     * there is no selected city, or it matches the located city, the no-open-city dialog appears;
     * otherwise a dialog offers to switch from the selected city to the located one.
     */
    public void requireLogin() {
        bindAppService();
        storeTypeLayout.setVisibility(View.GONE);
        if (myLocationCity.equals(selectedCityName) || selectedCityName == null) {
            showNoOpenCityDialog();
        } else {
            LayoutInflater inflater = LayoutInflater.from(this);
            View changeCityView = inflater.inflate(R.layout.dialog_change_city, null);
            TextView change_tv = (TextView) changeCityView.findViewById(R.id.tv_change_info);
            // Builds the prompt "located in <located prefix>, switch from <selected prefix> to
            // <located prefix>?" from the two stored prefixes.
            StringBuilder info = new StringBuilder();
            info.append("定位显示当前您在").append(myLocationCityPrefix).append(",").append("是否为您从").append(selectedCityPrefix)
                    .append("切换至").append(myLocationCityPrefix).append("?");
            change_tv.setText(info.toString());
            DialogUtil.showCustomDialog(PharmacyListActivity.this, changeCityView);

            TextView cancelView = (TextView) changeCityView.findViewById(R.id.tv_no_change);
            cancelView.setOnClickListener(this);
            TextView changeView = (TextView) changeCityView.findViewById(R.id.tv_change);
            changeView.setOnClickListener(this);
            // The "no_open" tag tells the tv_change click to show the no-open-city dialog after
            // saving the switch, instead of starting a search.
            changeView.setTag("no_open");
        }
    }

    /**
     * 获取药品分类
     */
    private void loadCatalog() {
        // Without a network nothing happens here; callers show their own toast. The catalog
        // request runs on a new thread.
        if (checkNetworkConnected()) {
            new Thread(new CatalogLoader(this)).start();
        }
    }

    /**
     * 提示没有开通该服务城市的功能
     */
    private void showNoOpenCityDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View view2 = inflater.inflate(R.layout.custom_no_open_city_layout, null);
        Button btn = (Button) view2.findViewById(R.id.sure_btn);
        btn.setOnClickListener(this);
        // Not cancelable, so only sure_btn can close it; that click also records
        // "nation_wide_sure" and empties the list.
        noOpenCityDialog = DialogUtil.newAlertDialogBuilder(PharmacyListActivity.this).setView(view2).create();
        noOpenCityDialog.setCancelable(false);
        noOpenCityDialog.show();
    }

    final void loadNationwide() {

        // The loading dialog appears only when DialogUtil.isNetworkConnected() returns false; the
        // request thread starts either way once checkNetworkConnected() passes.
        if (checkNetworkConnected()) {
            if (!DialogUtil.isNetworkConnected()) {
                DialogUtil.showLoadingDialog(this);
            }

            new Thread(new NationwideLoader(this)).start();
        }
    }

    /**
     * 搜索药店
     *
     * @param region
     * @param distance
     * @param pageIndex
     */
    final void searchPharmacies(String city, String province, int pageIndex, String cityCode, String provinceCode, String name, float distance,
                                String category, String region, int sortDateCount, int sortMode) {
        // Does nothing when checkNetworkConnected() fails. The city and province names are not
        // handed to PharmacySearchTask; it receives the page, codes, keyword, distance, category,
        // region, sortDateCount and sortMode.
        if (checkNetworkConnected()) {
            if (!DialogUtil.isNetworkConnected()) {
                DialogUtil.showLoadingDialog(this);
            }
            new Thread(new PharmacySearchTask(this, pageIndex, cityCode, provinceCode, name, distance, category, region, sortDateCount, sortMode)).start();
        }
    }

    private void loadCityList() {
        if (checkNetworkConnected()) {
            new Thread(new CityListLoader(this)).start();
        }
    }

    /**
     * 搜索附近药店
     */
    final void searchNearby() {
        // Without a known city and province (both null or ""), the device is located first through
        // messageHandler; with either one known, the loading dialog is shown and the request goes
        // straight to runAsyncRequest.
        if (checkNetworkConnected()) {
            if ((currentProvince == null || "".equals(currentProvince)) && ("".equals(currentCity) || currentCity == null)) {

                startLocation(messageHandler, LocationPage.NEAR_BY_PHARMACY_PAGE);
            } else {
                DialogUtil.showLoadingDialog(this);
                runAsyncRequest(currentProvince, currentCity, messageHandler);

            }
        }
    }

    final void showCatalogPopup() {
        // The popup is made as wide as the catalog bar, so it lines up under that column.
        int locationWidth = catalogLayout.getWidth();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        params.width = locationWidth;
        View view = getLayoutInflater().inflate(R.layout.catalog_list, null);
        ListView listview = (ListView) view.findViewById(R.id.catalog_listview);
        CatalogAdapter adapter = new CatalogAdapter(this);
        // Marks the row chosen last time; CatalogItemClickListener receives the same adapter.
        adapter.setSelectedIndex(catalogIndex);
        adapter.setItems(catalogItems);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new CatalogItemClickListener(this, adapter));

        // Only one filter popup is kept in the shared field, so any popup still showing is closed
        // before it is replaced.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
        popupWindow = new PopupWindow(view, locationWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.update();
        popupWindow.setOutsideTouchable(true);
        // Setting a background drawable is what lets outside touches and the back key dismiss a
        // PopupWindow on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(catalogLayout);

        // Dims the activity behind the popup; CatalogDismissListener is registered to handle
        // dismissal.
        windowParams.alpha = 0.5f;
        getWindow().setAttributes(windowParams);
        popupWindow.setOnDismissListener(new CatalogDismissListener(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 110 is the only one handled here and comes with a CityBean under
        // "city_bean"; any other result leaves the state unchanged.
        if (resultCode == 110) {
            String cityName = null;
            String provinceName = null;
            cityBean = (CityBean) data.getSerializableExtra("city_bean");
            cityCode = cityBean.getCityCode();
            provinceCode = cityBean.getProvinceCode();
            cityName = cityBean.getCityName();
            provinceName = cityBean.getProvinceName();
            // Drops only the last character, so "XY市" shows as "XY"; the onCreate labels remove
            // every "市" instead.
            cityText.setText(cityName.substring(0, cityName.length() - 1));
            // A new city restarts paging at 1 and becomes the current city/province used by later
            // filter searches.
            cityChanged = true;
            pageIndex = 1;
            currentCity = cityName;
            currentProvince = provinceName;

            // The distance, filterType and sortMode chosen before are kept; category is sent as
            // null.
            searchPharmacies(cityName, provinceName, pageIndex, cityCode, provinceCode, null, distanceKm, null, null, filterType, sortMode);


            // Saved so bindAppService reads this city back next time; the coordinates stored under
            // the selected_city keys are the device's own stored location.
            SharedPreferences prefs = getSharedPreferences("locationAddress",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("selected_city_lat", myLocationLat);
            edit.putString("selected_city_lng", myLocationLng);
            edit.putString("selected_city_city_prefix", cityName.substring(0, cityName.length() - 1));
            edit.putString("selected_city_city_name", cityName);
            edit.putString("selected_city_province", provinceName);
            edit.putString("selected_city_code", cityCode);
            edit.putString("selected_province_code", provinceCode);
            edit.commit();
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch below covers this screen's own view
        // ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back://返回
                this.finish();
                // The exit transition is applied right after finish() so the close animates in the
                // "out" direction.
                applyTransition("out");
                break;

            case R.id.searchImg:
                startActivityWithAnim(this, SearchPharmacyActivity.class, false, "in");
                break;
            /*切换城市地方*/
            case R.id.location_city_layout:
                // The city chosen last time goes to the picker when there is one; its result
                // arrives in onActivityResult.
                if (cityBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("city_bean", cityBean);
                    startActivityForResultWithAnim(this, OpenServiceCitiesActivity.class, false, "in", bundle);
                } else {
                    startActivityForResultWithAnim(this, OpenServiceCitiesActivity.class, false, "in", null);
                }
                break;
            case R.id.location_layout:
                if (checkNetworkConnected()) {
                    // Distance popup: as wide as the distance bar, with the option matching
                    // distanceIndex in the theme color and the others in the normal text color.
                    int locationWidth = locationLayout.getWidth();
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    params.width = locationWidth;
                    View view = getLayoutInflater().inflate(R.layout.distance_list_2, null);
                    TextView allTv = (TextView) view.findViewById(R.id.distance_all);
                    TextView distance1Tv = (TextView) view.findViewById(R.id.distance_1000);
                    TextView distance3Tv = (TextView) view.findViewById(R.id.distance_3000);
                    TextView distance5Tv = (TextView) view.findViewById(R.id.distance_5000);
                    TextView distance10Tv = (TextView) view.findViewById(R.id.distance_10000);
                    allTv.setOnClickListener(this);
                    distance1Tv.setOnClickListener(this);
                    distance3Tv.setOnClickListener(this);
                    distance5Tv.setOnClickListener(this);
                    distance10Tv.setOnClickListener(this);

                    if (distanceIndex == 0) {
                        allTv.setTextColor(getResources().getColor(R.color.app_style_color));
                        distance1Tv.setTextColor(getResources().getColor(R.color.first_text_color));
                        distance3Tv.setTextColor(getResources().getColor(R.color.first_text_color));
                        distance5Tv.setTextColor(getResources().getColor(R.color.first_text_color));
                        distance10Tv.setTextColor(getResources().getColor(R.color.first_text_color));
                    } else if (distanceIndex == 1) {
                        allTv.setTextColor(getResources().getColor(R.color.first_text_color));
                        distance1Tv.setTextColor(getResources().getColor(R.color.app_style_color));
                        distance3Tv.setTextColor(getResources().getColor(R.color.first_text_color));
                        distance5Tv.setTextColor(getResources().getColor(R.color.first_text_color));
                        distance10Tv.setTextColor(getResources().getColor(R.color.first_text_color));
                    } else if (distanceIndex == 2) {
                        allTv.setTextColor(getResources().getColor(R.color.first_text_color));
                        distance1Tv.setTextColor(getResources().getColor(R.color.first_text_color));
                        distance3Tv.setTextColor(getResources().getColor(R.color.app_style_color));
                        distance5Tv.setTextColor(getResources().getColor(R.color.first_text_color));
                        distance10Tv.setTextColor(getResources().getColor(R.color.first_text_color));
                    } else if (distanceIndex == 3) {
                        allTv.setTextColor(getResources().getColor(R.color.first_text_color));
                        distance1Tv.setTextColor(getResources().getColor(R.color.first_text_color));
                        distance3Tv.setTextColor(getResources().getColor(R.color.first_text_color));
                        distance5Tv.setTextColor(getResources().getColor(R.color.app_style_color));
                        distance10Tv.setTextColor(getResources().getColor(R.color.first_text_color));
                    } else if (distanceIndex == 4) {
                        allTv.setTextColor(getResources().getColor(R.color.first_text_color));
                        distance1Tv.setTextColor(getResources().getColor(R.color.first_text_color));
                        distance3Tv.setTextColor(getResources().getColor(R.color.first_text_color));
                        distance5Tv.setTextColor(getResources().getColor(R.color.first_text_color));
                        distance10Tv.setTextColor(getResources().getColor(R.color.app_style_color));
                    }

                    LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.distance_root_layout);
                    rootLayout.setLayoutParams(params);
                    // A view inflated with a null parent normally has no layout params, so new
                    // ones are created before the width is forced to match the bar.
                    ViewGroup.LayoutParams viewParams = view.getLayoutParams() != null ? view.getLayoutParams() : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    viewParams.width = locationWidth;
                    view.setLayoutParams(viewParams);

                    if (popupWindow != null && popupWindow.isShowing())
                        popupWindow.dismiss();
                    popupWindow = new PopupWindow(view, locationWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setFocusable(true);
                    popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
                    popupWindow.update();
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.showAsDropDown(locationLayout, 0, 0);

                    windowParams.alpha = 0.5f;
                    getWindow().setAttributes(windowParams);
                    popupWindow.setOnDismissListener(new DistanceDismissListener(this));
                } else
                    showShortToast(getResources().getString(R.string.network_non_link));
                break;
            case R.id.catalog_smart_layout:
                if (checkNetworkConnected()) {
                    // The first tap only starts the catalog load and does not open the popup from
                    // this branch; once catalogItems has entries the popup opens directly.
                    if (catalogItems.size() == 0) {
                        loadCatalog();
                    } else {
                        showCatalogPopup();
                    }
                } else
                    showShortToast(getResources().getString(R.string.network_non_link));
                break;
            case R.id.sort_layout:
                if (checkNetworkConnected()) {
                    // Sort popup, built like the distance popup; its layout reuses the
                    // distance_root_layout id for the root.
                    int locationWidth = sortLayout.getWidth();
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    params.width = locationWidth;
                    View view = getLayoutInflater().inflate(R.layout.sort_list_2, null);
                    TextView defaultTv = (TextView) view.findViewById(R.id.sort_default);
                    TextView popularityTv = (TextView) view.findViewById(R.id.sort_popularity);
                    TextView serviceTv = (TextView) view.findViewById(R.id.sort_service);
                    defaultTv.setOnClickListener(this);
                    popularityTv.setOnClickListener(this);
                    serviceTv.setOnClickListener(this);
                    // Highlights the current sort option: 0 default, 1 popularity, 2 service.
                    if (sortIndex == 0) {
                        defaultTv.setTextColor(getResources().getColor(R.color.app_style_color));
                        popularityTv.setTextColor(getResources().getColor(R.color.first_text_color));
                        serviceTv.setTextColor(getResources().getColor(R.color.first_text_color));
                    } else if (sortIndex == 1) {
                        defaultTv.setTextColor(getResources().getColor(R.color.first_text_color));
                        popularityTv.setTextColor(getResources().getColor(R.color.app_style_color));
                        serviceTv.setTextColor(getResources().getColor(R.color.first_text_color));
                    } else if (sortIndex == 2) {
                        defaultTv.setTextColor(getResources().getColor(R.color.first_text_color));
                        popularityTv.setTextColor(getResources().getColor(R.color.first_text_color));
                        serviceTv.setTextColor(getResources().getColor(R.color.app_style_color));
                    }
                    LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.distance_root_layout);
                    rootLayout.setLayoutParams(params);
                    ViewGroup.LayoutParams viewParams = view.getLayoutParams() != null ? view.getLayoutParams() : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    viewParams.width = locationWidth;
                    view.setLayoutParams(viewParams);
                    if (popupWindow != null && popupWindow.isShowing())
                        popupWindow.dismiss();
                    popupWindow = new PopupWindow(view, locationWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setFocusable(true);
                    popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
                    popupWindow.update();
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.showAsDropDown(sortLayout, 0, 0);

                    windowParams.alpha = 0.5f;
                    getWindow().setAttributes(windowParams);
                    popupWindow.setOnDismissListener(new SortDismissListener(this));
                } else
                    showShortToast(getResources().getString(R.string.network_non_link));
                break;

            case R.id.refresh_location_img:
                if (checkNetworkConnected()) {
                    // Relocating restarts paging and swaps the refresh icon for the spinner until
                    // startLocation reports back through messageHandler.
                    pageIndex = 1;
                    cityChanged = true;
                    locationProgress.setVisibility(View.VISIBLE);
                    refreshLocationImg.setVisibility(View.GONE);
                    locationInfoText.setText(getResources().getString(R.string.location_start_info));
                    cityText = (TextView) findViewById(R.id.location_city_text);
                    startLocation(messageHandler, LocationPage.NEAR_BY_PHARMACY_PAGE);
                }

                break;
            case R.id.sure_btn:
                // Records in "QzAppInfo" that the user accepted the no-open-city notice, then
                // empties the list the adapter holds.
                SharedPreferences pref = getSharedPreferences("QzAppInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("nation_wide_sure", true);
                editor.commit();
                cityChanged = true;
                if (noOpenCityDialog != null && noOpenCityDialog.isShowing()) {
                    noOpenCityDialog.dismiss();
                }
                storeTypeLayout.setVisibility(View.GONE);
                pharmacyAdapter.getPharmacies().clear();
                pharmacyAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_no_change:
                // Keeps the previously selected city: saves it as the city choice and writes its
                // prefix back to the preferences.
                cityRepository.saveCityChoice(selectedCityPrefix, "1");
                DialogUtil.dismissLoadingDialog();
                cityText.setText(selectedCityPrefix != null && selectedCityPrefix.contains("市") ? selectedCityPrefix.replace("市", "") : selectedCityPrefix);

                SharedPreferences preferences = getSharedPreferences("locationAddress", Context.MODE_PRIVATE);
                SharedPreferences.Editor myEditor = preferences.edit();
                myEditor.putString("selected_city_city_prefix", selectedCityPrefix);
                myEditor.commit();
                // The "全国" prefix goes to the nationwide loader; any other prefix searches with
                // the city and province codes saved for the selected city, or "" when none are
                // stored.
                if (selectedCityPrefix.equals("全国")) {
                    loadNationwide();
                } else {
                    cityCode = preferences.getString("selected_city_code", "");
                    provinceCode = preferences.getString("selected_province_code", "");
                    searchPharmacies(currentCity, currentProvince, pageIndex, cityCode, provinceCode, null, distanceKm, null, null, filterType, sortMode);
                }

                break;


            // Adopts the located city: every selected_city key is overwritten with the
            // device-location values, and the current codes are also stored as the my_location
            // codes.
            case R.id.tv_change:
                DialogUtil.dismissLoadingDialog();
                SharedPreferences prefs = getSharedPreferences("locationAddress", Context.MODE_PRIVATE);
                cityText.setText(myLocationCityPrefix != null && myLocationCityPrefix.contains("市") ? myLocationCityPrefix.replace("市", "") : myLocationCityPrefix);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("selected_city_lat", myLocationLat);
                edit.putString("selected_city_lng", myLocationLng);
                edit.putString("selected_city_city_prefix", myLocationCityPrefix);
                edit.putString("selected_city_desc", myLocationDesc);
                edit.putString("selected_city_city_name", myLocationCity);
                edit.putString("selected_city_province", myLocationProvince);
                edit.putString("selected_city_code", cityCode);
                edit.putString("selected_province_code", provinceCode);
                edit.putString("my_location_city_code", cityCode);
                edit.putString("my_location_province_code", provinceCode);
                edit.commit();
                // Only the button created in requireLogin carries "no_open"; any other tv_change
                // view goes on to search.
                String tag = (String) v.getTag();
                if (tag != null && tag.equals("no_open")) {
                    showNoOpenCityDialog();
                } else {
                    // Reads back the codes just written. Writing a null with putString removes the
                    // key, so a null cityCode comes back as "".
                    cityCode = prefs.getString("my_location_city_code", "");
                    provinceCode = prefs.getString("my_location_province_code", "");
                    searchPharmacies(currentCity, currentProvince, pageIndex, cityCode, provinceCode, null, distanceKm, null, null, filterType, sortMode);
                }

                break;
            // Each distance option resets paging, stores the radius and its highlight index (1 km
            // becomes distanceKm 1 with index 1), relabels the bar, closes the popup and searches
            // again with category and sortMode unchanged.
            case R.id.distance_1000:
                if (checkNetworkConnected()) {
                    pageIndex = 1;
                    distanceKm = 1;
                    distanceIndex = 1;
                    regionText.setText(R.string.distance_1000_txt);
                    if (popupWindow != null && popupWindow.isShowing())
                        popupWindow.dismiss();
                    cityChanged = true;
                    searchPharmacies(currentCity, currentProvince, pageIndex, cityCode, provinceCode, null, distanceKm, category, null, filterType, sortMode);
                }

                break;
            // 3 km option: distanceKm 3, highlight index 2.
            case R.id.distance_3000:
                if (checkNetworkConnected()) {
                    pageIndex = 1;
                    distanceKm = 3;
                    distanceIndex = 2;
                    regionText.setText(R.string.distance_3000_txt);
                    if (popupWindow != null && popupWindow.isShowing())
                        popupWindow.dismiss();
                    cityChanged = true;
                    searchPharmacies(currentCity, currentProvince, pageIndex, cityCode, provinceCode, null, distanceKm, category, null, filterType, sortMode);
                }

                break;
            // 5 km option: distanceKm 5, highlight index 3.
            case R.id.distance_5000:
                if (checkNetworkConnected()) {
                    pageIndex = 1;
                    distanceKm = 5;
                    distanceIndex = 3;
                    regionText.setText(R.string.distance_5000_txt);
                    if (popupWindow != null && popupWindow.isShowing())
                        popupWindow.dismiss();
                    cityChanged = true;
                    searchPharmacies(currentCity, currentProvince, pageIndex, cityCode, provinceCode, null, distanceKm, category, null, filterType, sortMode);
                }

                break;
            // "All" clears the radius to 0 and highlights index 0.
            case R.id.distance_all:
                if (checkNetworkConnected()) {
                    pageIndex = 1;
                    distanceKm = 0;
                    distanceIndex = 0;
                    regionText.setText(R.string.distance_all_txt);
                    if (popupWindow != null && popupWindow.isShowing())
                        popupWindow.dismiss();
                    cityChanged = true;
                    searchPharmacies(currentCity, currentProvince, pageIndex, cityCode, provinceCode, null, distanceKm, category, null, filterType, sortMode);
                }

                break;
            // 10 km option: distanceKm 10, highlight index 4.
            case R.id.distance_10000:
                if (checkNetworkConnected()) {
                    pageIndex = 1;
                    distanceKm = 10;
                    distanceIndex = 4;
                    regionText.setText(R.string.distance_10000_txt);
                    if (popupWindow != null && popupWindow.isShowing())
                        popupWindow.dismiss();
                    cityChanged = true;
                    searchPharmacies(currentCity, currentProvince, pageIndex, cityCode, provinceCode, null, distanceKm, category, null, filterType, sortMode);
                }

                break;
            // Each sort option sets sortIndex and sortMode to the same value (default 0,
            // popularity 1, service 2), resets paging and searches again with the current distance
            // and category.
            case R.id.sort_default:
                if (checkNetworkConnected()) {
                    pageIndex = 1;
                    sortIndex = 0;
                    sortMode = 0;
                    sortText.setText(R.string.sort_default);
                    if (popupWindow != null && popupWindow.isShowing())
                        popupWindow.dismiss();
                    cityChanged = true;
                    searchPharmacies(currentCity, currentProvince, pageIndex, cityCode, provinceCode, null, distanceKm, category, null, filterType, sortMode);
                }

                break;
            // Popularity sort: sortMode and sortIndex both 1.
            case R.id.sort_popularity:
                if (checkNetworkConnected()) {
                    pageIndex = 1;
                    sortIndex = 1;
                    sortMode = 1;
                    sortText.setText(R.string.sort_popularity);
                    if (popupWindow != null && popupWindow.isShowing())
                        popupWindow.dismiss();
                    cityChanged = true;
                    searchPharmacies(currentCity, currentProvince, pageIndex, cityCode, provinceCode, null, distanceKm, category, null, filterType, sortMode);
                }

                break;
            // Service sort: sortMode and sortIndex both 2.
            case R.id.sort_service:
                if (checkNetworkConnected()) {
                    pageIndex = 1;
                    sortIndex = 2;
                    sortMode = 2;
                    sortText.setText(R.string.sort_service);
                    if (popupWindow != null && popupWindow.isShowing())
                        popupWindow.dismiss();
                    cityChanged = true;
                    searchPharmacies(currentCity, currentProvince, pageIndex, cityCode, provinceCode, null, distanceKm, category, null, filterType, sortMode);
                }

                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen for the row at position in the pharmacies field, passing its
        // group id and the Pharmacy object itself.
        Bundle bd = new Bundle();
        bd.putString("group_id", pharmacies.get(position).getGroupId());
        bd.putSerializable("Pharmacy", pharmacies.get(position));
        startActivityWithExtras(this, PharmacyDetailActivity.class, false, "in", bd);
    }
}
