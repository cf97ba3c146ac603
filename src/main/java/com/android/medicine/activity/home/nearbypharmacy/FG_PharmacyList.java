/*
 * Shows a paged list of nearby pharmacies under two tabs: favorable pharmacies (selectedItem 1)
 * and all pharmacies (selectedItem 2). It also offers a sort popup, a filter popup, a header row
 * showing the current address, and a panel for error states. loadData builds a request from the
 * location fields, sort, tags and currentPage, and sends it through API_Pharmacy. Results return
 * only through the onEventMainThread handlers: network, cached database data or HTTP error. Those
 * handlers pass pages to handlerData, which appends them and advances currentPage. The switch,
 * sort, filter, retry, city and refresh paths all set currentPage to 1 and needRefreshListData to
 * true before calling loadData. isLoadEnd blocks a second request while one is still outstanding.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.SelectAdapter;
import com.android.medicine.activity.pharmacies.address.FG_ChangeAddress;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_CityOpenInfoSpecialLogic;
import com.android.medicine.bean.eventtypes.ET_NearbyPharmacy;
import com.android.medicine.bean.eventtypes.ET_NearbyPharmacyDb;
import com.android.medicine.bean.eventtypes.ET_PharmaciesListSpecialLogic;
import com.android.medicine.bean.nearbypharmacy.BN_NearbyPharmacyBody;
import com.android.medicine.bean.nearbypharmacy.BN_Pharmacy;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_NearbyPharmacyList;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.ac_nearby_store)
public class FG_PharmacyList extends FG_MedicineBase implements XListView.IXListViewListener {

    @ViewById(R.id.filterRl)
    RelativeLayout filterRl;

    @ViewById(R.id.chooseIv)
    ImageView filterIv;

    @ViewById(R.id.filterTv)
    TextView filterTv;

    @ViewById(R.id.sortRl)
    RelativeLayout sortRl;

    @ViewById(R.id.sortIv)
    ImageView sortIv;

    @ViewById(R.id.sortTv)
    TextView sortTv;

    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;

    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;

    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;

    @ViewById(R.id.favorablePharmacyTv)
    TextView favorablePharmacyTv;

    @ViewById(R.id.allPharmacyTv)
    TextView allPharmacyTv;

    @ViewById(R.id.titleLl)
    LinearLayout titleLl;

    /**
     * Both the sort popup and the filter popup drop down from this view at offset 0,0.
     */
    @ViewById(R.id.top_all_layout)
    LinearLayout topLayout;
    // popupWindow在android中是一种窗口类型，悬浮在当前activity之上
    private PopupWindow popupWindow;

    /**
     * A new filter popup is built on every open. Its dismiss listener is where filter changes are
     * committed and the list is reloaded.
     */
    private PopupWindow popupWindowFilter;

    /**
     * This view is not injected; it lives in the header inflated in afterViews. It stays null
     * until that runs, which is why loadLacationInfo is called only after it is assigned.
     */
    TextView addrTv;

    /**
     * This dim layer is shown while either popup is open and hidden again by each popup's dismiss
     * listener.
     */
    @ViewById(R.id.bgview)
    View bgView;
    /**
     * Holds the branch ids of the top-star entries seen on page 1, joined with a comma. It is
     * rebuilt whenever page 1 is processed and is consulted for every later page.
     */
    StringBuilder sb;
    /**
     * 1 means the favorable tab and 2 the all tab. The value picks the request type in loadData
     * and decides whether the filter shows a fourth option.
     */
    private int selectedItem = 1; // 页面选择项
    private String latStr; // 纬度
    private String lngStr; // 经度
    private String address = "";
    private String provinceName; // 省
    private String cityName; // 市
    /**
     * Set from the page count of the latest response. handlerData compares it with currentPage to
     * stop load-more.
     */
    private int totalPage;
    /**
     * The number of the next page to request. handlerData increments it after each page is
     * appended, so onLoadMore simply calls loadData again.
     */
    private int currentPage = 1;
    /**
     * Sent only with the all-pharmacy request. It is set to 1 or 0 from the fourth filter checkbox
     * when the filter popup closes.
     */
    private int active = 0;// 营业状态 0 全部 1营业

    /**
     * Equals the row index tapped in the sort popup, so the order of the labels built in
     * topTabClick must match these codes.
     */
    private int sort = 0;// 排序字段 0距离最近 1按人气 2经营服务数

    /**
     * Built by setTags from the first three filter flags; an empty string means no filter.
     */
    private String tags = "";// 筛选标签

    private String classificationname = "";// 类型

    /**
     * These four flags mirror the filter checkboxes in row order. The fourth is only shown and
     * read back on tab 2.
     */
    private boolean isChecked1_point = false;

    private boolean isChecked2_sendDrug = false;

    private boolean isChecked3_24H = false;

    private boolean isChecked4_Openservice = false;

    @ViewById(R.id.pharmacy_refresh_list_view)
    XListView xListView;

    @StringRes(R.string.no_open_error)
    String noOpenMsg;

    @StringRes(R.string.no_data_msg)
    String noDataMsg;

    @StringRes(R.string.no_data_error)
    String getDataErrorMsg;
    private NiftyDialogBuilder dialog;

    private LayoutInflater inflater;
    /**
     * Accumulates every page currently shown. It is cleared only on the first page after a reset
     * and is handed to the adapter after each append.
     */
    private List<BN_Pharmacy> mPharmacyList = new ArrayList<BN_Pharmacy>();

    private AD_PharmacyList pharmacyListAdapter;

    /**
     * Set by every reset path and cleared by handlerData once the list has been emptied for page
     * 1. The clear therefore happens once per reset, even though page 1 may arrive first from
     * cache.
     */
    private boolean needRefreshListData = true; // 需要刷新整个列表的数据，而不是在列表后面追加数据
    /**
     * False while a request is outstanding. loadData does nothing then, so repeated load-more
     * triggers cannot send duplicate requests. The response, cache and error handlers set it back
     * to true.
     */
    private boolean isLoadEnd = true;
    /**
     * Makes the very first favorable request carry check = 1. It is cleared by the first network
     * response or by an error with code 1.
     */
    private boolean isFirst = true;

    // 存放经纬度等定位信息
    private Util_LocationBean locationBean;
    private Utils_SharedPreferences sp_location;

    private String className = "";
    private Activity context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity is kept here for the inflater, preference files, dialogs and API calls
        // used throughout the fragment.
        context = getActivity();
        // The onEventMainThread handlers below are the only route by which list results reach this
        // fragment.
        setNeedEventBus(true);
        // 菜单
        setHasOptionsMenu(false);
        // 不需要标题栏
        hideActionBar();
        // The random UUID suffix makes this value different for every fragment instance.
        className = FG_PharmacyList.class.getName() + UUID.randomUUID();
        inflater = context.getLayoutInflater();
        sp_location = new Utils_SharedPreferences(context, "location_info");
        // This "myaddr" file holds the address the user picked. When it contains a city name,
        // loadLacationInfo uses it instead of the located position.
        sp = new Utils_SharedPreferences(getActivity(), "myaddr");
        // 取得传递过来的参数
        if (getArguments() != null) {

        }
    }

    /**
     * Assigned in onCreate and read only by loadLacationInfo, so that method must not run before
     * onCreate.
     */
    Utils_SharedPreferences sp;

    @AfterViews
    public void afterViews() {
        // Pull-down refresh is off, which is why onRefresh is empty. Load-more is on and
        // automatic, and each trigger calls onLoadMore.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);

        View view = null;
        // The address header is inflated without a parent and added as a list header before
        // setAdapter. On older Android versions a header cannot be added once an adapter is set.
        view = LayoutInflater.from(getActivity())
                .inflate(R.layout.currentaddress_layout, null);
        addrTv = (TextView) view.findViewById(R.id.addrTv);
        RelativeLayout addrRl = (RelativeLayout) view.findViewById(R.id.addrRl);
        addrRl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Sends a statistics click event before opening the address change screen.
                HashMap<String,Object> map=new HashMap<>();
                map.put("是否开通微商","不是");
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yflb_dz,map,true);
                Bundle bundle = new Bundle();
                // Passes from = 1 to FG_ChangeAddress, with the title 更换地址 (change address).
                bundle.putInt("from", 1);
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ChangeAddress.class.getName(), "更换地址", bundle);
                startActivity(intent);
            }

        });

        xListView.addHeaderView(view);

        // Must run after addrTv is assigned because it writes the address text into it.
        loadLacationInfo();

        pharmacyListAdapter = new AD_PharmacyList(context, ISLOGIN, 0);
        xListView.setAdapter(pharmacyListAdapter);

        // The non-cancelable progress dialog opened here is dismissed by whichever event handler
        // answers the first request.
        Utils_Dialog.showProgressNoCanceledDialog(context);
        loadData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the adapter's data and drops the adapter reference when the view is torn down.
        if (xListView != null) {
            if (pharmacyListAdapter != null) {
                pharmacyListAdapter.getTs().clear();
                pharmacyListAdapter.notifyDataSetChanged();
                pharmacyListAdapter = null;
            }
        }
    }

    @Click(R.id.searchRl)
    void searchClick() {
        HashMap<String,Object> map=new HashMap<>();
        map.put("是否开通微商","不是");
        Utils_Data.clickDataByAttributes(getActivity(),ZhuGeIOStatistics.x_yflb_ss,map,true);
        Intent intent = AC_ContainFGBase.createAnotationIntent(context,
                FG_SearchPharmacy.class.getName(), "");
        startActivity(intent);
    }

    @Click(value = {R.id.favorablePharmacyTv, R.id.allPharmacyTv})
    void selectClass(View v) {
        switch (v.getId()) {
            case R.id.favorablePharmacyTv:
                // Acts only when actually switching tabs. It resets paging and sets
                // needRefreshListData, so the favorable list replaces the current one rather than
                // being appended to it.
                if (selectedItem != 1) { // 切换到 优惠药房

                    titleLl.setBackgroundResource(R.drawable.btn_img_left);
                    favorablePharmacyTv.setTextColor(getResources()
                            .getColor(R.color.color_01));
                    allPharmacyTv.setTextColor(getResources().getColor(
                            R.color.color_04));
                    selectedItem = 1;
                    currentPage = 1;
                    needRefreshListData = true;
                    loadData();
                }
                break;
            case R.id.allPharmacyTv:
                // Shared with handlerData, which also switches to the all tab when the server
                // flags the favorable data.
                allPharmacyClick();

                break;

            default:
                break;
        }
    }

    @Click(value = {R.id.sortRl, R.id.filterRl})
    void topTabClick(View v) {
        switch (v.getId()) {
            case R.id.sortRl:
                // The sort popup opens only while the network is available. The highlighted label
                // and up arrow are restored by the popup's dismiss listener.
                if (NetworkUtils.isNetworkAvaiable(context)) {
                    sortTv.setTextColor(getResources().getColor(R.color.color_02));
                    sortIv.setImageResource(R.drawable.btn_img_up);
                    // The label order fixes the sort codes: row 0 is distance, 1 popularity and 2
                    // service. The tapped index is stored in sort as is.
                    ArrayList<String> status = new ArrayList<String>();
                    status.add(getResources()
                            .getString(R.string.distance_txt));
                    status.add(getResources().getString(R.string.popularity_txt));
                    status.add(getResources().getString(R.string.service_txt));
                    popupWindow_sort(status, sortTv);
                }
                break;

            case R.id.filterRl:
                if (NetworkUtils.isNetworkAvaiable(context)) {
                    filterTv.setTextColor(getResources().getColor(R.color.color_02));
                    filterIv.setImageResource(R.drawable.chooseselect);
                    ArrayList<String> status = new ArrayList<String>();

                    status.add(getResources()
                            .getString(R.string.point_drug_txt));
                    status.add(getResources().getString(
                            R.string.send_drug_txt));
                    status.add(getResources().getString(
                            R.string.hour24_pharmacy_txt));
                    // The fourth option is listed only on the all tab. It maps to the active
                    // field, which only the all-pharmacy request sends.
                    if ( selectedItem == 2) {
                        status.add(getResources().getString(
                                R.string.active_txt));
                    }
                    // init selected list
                    ArrayList<Boolean> checkedList = new ArrayList<Boolean>();
                    checkedList.add(isChecked1_point);
                    checkedList.add(isChecked2_sendDrug);
                    checkedList.add(isChecked3_24H);
                    checkedList.add(isChecked4_Openservice);

                    popupWindow_filter(status, checkedList);
                }
                break;
            default:
                break;
        }
    }

    @Click(R.id.exceptionRl)
    void exceptionRl_click() {
        if (NetworkUtils.isNetworkAvaiable(context)) {
            // Retries only when the shown message mentions 网络 (network), i.e. the network failure
            // message. Taps on the empty, not-open or server messages do nothing.
            if (exceptionMsg.getText().toString().contains("网络")) {
                currentPage = 1;
                needRefreshListData = true;
                loadData();
            }
        }
    }

    private void allPharmacyClick() {
        if (selectedItem != 2) { // 切换到 全部药房

            titleLl.setBackgroundResource(R.drawable.btn_img_right);
            favorablePharmacyTv.setTextColor(getResources().getColor(
                    R.color.color_04));
            allPharmacyTv.setTextColor(getResources()
                    .getColor(R.color.color_01));
            selectedItem = 2;
            currentPage = 1;
            needRefreshListData = true;
            loadData();
        }
    }

    /**
     * When the saved address file has a city name, that city, its coordinates and address are used
     * and the province is left empty. Otherwise all five values come from Util_Location's current
     * location.
     */
    private void loadLacationInfo() {
        Log.i("", "======================城市：" + sp.getString("mycityname", ""));
        if (!TextUtils.isEmpty(sp.getString("mycityname", ""))) {
            provinceName = "";
            cityName = sp.getString("mycityname", "");
            latStr = sp.getString("mylat", "");
            lngStr = sp.getString("mylng", "");
            address = sp.getString("myaddress", "");
        } else { // 直接取定位获取到的

            provinceName = Util_Location.getHttpReqLocation(getActivity())
                    .getProvinceName();
            cityName = Util_Location.getHttpReqLocation(getActivity())
                    .getCityName();
            latStr = Util_Location.getHttpReqLocation(getActivity()).getLat();
            lngStr = Util_Location.getHttpReqLocation(getActivity()).getLng();
            address = Util_Location.getHttpReqLocation(getActivity()).getDesc();

        }
        addrTv.setText(address);
    }

    /**
     * Does nothing while a previous request is still outstanding (isLoadEnd false). Both tabs also
     * repaint the tab header here, so a reload triggered from an event shows the right tab.
     */
    private void loadData() {
        if (isLoadEnd) {
            // 从服务器获取数据
            if (selectedItem == 1) { // 优惠药房
                classificationname = "优惠药房";
                titleLl.setBackgroundResource(R.drawable.btn_img_left);
                favorablePharmacyTv.setTextColor(getResources().getColor(
                        R.color.color_01));
                allPharmacyTv.setTextColor(getResources().getColor(
                        R.color.color_04));
                // check is 1 only for the first favorable request made by this fragment; every
                // later one sends 0.
                int check = 0;
                if (isFirst) {
                    check = 1;
                } else {
                    check = 0;
                }
                // The favorable request carries the province, city, coordinates, tags, sort, page
                // number and check. The last argument to the query is true only for page 1.
                HM_NearbyPharmacyList hm = new HM_NearbyPharmacyList(
                        provinceName, cityName, lngStr, latStr, 1, 5f, tags,
                        sort, "", currentPage, 10, check);
                API_Pharmacy.queryFavorablePharmacyList(context, hm, currentPage == 1);
            } else if (selectedItem == 2) { // 全部药房
                classificationname = "全部药房";
                titleLl.setBackgroundResource(R.drawable.btn_img_right);
                favorablePharmacyTv.setTextColor(getResources().getColor(
                        R.color.color_04));
                allPharmacyTv.setTextColor(getResources().getColor(
                        R.color.color_01));
                // The all-pharmacy request sends an empty province and adds active, so the fourth
                // filter affects only this tab.
                HM_NearbyPharmacyList httpModel = new HM_NearbyPharmacyList(
                        "", cityName, lngStr, latStr, active, tags, sort,
                        currentPage, 10);
                API_Pharmacy.queryAllPharmacyList(context, httpModel,
                        ET_NearbyPharmacy.TASKID_GET_ALLPHARMACY,
                        currentPage == 1);
            }

            // Set only after a request is dispatched. It stays false until one of the event
            // handlers answers.
            isLoadEnd = false;

            // 统计列表类型、筛选和排序
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("类型", classificationname);
            map.put("筛选", tags);
            map.put("排序", sort);
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_yf_list,map);
        }

    }

    /**
     * Handles a network response. It finishes the load-more footer, re-enables loading, ends the
     * first-request state and brings the list back from any error panel before passing the page
     * on.
     */
    public void onEventMainThread(ET_NearbyPharmacy myEventType) {
        Utils_Dialog.dismissProgressDialog();
        xListView.loadFinish();
        isLoadEnd = true;
        isFirst = false;
        xListView.setVisibility(View.VISIBLE);
        exceptionRl.setVisibility(View.GONE);
        if (myEventType.taskId == ET_NearbyPharmacy.TASKID_GET_FAVORABLEPHARMACY) {

            BN_NearbyPharmacyBody body = (BN_NearbyPharmacyBody) myEventType.httpResponse;
            handlerData(body, false);
        } else if (myEventType.taskId == ET_NearbyPharmacy.TASKID_GET_ALLPHARMACY) {
            BN_NearbyPharmacyBody body = (BN_NearbyPharmacyBody) myEventType.httpResponse;
            handlerData(body, false);
        }
    }

    /**
     * Handles cached data, and only when it carries a body. It passes isDbData true, so
     * handlerData marks the list as having no more pages.
     */
    public void onEventMainThread(ET_NearbyPharmacyDb eventTypeDb) {
        if (eventTypeDb.httpResponse != null) {
            // 从数据库中获取
            Utils_Dialog.dismissProgressDialog();
            isLoadEnd = true;

            if (eventTypeDb.taskId == ET_NearbyPharmacy.TASKID_GET_FAVORABLEPHARMACY) {
                BN_NearbyPharmacyBody body = (BN_NearbyPharmacyBody) eventTypeDb.httpResponse;
                handlerData(body, true);
            } else if (eventTypeDb.taskId == ET_NearbyPharmacy.TASKID_GET_ALLPHARMACY) {
                BN_NearbyPharmacyBody body = (BN_NearbyPharmacyBody) eventTypeDb.httpResponse;
                handlerData(body, true);
            }
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        if (httpError.taskId == ET_NearbyPharmacy.TASKID_GET_FAVORABLEPHARMACY
                || httpError.taskId == ET_NearbyPharmacy.TASKID_GET_ALLPHARMACY) {
            isLoadEnd = true;
            if (httpError.errorCode == 1) {
                isFirst = false;
                if (httpError.taskId == ET_NearbyPharmacy.TASKID_GET_FAVORABLEPHARMACY) {
                    // With none of the first three filters checked, the plain no-favorable message
                    // is shown. With any of them checked, the filter-specific message is shown.
                    if(!isChecked2_sendDrug&&!isChecked1_point&&!isChecked3_24H){
                        displayException(getString(R.string.no_youhui),
                                R.drawable.image_no_content);
                    }else{
                        displayException(getString(R.string.no_youhui_pharmacy),
                                R.drawable.image_no_content);
                    }

                } else if (httpError.taskId == ET_NearbyPharmacy.TASKID_GET_ALLPHARMACY) {
                    displayException(getString(R.string.no_pharmacy),
                            R.drawable.image_no_content);
                }

            } else if (httpError.errorCode == 2) {
                displayException(getString(R.string.no_open_error),
                        R.drawable.ic_img_cry);
            } else if (httpError.errorCode == 9001 && httpError.isUIGetDbData == false) {
                displayException(getString(R.string.network_fail),
                        R.drawable.abnormal_network);
            } else if (httpError.errorCode == 9002) {
                displayException(getString(R.string.server_error),
                        R.drawable.image_no_content);
            }

        }

    }

    // 显示异常信息
    private void displayException(String str, int imgId) {
        // Hides the list and shows the panel. exceptionRl_click later inspects the text set here
        // to decide whether a tap retries.
        xListView.setVisibility(View.GONE);
        exceptionRl.setVisibility(View.VISIBLE);
        exceptionIsg.setImageResource(imgId);
        exceptionMsg.setText(str);
    }

    private void handlerData(BN_NearbyPharmacyBody body, boolean isDbData) {
        // A data status of 1 discards the page and switches to the all tab, which resets paging
        // and reloads. If the all tab is already selected, allPharmacyClick does nothing.
        if (body.getDataStatus() == 1) {
            allPharmacyClick();
        } else {
            xListView.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);
            totalPage = body.getPageSum();
            // The list is emptied only for the first page after a reset, so later pages and
            // duplicate page-1 answers append.
            if (needRefreshListData && currentPage == 1) {
                xListView.setNoMoreData(false);
                mPharmacyList.clear();
                pharmacyListAdapter.setDatas(mPharmacyList);
                needRefreshListData = false;
            }
            // 当页数为第一页时，
            //记录这些topStar为Y的有哪些，并做一个集合
            //如果后面的数据出现了这集合的药房，给移除了
            //下次如果点击加载更多的时候，
            //就得和已有的聚合对比（这是重点），如果存在相同，那就剔除，不存在就加入
            List<BN_Pharmacy> tempList = pageing_noRepeat(body.getList());
            mPharmacyList.addAll(tempList);
            pharmacyListAdapter.setDatas(mPharmacyList);
            // Advances to the next page. For example, with totalPage 3, handling page 3 makes
            // currentPage 4, which is greater than 3, so no more data is flagged.
            currentPage++;

            // Cached data is treated as the whole list, so load-more is turned off after it.
            if (isDbData) {
                xListView.setNoMoreData(true);
            } else if (currentPage > totalPage) {
                xListView.setNoMoreData(true);
            }

        }
    }

    /**
     * Filters the given list in place and returns it. The result depends on currentPage still
     * holding the page that was just received, so this must run before currentPage is incremented.
     */
    private List<BN_Pharmacy> pageing_noRepeat(List<BN_Pharmacy> tempList) {
        if (currentPage == 1) {
            sb = new StringBuilder();
            //记录这些topStar为Y的有哪些，并做一个集合
            if (!tempList.isEmpty() && tempList.get(0).getIsTopStar().equals("Y")) {
                sb.append(tempList.get(0).getBranchId() + ",");
            }

            if (tempList.size() > 1 && tempList.get(1).getIsTopStar().equals("Y")) {
                sb.append(tempList.get(1).getBranchId());
            }

            //如果后面的数据出现了这集合的药房，给移除了
            for (int i = 0; i < tempList.size(); i++) {
                if (sb.toString().contains(tempList.get(i).getBranchId()) && !tempList.get(i).getIsTopStar().equals("Y")) {
                    tempList.remove(i);
                    i--;
                }
            }

        } else {
            //下次如果点击加载更多的时候，
            //就得和已有的聚合对比（这是重点），如果存在相同，那就剔除，不存在就加入
            for (int i = 0; i < tempList.size(); i++) {
                // On later pages, any entry whose branch id occurs in the page-1 record is
                // removed, whether or not it is marked as a top star.
                if (sb.toString().contains(tempList.get(i).getBranchId())) {
                    tempList.remove(i);
                    i--;
                }
            }
        }
        return tempList;
    }

    /**
     * Builds a new sort popup each time. Picking the current sort only closes it; picking another
     * stores the index, resets paging and reloads.
     */
    private void popupWindow_sort(final ArrayList<String> status,
                                  final TextView tv) {
        if (NetworkUtils.isNetworkAvaiable(context)) {

            View view = inflater.inflate(R.layout.distance_list_2, null);
            ListView listview = (ListView) view.findViewById(R.id.listView);
            SelectAdapter adapter = new SelectAdapter(context, status, tv);

            listview.setAdapter(adapter);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int arg2, long arg3) {

                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }

                    // arg2 is the tapped row, which equals the sort code because of the label
                    // order built in topTabClick.
                    if (sort != arg2) {
                        sortTv.setText(status.get(arg2));
                        sort = arg2;
                        currentPage = 1;
                        needRefreshListData = true;// 清楚当前列表
                        loadData();
                    }

                }
            });
            // Closes a previous sort popup so only one is shown at a time.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow
                    .setAnimationStyle(android.R.style.Animation_Dialog);
            popupWindow.update();
            popupWindow.setOutsideTouchable(true);// 设置可触摸弹出框以外区域
            // The background drawable is what lets outside touches dismiss the popup on older
            // Android versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 点击外部为空
            popupWindow.showAsDropDown(topLayout, 0, 0);
            bgView.setVisibility(View.VISIBLE);
            // Restores the sort label color and the down arrow, and hides the dim layer, however
            // the popup closes.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    bgView.setVisibility(View.GONE);
                    sortTv.setTextColor(getResources().getColor(
                            R.color.color_06));
                    sortIv.setImageResource(R.drawable.btn_img_down);
                }
            });
        }
    }

    /**
     * Changes are not applied per tap. They are read from the rows when the popup is dismissed.
     */
    private void popupWindow_filter(final ArrayList<String> status,
                                    List<Boolean> checkedList) {
        if (NetworkUtils.isNetworkAvaiable(context)) {

            View view = inflater.inflate(R.layout.distance_list_2, null);

            final ListView listview = (ListView) view.findViewById(R.id.listView);
            final AD_Filter adapter = new AD_Filter(context, status, checkedList);
            listview.setAdapter(adapter);

            // Closes a previous filter popup before replacing it.
            if (popupWindowFilter != null && popupWindowFilter.isShowing()) {
                popupWindowFilter.dismiss();
            }
            popupWindowFilter = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindowFilter.setFocusable(true);
            popupWindowFilter
                    .setAnimationStyle(android.R.style.Animation_Dialog);
            popupWindowFilter.update();
            popupWindowFilter.setOutsideTouchable(true);// 设置可触摸弹出框以外区域
            popupWindowFilter.setBackgroundDrawable(new BitmapDrawable()); // 点击外部为空
            popupWindowFilter.showAsDropDown(topLayout, 0, 0);
            bgView.setVisibility(View.VISIBLE);
            popupWindowFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    bgView.setVisibility(View.GONE);
                    filterTv.setTextColor(getResources().getColor(
                            R.color.color_06));
                    filterIv.setImageResource(R.drawable.choose);
                    boolean isSame = true;
                    // 收集check的结果
                    View v1 = listview.getChildAt(0);
                    CheckBox checkBox1 = (CheckBox) v1
                            .findViewById(R.id.checkBox);
                    if (isChecked1_point != checkBox1.isChecked()) { // 发生改版的时候
                        isChecked1_point = checkBox1.isChecked();
                        isSame = false;
                    }
                    View v2 = listview.getChildAt(1);
                    CheckBox checkBox2 = (CheckBox) v2
                            .findViewById(R.id.checkBox);
                    if (isChecked2_sendDrug != checkBox2.isChecked()) {
                        isChecked2_sendDrug = checkBox2.isChecked();
                        isSame = false;
                    }
                    View v3 = listview.getChildAt(2);
                    CheckBox checkBox3 = (CheckBox) v3
                            .findViewById(R.id.checkBox);
                    if (isChecked3_24H != checkBox3.isChecked()) {
                        isChecked3_24H = checkBox3.isChecked();
                        isSame = false;
                    }
                    if (selectedItem == 2) {
                        View v4 = listview.getChildAt(3);
                        CheckBox checkBox4 = (CheckBox) v4
                                .findViewById(R.id.checkBox);
                        if (isChecked4_Openservice != checkBox4
                                .isChecked()) {
                            isChecked4_Openservice = checkBox4.isChecked();
                            isSame = false;
                        }
                    }
                    // Reloads only if at least one checkbox changed, so closing the popup without
                    // changes keeps the current list and page.
                    if (!isSame) {    // 不相同才需要重新拼接筛选条件
                        // 拼接筛选条件
                        setTags();
                        // The fourth flag is not part of tags; it becomes active = 1 or 0 instead.
                        if (isChecked4_Openservice) {
                            active = 1;
                        } else {
                            active = 0;
                        }
                        currentPage = 1;
                        needRefreshListData = true;// 清楚当前列表
                        loadData();
                    }

                }
            });
        }
    }

    /*
     * 拼接筛选条件
     */
    private void setTags() {
        // Joins codes 1 (24-hour), 2 and 3 in that order with the _#QZSP#_ separator. For example,
        // 24-hour with send-drug gives "1_#QZSP#_3", all three give "1_#QZSP#_2_#QZSP#_3", and
        // none gives "".
        StringBuilder sb = new StringBuilder();

        if (isChecked3_24H) {
            sb.append("1");
            if (isChecked1_point) {
                sb.append("_#QZSP#_2");
                if (isChecked2_sendDrug) {
                    sb.append("_#QZSP#_3");
                }
            } else {
                if (isChecked2_sendDrug) {
                    sb.append("_#QZSP#_3");
                }
            }
        } else {
            if (isChecked1_point) {
                sb.append("2");
                if (isChecked2_sendDrug) {
                    sb.append("_#QZSP#_3");
                }
            } else {
                if (isChecked2_sendDrug) {
                    sb.append("3");
                }
            }
        }

        tags = sb.toString();

    }

    // 切换城市的通知
    public void onEventMainThread(ET_CityOpenInfoSpecialLogic et) {
        if (ET_CityOpenInfoSpecialLogic.TASKID_GET_CITYOPENINFO_CHANGECITY == et.taskId) {
            loadLacationInfo();
            currentPage = 1;
            needRefreshListData = true;
            loadData();
        } else if (ET_CityOpenInfoSpecialLogic.TASKID_GET_CITYOPENINFO_NOCHANGECITY == et.taskId) {
            loadLacationInfo();
            // 不换城市
            currentPage = 1;
            needRefreshListData = true;
            loadData();
        }
    }

    /**
     * Left empty because pull refresh is disabled in afterViews.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    // 刷新药房列表的通知
    public void onEventMainThread(ET_PharmaciesListSpecialLogic et) {
        if (et.taskId == ET_PharmaciesListSpecialLogic.TASKID_REFRESH) {
            Log.i("", "================= 刷新药房列表数据    ===========================");
            loadLacationInfo();
            needRefreshListData = true;
            currentPage = 1;
            loadData();

        }
    }

}
