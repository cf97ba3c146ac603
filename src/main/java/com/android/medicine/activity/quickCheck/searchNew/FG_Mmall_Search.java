/*
 * Drives an in-store product search screen that searches by typed keyword, by past keyword or by a
 * barcode from the scanner. Each path sets the shared barcode and keyword fields before calling
 * getData. getData sends one request with the branch id and the current location, using the
 * barcode when it is non-empty and the keyword otherwise. The answer arrives on the event bus as
 * ET_Search, which stores the response body and decides which of the product list, empty state,
 * branch list and hint are visible. An ET_HttpError for the same task shows the empty state, and
 * search history comes from a local keyword store and is redrawn whenever the search box becomes
 * empty.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.barcodescanner.FG_Scan;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.api.API_Search;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_Search;
import com.android.medicine.bean.quickCheck.searchNew.BN_MmallSearchBody;
import com.android.medicine.bean.quickCheck.searchNew.BN_MmallSearchBodyMicroMallProductSearch;
import com.android.medicine.bean.quickCheck.searchNew.HM_MmallSearch;
import com.android.medicine.db.searchKeywordYX.BN_SearchKeyWordYX;
import com.android.medicine.db.searchKeywordYX.BN_SearchKeyWordYXDaoInfc;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_String;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * Fields tagged ViewById are bound by AndroidAnnotations after the layout is inflated, so they are
 * still null in onCreate and usable from afterViews on.
 */
@EFragment(R.layout.fg_search_mmall_list)
public class FG_Mmall_Search extends FG_MedicineBase {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.search_et)
    ClearEditText searchEt;
    @ViewById(R.id.cancel_btn)
    Button cancelBtn;
    @ViewById(R.id.lv_mmall_search_list)
    ListView lv_mmall_search_list;
    private AD_Mmall_Search_List mmallListAdapter;
    Context ctx;
    @ViewById(R.id.no_record_rl_product)
    RelativeLayout no_record_rl_product;
    @ViewById(R.id.ll_search_history)
    LinearLayout ll_search_history;
    @ViewById(R.id.lv_history)
    ListView lv_history;
    @ViewById(R.id.tv_clear_history)
    TextView tv_clear_history;

    @ViewById(R.id.ll_no_search_history)
    LinearLayout ll_no_search_history;

    /**
     * Read from the arguments; the value "FG_Scan" makes afterViews search at once with the
     * barcode passed in.
     */
    private String fromPage;

    private AD_History_Search historyAdapter;
    private List<BN_SearchKeyWordYX> historySearchDatas = new ArrayList<>();
    /**
     * Keyword that getData sends. textChange overwrites it on every edit, even when no search
     * follows.
     */
    private String keyword;

    /**
     * When non-empty, getData searches by barcode instead of keyword. It is set from the arguments
     * or the scanner event, and each keyword search sets it to empty.
     */
    private String barcode;
    private String branchId;
    AD_Associative_Search ad_associative_search;

    private AD_MmallSearch_Scan tuijianAdapter;

    @ViewById(R.id.lv_tuijian)
    ListView lv_tuijian;
    @ViewById(R.id.tv_hint_branch)
    TextView tv_hint_branch;

    /**
     * Type value stored with each history entry by saveSearchHistory.
     */
    int type = 2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on event bus delivery, which the onEventMainThread handlers below rely on for
        // results, errors and the scanned Intent.
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        ctx = getActivity();
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_dn_ss, true);
        Bundle bundle = getArguments();
        // Arguments are optional; without them branchId, fromPage and barcode stay null, and
        // getData treats a null barcode as empty.
        if (bundle != null) {
            branchId = bundle.getString("branchId");
            fromPage = bundle.getString("fromPage");
            barcode = bundle.getString("barcode");
        }

    }

    @AfterViews
    void afterViews() {
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning false leaves the
                // default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchKeyword = Utils_String.StringFilter(searchEt.getText().toString());
                    // A keyword that StringFilter reduces to empty starts no search and records
                    // nothing.
                    if (!TextUtils.isEmpty(searchKeyword)) {

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("关键词", searchKeyword);
                        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_dnss_gjc, map, true);

                        // The keyword is saved and both history panels are hidden before the
                        // request, so history does not cover the results.
                        saveSearchHistory(searchKeyword);
                        ll_search_history.setVisibility(View.GONE);
                        ll_no_search_history.setVisibility(View.GONE);
                        barcode = "";//清空条形码
                        keyword = searchKeyword;
                        getData();
                    }
                }
                return false;
            }
        });
        historyAdapter = new AD_History_Search(getActivity());
        lv_history.setAdapter(historyAdapter);
        readHistory();//读取历史记录

        // The adapters are attached before any request is sent, so the result handler always has
        // adapters to fill.
        mmallListAdapter = new AD_Mmall_Search_List(getActivity());
        lv_mmall_search_list.setAdapter(mmallListAdapter);

        tuijianAdapter = new AD_MmallSearch_Scan(getActivity());
        lv_tuijian.setAdapter(tuijianAdapter);

        // Opened from the scanner, the screen hides history and searches at once with the barcode
        // from the arguments.
        if ("FG_Scan".equals(fromPage)) {
            ll_search_history.setVisibility(View.GONE);
            ll_no_search_history.setVisibility(View.GONE);
            getData();
        }
    }

    /**
     * Re-runs a past search: position indexes the adapter's current list, and the keyword is saved
     * again (skipped if already stored) and searched with barcode cleared. setText fires
     * textChange, which sets keyword to the filtered text. The assignment below then replaces it
     * with the unfiltered history entry.
     */
    @ItemClick(R.id.lv_history)
    void itemHistory(int position) {
        String keyWord = historyAdapter.getTs().get(position).getKeyWord();
        saveSearchHistory(keyWord);
        searchEt.setText(keyWord);
        ll_search_history.setVisibility(View.GONE);
        ll_no_search_history.setVisibility(View.GONE);
        barcode = "";//清空条形码
        keyword = keyWord;
        getData();
        HashMap<String, Object> map = new HashMap<>();
        map.put("内容", keyWord);
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_dnss_ssls, map, true);
    }

    /**
     * Cancel finishes the host activity, and scanner opens the scan screen. Clear deletes the
     * stored entries and then rereads the store, so the panels show what remains.
     */
    @Click({R.id.tv_clear_history, R.id.scanner, R.id.cancel_btn})
    void click(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_dnss_qx, true);
                getActivity().finish();
                break;
            case R.id.scanner:
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_dnss_ewm, true);
                skipToScan();
                break;
            case R.id.tv_clear_history:
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_dnss_qk, true);
                BN_SearchKeyWordYXDaoInfc.getInstance().deleteAllFilterType3(getActivity());
                historyAdapter.notifyDataSetChanged();
                readHistory();
                break;
        }
    }

    /**
     * Loads the type-3 keywords from the store. A null or empty result shows the no-history panel,
     * and any entry shows the history list. The adapter receives the result in both branches.
     */
    private void readHistory() {
        historySearchDatas = BN_SearchKeyWordYXDaoInfc.getInstance().queryKeywordsNoByType(getActivity(), 3);
        if (historySearchDatas != null && historySearchDatas.size() > 0) {
            ll_search_history.setVisibility(View.VISIBLE);
            historyAdapter.setDatas(historySearchDatas);
            ll_no_search_history.setVisibility(View.GONE);
        } else {
            ll_search_history.setVisibility(View.GONE);
            historyAdapter.setDatas(historySearchDatas);
            ll_no_search_history.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Stores a keyword only once: it is saved only when isSavedFilterType3 reports it absent, so
     * repeated searches add no duplicates. The entry carries empty strings, 0 and the type field.
     */
    void saveSearchHistory(final String keyword) {
        BN_SearchKeyWordYX historyBean = new BN_SearchKeyWordYX(keyword, "", "", 0, type);

        boolean isSaved = BN_SearchKeyWordYXDaoInfc.getInstance().isSavedFilterType3(getActivity(), keyword);
        if (!isSaved) {
            BN_SearchKeyWordYXDaoInfc.getInstance().save(getActivity(), historyBean);
        }

    }

    /**
     * Opens FG_Scan in a container activity and passes this fragment's name as "from". This screen
     * reads a scanned barcode in onEventMainThread(Intent) below, not from an activity result.
     */
    public void skipToScan() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "FG_Mmall_Search");
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Scan.class.getName(),
                getString(R.string.fg_scan_title), bundle);
        startActivity(intent);
    }

    /**
     * Runs on every edit, including setText calls. Empty filtered text hides all result views and
     * redraws history. Non-empty text only hides history and logs the input, and the search waits
     * for the keyboard action.
     */
    @TextChange(R.id.search_et)
    void textChange(CharSequence s) {
        keyword = s.toString();
        keyword = Utils_String.StringFilter(keyword);
        if (TextUtils.isEmpty(keyword)) {
            lv_mmall_search_list.setVisibility(View.GONE);
            tv_hint_branch.setVisibility(View.GONE);
            no_record_rl_product.setVisibility(View.GONE);
            lv_tuijian.setVisibility(View.GONE);
            readHistory();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("内容", keyword);
            map.put("是否出现关键词", false);
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_dnss_srnr, map, true);
            ll_search_history.setVisibility(View.GONE);
            ll_no_search_history.setVisibility(View.GONE);

        }
    }

    /**
     * A barcode extra in the Intent triggers a barcode search, and keyword keeps its old value. An
     * Intent without that extra changes nothing.
     */
    public void onEventMainThread(Intent data) {
        if (data != null) {
            barcode = data.getExtras().getString("barcode");
            if (barcode != null) {
                ll_search_history.setVisibility(View.GONE);
                ll_no_search_history.setVisibility(View.GONE);
                getData();
            }
        }
    }

    /**
     * Last search response, set by the ET_Search handler. itemSearchList indexes its product list,
     * which is the same list given to the adapter.
     */
    private BN_MmallSearchBody mmallSearchBody;

    /**
     * Logs the box text. Only when the network is available does it send one request with the
     * branch id, city and coordinates. Barcode wins over keyword: barcode "" and keyword "x"
     * searches by "x", while barcode "123" ignores the keyword. With no network nothing is sent
     * and the views keep their state.
     */
    public void getData() {
        statisticsInterface("", searchEt.getText().toString().trim(), "keywords_search", TOKEN, false);

        Util_LocationBean ll = Util_Location.getHttpReqLocation(ctx);
        String city = ll.getCityName();
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            String longitude = ll.getLng();
            String latitude = ll.getLat();
            if (!TextUtils.isEmpty(barcode)) {
                API_Search.mmallSearch(new HM_MmallSearch(branchId, city, longitude, latitude, barcode, ""), ctx);
            } else {
                API_Search.mmallSearch(new HM_MmallSearch(branchId, city, longitude, latitude, "", keyword), ctx);
            }
        }
    }

    /**
     * position maps straight into the stored product list because the adapter was filled from that
     * same list.
     */
    @ItemClick(R.id.lv_mmall_search_list)
    void itemSearchList(final int position) {
        if (mmallSearchBody.getProducts() != null) {

            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_dnss_jg);
            HashMap<String, Object> map = new HashMap<>();
            map.put("药品名", mmallSearchBody.getProducts().get(position).getName());
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_dnss_yp, map, true);

            Bundle b = new Bundle();
            b.putString("proId", mmallSearchBody.getProducts().get(position).getId());
            b.putString("source", "店内药品搜索");

            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Production_Detail.class.getName(), "", b);
            getActivity().startActivity(intent);
        }

    }

    /**
     * m门店点击搜索
     *
     * @param result
     */
    public void onEventMainThread(ET_Search result) {
        // Other search tasks share this event type, so only the micro-mall task id is handled.
        if (result.taskId == ET_Search.TASKID_MMALLSEARCH) {
            mmallSearchBody = (BN_MmallSearchBody) result.httpResponse;
            List<BN_MmallSearchBodyMicroMallProductSearch> products = mmallSearchBody.getProducts();


            // The branch list and its hint appear only for a barcode search or a search without a
            // keyword. A null or empty branch list hides both.
            if (!TextUtils.isEmpty(barcode) || TextUtils.isEmpty(keyword)) {
                tv_hint_branch.setVisibility(View.VISIBLE);
                if (mmallSearchBody.getBranchs() != null && mmallSearchBody.getBranchs().size() > 0) {
                    tuijianAdapter.setDatas(mmallSearchBody.getBranchs());
                    tv_hint_branch.setVisibility(View.VISIBLE);
                    lv_tuijian.setVisibility(View.VISIBLE);
                } else {
                    lv_tuijian.setVisibility(View.GONE);
                    tv_hint_branch.setVisibility(View.GONE);
                }
            } else {
                lv_tuijian.setVisibility(View.GONE);
                tv_hint_branch.setVisibility(View.GONE);
            }


            // Products are shown independently of the branch list. For example, a barcode search
            // with no products but two branches shows the empty state together with the branch
            // list and hint.
            if (products != null && products.size() > 0) {
                no_record_rl_product.setVisibility(View.GONE);
                lv_mmall_search_list.setVisibility(View.VISIBLE);
                mmallListAdapter.setDatas(mmallSearchBody.getProducts());
            } else {
                no_record_rl_product.setVisibility(View.VISIBLE);
                lv_mmall_search_list.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError et) {
        if (et.taskId == ET_Search.TASKID_MMALLSEARCH) {
            // An error code of zero leaves the views as they are; any other code shows the empty
            // state.
            if (et.errorCode != 0) {
                no_record_rl_product.setVisibility(View.VISIBLE);
                lv_mmall_search_list.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackEvent() {
        // After the base handling, back also finishes the host activity.
        super.onBackEvent();
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
