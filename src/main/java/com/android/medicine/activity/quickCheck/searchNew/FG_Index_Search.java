/*
 * Runs a search screen. Typing asks the server for suggestions. Submitting a keyword saves it to
 * local history, resets paging with initData, and then either opens a separate product-list screen
 * (when fromPage is "plateform") or searches the current branch; a 13-digit all-numeric keyword is
 * sent to barcode lookup instead. Replies arrive as bus events, and the handlers route them by
 * taskId. When the branch search is empty or fails, the code falls back to getDataInCity, and the
 * first city reply triggers one more city request. Pages pile up in datasMshop and datasProduct,
 * and isInPharmacy decides where a tapped result leads.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.barcodescanner.FG_Scan;
import com.android.medicine.activity.proclassify.FG_ProductionSearchList;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.api.API_Scan;
import com.android.medicine.api.API_Search;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_MmallProductByCode;
import com.android.medicine.bean.eventtypes.ET_Search;
import com.android.medicine.bean.httpParamModels.HM_QueryProductByBarCode;
import com.android.medicine.bean.nearbypharmacy.BN_MmallProductByCodeBodyMicroMallProductBranch;
import com.android.medicine.bean.nearbypharmacy.BN_OnSaleBranch;
import com.android.medicine.bean.pharmacies.HM_MmallProductByCode;
import com.android.medicine.bean.quickCheck.search.BN_ConfigInfoSearchWordBody;
import com.android.medicine.bean.quickCheck.search.BN_ConfigInfoSearchWordBodyWords;
import com.android.medicine.bean.quickCheck.search.BN_FuzzySearchMshopBody;
import com.android.medicine.bean.quickCheck.search.BN_FuzzySearchMshopBodyProduct;
import com.android.medicine.bean.quickCheck.search.BN_FuzzySearchProductBody;
import com.android.medicine.bean.quickCheck.search.BN_FuzzySearchProductBodyProduct;
import com.android.medicine.bean.quickCheck.search.BN_IndexSearchAssociateBody;
import com.android.medicine.bean.quickCheck.search.BN_IndexSearchAssociateBodyHighlightPosition;
import com.android.medicine.bean.quickCheck.search.BN_IndexSearchAssociateBodyList;
import com.android.medicine.bean.quickCheck.search.BN_SearchKeywordBody;
import com.android.medicine.bean.quickCheck.search.HM_ConfigInfoSearchWord;
import com.android.medicine.bean.quickCheck.search.HM_SearchAssociate;
import com.android.medicine.bean.quickCheck.search.HM_SearchInStore;
import com.android.medicine.bean.quickCheck.search.HM_SearchKeyword;
import com.android.medicine.bean.quickCheck.searchNew.BN_MmallSearchBody;
import com.android.medicine.db.searchKeywordYX.BN_SearchKeyWordYX;
import com.android.medicine.db.searchKeywordYX.BN_SearchKeyWordYXDaoInfc;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.FixGridLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_String;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.android.medicineCommon.utils.Utils_TimeFormat;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_index_search)
public class FG_Index_Search extends FG_MedicineBase implements View.OnClickListener, XListView.IXListViewListener {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.tv_clear_history)
    ImageView tv_clear_history;
    @ViewById(R.id.ll_hot_search)
    LinearLayout ll_hot_search;
    @ViewById(R.id.lv_nr)
    XListView lv_nr;
    @ViewById(R.id.fixlayout_hot_search)
    FixGridLayout fixlayout_hot_search;
    @ViewById(R.id.ll_search_history)
    LinearLayout ll_search_history;
    private LinearLayout ll_no_search_result;
    @ViewById(R.id.rl_no_search_result)
    RelativeLayout rl_no_search_result;
    HM_SearchKeyword hm_SearchKeyword;
    /**
     * Last history rows read from the database. readHistory and the cancel button replace this
     * list; they never append to it.
     */
    private List<BN_SearchKeyWordYX> historySearchDatas = new ArrayList<>();
    /**
     * Holds "" until onCreate; it becomes null if arguments exist without a "fromPage" key. Every
     * check is written as "plateform".equals(fromPage), so null simply takes the branch-search
     * path.
     */
    private String fromPage = "";
    /**
     * Type value stored with every saved history keyword. Lookups and deletes go through the DAO's
     * type-3 filtered calls instead.
     */
    int type = 1;
    HM_ConfigInfoSearchWord hmConfigInfoSearchWord;
    /**
     * Latest hot-word config, whether it came from the application cache or the TASKID_HOTSEARCH
     * reply. showHotSearch reads it, so it must be set before that runs.
     */
    BN_ConfigInfoSearchWordBody hotSearchBody;
    @ViewById(R.id.scanner)
    ImageView scanner;

    private AD_Associative_Search associativeSearchAdapter;

    @ViewById(R.id.lv_associative)
    ListView lv_associative;
    private AD_FuzzySearchMshop mShopAdapter;
    private AD_FuzzySearchProduct productAdapter;

    @ViewById(R.id.search_et)
    ClearEditText searchEt;
    @ViewById(R.id.cancel_btn)
    Button cancelBtn;

    @ViewById(R.id.lv_history)
    FixGridLayout lv_history;

    /**
     * Most recent response bodies, kept only so the handlers can read their lists.
     */
    private BN_IndexSearchAssociateBody indexSearchAssociateBody;
    private BN_FuzzySearchMshopBody fuzzySearchMshopBody;
    private BN_FuzzySearchProductBody fuzzySearchProductBody;

    /**
     * Accumulated result pages for the current search. initData clears them, and each non-empty
     * reply appends one page before handing the whole list to the adapter.
     */
    List<BN_FuzzySearchMshopBodyProduct> datasMshop = new ArrayList<>();
    List<BN_FuzzySearchProductBodyProduct> datasProduct = new ArrayList<>();
    private MedicineApplication application;

    /**
     * Runs once the views are bound, and sets up the list, adapters, history, hot words and
     * keyboard handling. Its call order matters: initSearchKey must create mShopAdapter before any
     * result event arrives, because every result handler calls mShopAdapter.setDatas.
     */
    @AfterViews
    void afterViews() {
        // Province is left empty and city is taken from currentCityName; getHotSearch then sends
        // both in its config request.
        province = "";
        city = currentCityName;
        // Pull-to-refresh is off, so onRefresh can stay empty. Load-more is on but does not fire
        // automatically, and each tap on it goes through onLoadMore.
        lv_nr.setPullRefreshEnable(false);
        lv_nr.setPullLoadEnable(true);
        lv_nr.setAutoLoadEnable(false);
        lv_nr.setXListViewListener(this);
        lv_nr.setNoMoreData(false);

        // The inflated header is added once. Its inner ll_no_search_result is toggled per reply,
        // so the notice about falling back to a wider search rides along with the results list.
        View headView = getActivity().getLayoutInflater().inflate(R.layout.fg_pharmacy_no_search_result, null);
        ll_no_search_result = (LinearLayout) headView.findViewById(R.id.ll_no_search_result);

        lv_nr.addHeaderView(headView);


        associativeSearchAdapter = new AD_Associative_Search(getActivity());
        lv_associative.setAdapter(associativeSearchAdapter);
        cancelBtn.setOnClickListener(this);
        tv_clear_history.setOnClickListener(this);
        scanner.setOnClickListener(this);
        // readHistory sets isHaveSearchHistory and initSearchKey sets isOpenMshop; the analytics
        // map at the end of this method reads both. getHotSearch may call handleSearchWordBody at
        // once, which needs searchEt to be bound.
        readHistory();
        initSearchKey();
        getHotSearch();

        // The keyboard shows a "done" key. Submitting that way needs no programmatic setText, so
        // textChange is not re-triggered.
        searchEt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // StringFilter cleans the typed text. Only a non-empty result counts as a
                    // keyword; otherwise the code falls back to the hint word.
                    String keyword = Utils_String.StringFilter(searchEt.getText().toString());
                    if (!TextUtils.isEmpty(keyword)) {
                        saveSearchHistory(keyword);
                        // initData resets paging to page 1 and clears the old results.
                        // isLoadDataTwice = 1 allows exactly one automatic follow-up city request
                        // after the first city reply. loadStr remembers the keyword for that
                        // follow-up.
                        isLoadDataTwice = 1;
                        initData();
                        loadStr = keyword;
                        // In platform mode nothing is searched here. The keyword is logged to
                        // TalkingData and handed to FG_ProductionSearchList, which runs its own
                        // search.
                        if ("plateform".equals(fromPage)) {
                            Map<String, Object> kv = new HashMap<String, Object>();
                            kv.put("搜索的关键字", keyword);
                            Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.sy_ss, "", kv);
                            Bundle bundle = new Bundle();
                            bundle.putString("from", "PLTFORM_SEARCH");
                            bundle.putSerializable("keyword", keyword);
                            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ProductionSearchList.class.getName(), "", bundle);
                            startActivity(intent);
                        } else {
                            getDataInPharmacy(keyword);
                        }
                    } else {
                        // An empty box with a known hint searches the hint word hotSearchTmp,
                        // which handleSearchWordBody or showHotSearch set. An empty box with no
                        // hint does nothing.
                        if (!TextUtils.isEmpty(hotSearchTmp)) {
                            initData();
                            saveSearchHistory(hotSearchTmp);
                            isLoadDataTwice = 1;
                            loadStr = hotSearchTmp;
                            // The box stays empty here, so textChange never set keyword. It is
                            // assigned by hand because onLoadMore and the branch-search fallback
                            // read keyword, not loadStr.
                            FG_Index_Search.this.keyword = hotSearchTmp;
                            if ("plateform".equals(fromPage)) {
                                Map<String, Object> kv = new HashMap<String, Object>();
                                kv.put("搜索的关键字", hotSearchTmp);
                                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.sy_ss, "", kv);
                                Bundle bundle = new Bundle();
                                bundle.putString("from", "PLTFORM_SEARCH");
                                bundle.putSerializable("keyword", hotSearchTmp);
                                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ProductionSearchList.class.getName(), "", bundle);
                                startActivity(intent);
                            } else {
                                getDataInPharmacy(hotSearchTmp);
                            }
                        }
                    }


                    // Returning true consumes only the done action; any other IME action returns
                    // false and gets default handling.
                    return true;
                }
                return false;
            }
        });

        // 搜索历史与否
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Both flags have been set by the calls above, so the event records the state after
        // history was read.
        map.put("是否有搜索历史", isHaveSearchHistory);
        map.put("是否开通微商", isOpenMshop);
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_syss_jmcx, map, true);

    }


    /**
     * Sets up event-bus delivery, hides the action bar, and captures the entry page and
     * coordinates before the views exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        ctx = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromPage = bundle.getString("fromPage");
        }
        // Coordinates are read once here and reused by loadBranchData. They are not refreshed if
        // the location changes while the screen is open.
        latitude = Util_Location.getHttpReqLocation(getActivity()).getLat();
        longitude = Util_Location.getHttpReqLocation(getActivity()).getLng();

        application = (MedicineApplication) getActivity().getApplication();
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_syss_ssjm, true);

    }


    private BN_MmallSearchBody mmallSearchBody;
    private String keyword;
    String province;
    String city;

    // 这些是定位信息
    private String latitude;
    private String longitude;
    Context ctx;

    /**
     * Handles three buttons. Cancel either returns to history or closes the screen, the clear
     * button wipes history, and the scanner button opens barcode scanning.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_btn) {

            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_syss_qx, true);
            // 正在显示搜索结果时回到搜索历史，否则直接关闭页面
            if (lv_nr.getVisibility() == View.VISIBLE || rl_no_search_result.getVisibility() == View.VISIBLE) {
                lv_nr.setVisibility(View.GONE);
                rl_no_search_result.setVisibility(View.GONE);
                ll_search_history.setVisibility(View.VISIBLE);
                initData();
                // Clearing the text fires textChange with an empty string. That calls readHistory,
                // which redraws the history chips and hot words.
                searchEt.setText("");
                historySearchDatas = BN_SearchKeyWordYXDaoInfc.getInstance().queryKeywordsNoByType(getActivity(), 3);
            } else {
                getActivity().finish();
            }
        } else if (v.getId() == R.id.tv_clear_history) {
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_ss_qc, true);
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_syss_qkssls, true);
            // Deletes all history through the type-3 filtered DAO call. readHistory then finds
            // nothing and hides the history block, and initData drops any held results.
            BN_SearchKeyWordYXDaoInfc.getInstance().deleteAllFilterType3(getActivity());
            readHistory();
            initData();
        } else if (v.getId() == R.id.scanner) {
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_syss_ssjm_qx, true);
            Bundle bundle = new Bundle();
            // The scanner screen receives a different "from" value depending on whether this
            // screen was opened from the platform page.
            if ("plateform".equals(fromPage)) {
                bundle.putString("from", "MainPlatformActivity");
            } else {
                bundle.putString("from", "MainPageActivity");
            }
            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Scan.class.getName(), getString(R.string.fg_scan_title), bundle);
            startActivity(intent);
        }
    }


    void queryDate() {
        hm_SearchKeyword = new HM_SearchKeyword(keyword, province, city);
        API_Search.searchKeyword(hm_SearchKeyword, getActivity());
    }

    /**
     * Uses the hot-word config cached on the application if there is one, and requests it from the
     * server otherwise. Without a network connection the hot-word block is hidden. readHistory
     * runs last either way.
     */
    void getHotSearch() {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {

            // When the cache is empty, the server reply arrives as the TASKID_HOTSEARCH event, and
            // that handler calls showHotSearch directly.
            BN_ConfigInfoSearchWordBody configInfoSearchWordBody = application.getHotSearchBody();
            if (configInfoSearchWordBody == null) { // 没有缓存时从服务器获取
                hmConfigInfoSearchWord = new HM_ConfigInfoSearchWord(province, city);
                API_Search.configInfoSearchWord(hmConfigInfoSearchWord, getActivity());
            } else {
                handleSearchWordBody(configInfoSearchWordBody);
            }



        } else {

            ll_hot_search.setVisibility(View.GONE);
        }
        readHistory();
    }

    /**
     * Public entry for an already-fetched config. It stores the body, sets the hint word used by
     * an empty submit, and draws the hot words only when the word list is non-empty.
     */
    public void handleSearchWordBody(BN_ConfigInfoSearchWordBody hotSearchBody){
        this.hotSearchBody = hotSearchBody;
        if (!TextUtils.isEmpty(hotSearchBody.getSearchHintMsg())) {
            searchEt.setHint(hotSearchBody.getSearchHintMsg());
            hotSearchTmp = hotSearchBody.getSearchHintMsg();
        }
        List<BN_ConfigInfoSearchWordBodyWords> searchWordBodyWords = this.hotSearchBody.getSearchWords();

        if (searchWordBodyWords != null && searchWordBodyWords.size() > 0) {

            showHotSearch();
        }
    }

    /**
     * Hint word searched when the user submits an empty box. It stays null until a config with a
     * non-empty hint arrives.
     */
    private String hotSearchTmp;

    /**
     * Rebuilds the hot-word chips from hotSearchBody. Callers check for a non-empty word list
     * first, so the block is never shown empty from here.
     */
    void showHotSearch() {
        ll_hot_search.setVisibility(View.VISIBLE);
        lv_associative.setVisibility(View.GONE);
        lv_nr.setVisibility(View.GONE);
        // Clearing first prevents duplicate chips when both the cache path and a server reply draw
        // the words.
        fixlayout_hot_search.removeAllViews();
        String hintMsg = hotSearchBody.getSearchHintMsg();
        if (!TextUtils.isEmpty(hintMsg)) {
            searchEt.setHint(hintMsg);
            hotSearchTmp = hintMsg;
        }
        List<BN_ConfigInfoSearchWordBodyWords> searchWordBodyWords = hotSearchBody.getSearchWords();

        if (searchWordBodyWords != null && searchWordBodyWords.size() > 0) {


            for (int i = 0; i < searchWordBodyWords.size(); i++) {
                View mView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.item_hot_search,
                        null);

                final TextView tv_hot_search = (TextView) mView
                        .findViewById(R.id.tv_hot_search);
                tv_hot_search.setText(searchWordBodyWords.get(i)
                        .getWord());
                tv_hot_search.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 点击热门搜索量
                        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_ss_rm, true);
                        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_syss_djrmc, true);

                        initData();
                        // Set before setText so the textChange it triggers skips the suggestion
                        // request. textChange clears the flag again.
                        isClickHotKey = true;
                        searchEt.setText(tv_hot_search.getText().toString());
                        searchEt.setSelection(tv_hot_search.getText().toString().length());

                        loadStr = tv_hot_search.getText().toString();
                        isLoadDataTwice = 1;
                        // Set after initData, which had turned it back on. getDataInCity then
                        // skips its keyword statistics call for a city search started from a hot
                        // word; getDataInPharmacy still logs one.
                        isNeedTJ = false;
                        if ("plateform".equals(fromPage)) {
                            Map<String, Object> kv = new HashMap<String, Object>();
                            kv.put("搜索的关键字", tv_hot_search.getText().toString());
                            Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.sy_ss, "", kv);
                            Bundle bundle = new Bundle();
                            bundle.putString("from", "PLTFORM_SEARCH");
                            bundle.putSerializable("keyword", tv_hot_search.getText().toString());
                            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ProductionSearchList.class.getName(), "", bundle);
                            startActivity(intent);
                        } else {
                            getDataInPharmacy(tv_hot_search.getText().toString());
                        }
                        // Saved after the search starts. saveSearchHistory ignores a keyword
                        // already present, so repeated taps add no rows.
                        saveSearchHistory(tv_hot_search.getText().toString());

                    }
                });

                fixlayout_hot_search.addView(mView);
            }
        }
    }

    /**
     * Draws one chip per stored keyword, reusing the hot-word item layout. Tapping a chip runs
     * that keyword exactly as a fresh search.
     */
    void showHistory(List<BN_SearchKeyWordYX> historySearchDatas) {
        lv_history.removeAllViews();
        for (int i = 0; i < historySearchDatas.size(); i++) {
            View mView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.item_hot_search,
                    null);

            final TextView tv_hot_search = (TextView) mView
                    .findViewById(R.id.tv_hot_search);
            tv_hot_search.setText(historySearchDatas.get(i)
                    .getKeyWord());
            tv_hot_search.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String kw = tv_hot_search.getText().toString();
                    saveSearchHistory(kw);
                    // Set before setText so that text change is not treated as typing and no
                    // suggestion request is sent.
                    isListviewSearchHistoryClick = true;
                    searchEt.setText(kw);
                    searchEt.setSelection(kw.length());
                    initData();
                    isLoadDataTwice = 1;
                    loadStr = kw;
                    if ("plateform".equals(fromPage)) {
                        Map<String, Object> kv = new HashMap<String, Object>();
                        kv.put("搜索的关键字", kw);
                        Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.sy_ss, "", kv);
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "PLTFORM_SEARCH");
                        bundle.putSerializable("keyword", kw);
                        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ProductionSearchList.class.getName(), "", bundle);
                        startActivity(intent);
                    } else {
                        getDataInPharmacy(kw);
                    }
                    // hindKeyBoard is this class's own hide method; the result handlers call
                    // hideKeyboard.
                    hindKeyBoard();
                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_syss_sslsc, true);
                    Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_ss_ls, true);
                }
            });

            lv_history.addView(mView);
        }
    }

    /**
     * 如果本地有历史搜索记录则显示
     */
    private void readHistory() {
        // Both branches hide the results list and show the hot-word block. The suggestion list
        // stays visible only while keyword is non-empty. A null or empty history hides the history
        // block and sets isHaveSearchHistory to false.
        historySearchDatas = BN_SearchKeyWordYXDaoInfc.getInstance()
                .queryKeywordsNoByType(getActivity(), 3);
        if (historySearchDatas != null && historySearchDatas.size() > 0) {
            isHaveSearchHistory = true;
            ll_search_history.setVisibility(View.VISIBLE);
            //如果不存在关键字则不显示
            if (TextUtils.isEmpty(keyword)) {
                lv_associative.setVisibility(View.GONE);
            } else
                lv_associative.setVisibility(View.VISIBLE);
            ll_hot_search.setVisibility(View.VISIBLE);
            lv_nr.setVisibility(View.GONE);
            showHistory(historySearchDatas);
        } else {
            isHaveSearchHistory = false;
            ll_search_history.setVisibility(View.GONE);
            if (TextUtils.isEmpty(keyword)) {
                lv_associative.setVisibility(View.GONE);
            } else
                lv_associative.setVisibility(View.VISIBLE);
            ll_hot_search.setVisibility(View.VISIBLE);
            lv_nr.setVisibility(View.GONE);

        }
    }

    /**
     * Builds the row with the type field and empty extra fields. The duplicate check runs first,
     * so an existing keyword is left as it is rather than inserted twice.
     */
    void saveSearchHistory(String keyword) {
        BN_SearchKeyWordYX k = new BN_SearchKeyWordYX(keyword, "", "", 0, type);
        boolean isSaved = BN_SearchKeyWordYXDaoInfc.getInstance().isSavedFilterType3(getActivity(), keyword);
        if (!isSaved) {
            // 没有在历史记录中找到则插入
            BN_SearchKeyWordYXDaoInfc.getInstance().save(getActivity(), k);
        }

    }

    /**
     * Controls whether getDataInCity sends the keyword statistics call. initData turns it on for
     * each new search; the automatic follow-up request turns it off so one search is not counted
     * twice.
     */
    private boolean isNeedTJ = true;

    /**
     * Runs on every edit, including setText from code. Empty text returns to history. Non-empty
     * text requests suggestions unless one of the three click flags shows that a tap caused the
     * change.
     */
    @TextChange(R.id.search_et)
    void textChange(CharSequence s) {

        keyword = s.toString();
        keyword = Utils_String.StringFilter(keyword);
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_syss_srnr, true);

        if (TextUtils.isEmpty(keyword)) {
            ll_search_history.setVisibility(View.VISIBLE);
            lv_associative.setVisibility(View.GONE);
            rl_no_search_result.setVisibility(View.GONE);
            lv_nr.setVisibility(View.GONE);
            readHistory();

        } else {
            // All three flags false means the user typed. History is swapped for the suggestion
            // list, and a request goes out only when the network is up.
            if (isListviewSearchHistoryClick == false && isListviewSearchAssociativeClick == false && isClickHotKey == false) {
                // 这里发送联想词搜索。这里显示联想词。
                ll_search_history.setVisibility(View.GONE);
                lv_associative.setVisibility(View.VISIBLE);
                if (NetworkUtils.isNetworkAvaiable(getActivity())) {
                    // The suggestion request uses the city name from the current location, not the
                    // city field set in afterViews.
                    Util_LocationBean locationBean = Util_Location.getHttpReqLocation(ctx);
                    String city = locationBean.getCityName();

                    HM_SearchAssociate sa = new HM_SearchAssociate(keyword, city);
                    API_Search.searchAssociate(sa, ctx);
                }
            }
        }
        // The flags are reset after every call, so each one suppresses only the single text change
        // that its click caused.
        isClickHotKey = false;
        isListviewSearchHistoryClick = false;
        isListviewSearchAssociativeClick = false;
    }


    /**
     * Resets the state for a new search. Paging starts at page 1, load-more points back at the
     * branch search, and statistics are re-enabled. The adapters keep their rows until the next
     * setDatas.
     */
    public void initData() {
        datasMshop.clear();
        datasProduct.clear();
        currPage = 1;
        isMmallSearch = true;

        isNeedTJ = true;
    }

    /**
     * Next page to request. It starts at 1 and goes up by one after each non-empty reply, so after
     * two pages it holds 3.
     */
    private int currPage = 1;
    private int pageSize = 20;

    /**
     * Handles search replies on the main thread, routed by taskId. Each branch decides which of
     * the history, suggestion, hot-word, results or no-result views is visible.
     */
    public void onEventMainThread(ET_Search result) {
        if (result.taskId == ET_Search.TASKID_SEARCHASSOCIATE) {
            indexSearchAssociateBody = (BN_IndexSearchAssociateBody) result.httpResponse;
            ll_search_history.setVisibility(View.GONE);
            lv_associative.setVisibility(View.VISIBLE);
            rl_no_search_result.setVisibility(View.GONE);
            lv_nr.setVisibility(View.GONE);
            ll_hot_search.setVisibility(View.GONE);

            // Each suggestion is copied into a fresh item with its content and highlight ranges,
            // and the search-title flag set to false. The adapter's contents are then replaced,
            // not appended to.
            List<BN_IndexSearchAssociateBodyList> list = indexSearchAssociateBody.getList();
            List<BN_IndexSearchAssociateBodyList> showList = new ArrayList<>();
            if (list.size() > 0) {

                for (int i = 0; i < list.size(); i++) {
                    BN_IndexSearchAssociateBodyList showBody = new BN_IndexSearchAssociateBodyList();
                    showBody.setContent(list.get(i).getContent());
                    showBody.setHighlightPositionList(list.get(i).getHighlightPositionList());
                    showBody.setShowSearchTitle(false);
                    showList.add(showBody);
                }

            }
            // 获取到数据后显示
            associativeSearchAdapter.getTs().clear();
            associativeSearchAdapter.getTs().addAll(showList);
            associativeSearchAdapter.notifyDataSetChanged();

        } else if (result.taskId == ET_Search.TASKID_FUZZYSEARCHMSHOP) {
            // Reply to a city search. Results are marked as not from the branch, and the header
            // notice is shown above them.
            hideKeyboard();
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_syss_ssjgy, true);
            isInPharmacy = false;
            fuzzySearchMshopBody = (BN_FuzzySearchMshopBody) result.httpResponse;
            List<BN_FuzzySearchMshopBodyProduct> list = fuzzySearchMshopBody.getList();
            if (list != null && list.size() > 0) {
                // A short page ends paging only after the first page. For example, 12 items with
                // currPage 1 leave load-more on and advance to page 2; 12 items with currPage 3
                // turn it off.
                if (list.size() < 20 && currPage > 1) {
                    lv_nr.setNoMoreData(true);
                } else {
                    lv_nr.setNoMoreData(false);
                }
                currPage++;
                datasMshop.addAll(list);
                mShopAdapter.setDatas(datasMshop);
                onLoadStop();
                ll_search_history.setVisibility(View.GONE);
                lv_associative.setVisibility(View.GONE);
                ll_hot_search.setVisibility(View.GONE);
                rl_no_search_result.setVisibility(View.GONE);
                lv_nr.setVisibility(View.VISIBLE);
                ll_no_search_result.setVisibility(View.VISIBLE);

            }
            // isLoadDataTwice is 1 after a new search, so the first city reply raises it to 2 and
            // requests loadStr again, at whatever currPage this reply left. The second reply sees
            // 2 and stops.
            if (isLoadDataTwice < 2) {
                isLoadDataTwice++;
                isNeedTJ = false;
                getDataInCity(loadStr);
            }

        } else if (result.taskId == ET_Search.TASKID_FUZZYSEARCHPRODUCT) {
            // Same flow as the city branch above, but the rows go to datasProduct and
            // productAdapter.
            hideKeyboard();
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_jg, true);
            isInPharmacy = false;
            fuzzySearchProductBody = (BN_FuzzySearchProductBody) result.httpResponse;
            List<BN_FuzzySearchProductBodyProduct> list = fuzzySearchProductBody.getList();
            if (list != null && list.size() > 0) {
                if (list.size() < 20 && currPage > 1) {
                    lv_nr.setNoMoreData(true);
                } else {
                    lv_nr.setNoMoreData(false);
                }
                currPage++;
                datasProduct.addAll(list);
                productAdapter.setDatas(datasProduct);
                onLoadStop();
                ll_search_history.setVisibility(View.GONE);
                lv_associative.setVisibility(View.GONE);
                rl_no_search_result.setVisibility(View.GONE);
                ll_hot_search.setVisibility(View.GONE);
                lv_nr.setVisibility(View.VISIBLE);
                ll_no_search_result.setVisibility(View.VISIBLE);
            }
            if (isLoadDataTwice < 2) {
                isLoadDataTwice++;
                isNeedTJ = false;
                getDataInCity(loadStr);
            }

        } else if (result.taskId == ET_Search.TASKID_HOTSEARCH) {
            // Server copy of the hot-word config, drawn only when it has words.
            hotSearchBody = (BN_ConfigInfoSearchWordBody) result.httpResponse;
            List<BN_ConfigInfoSearchWordBodyWords> searchWordBodyWords = hotSearchBody.getSearchWords();

            if (searchWordBodyWords != null && searchWordBodyWords.size() > 0) {
                showHotSearch();
            }

        } else if (result.taskId == ET_Search.TASKID_MMALLSEARCH) {
            // Reply to a branch search. Non-empty pages are shown without the header notice and
            // mark results as from the branch, so a tapped row opens its detail page straight
            // away.
            hideKeyboard();
            fuzzySearchMshopBody = (BN_FuzzySearchMshopBody) result.httpResponse;
            List<BN_FuzzySearchMshopBodyProduct> list = fuzzySearchMshopBody.getList();

            if (list != null && list.size() > 0) {
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_syss_ssjgy, true);
                // Same paging rule as the city branches; the 20 matches pageSize.
                if (list.size() < 20 && currPage > 1) {
                    lv_nr.setNoMoreData(true);
                } else {
                    lv_nr.setNoMoreData(false);
                }
                currPage++;
                datasMshop.addAll(list);
                mShopAdapter.setDatas(datasMshop);
                onLoadStop();
                ll_search_history.setVisibility(View.GONE);
                lv_associative.setVisibility(View.GONE);
                rl_no_search_result.setVisibility(View.GONE);
                ll_hot_search.setVisibility(View.GONE);
                lv_nr.setVisibility(View.VISIBLE);

                ll_no_search_result.setVisibility(View.GONE);
                isInPharmacy = true;
            } else {
                // An empty page while the adapter already holds rows means paging is done. An
                // empty first result instead resets state, points load-more at the city search,
                // and runs getDataInCity.
                if (mShopAdapter.getTs() != null && mShopAdapter.getTs().size() > 0) {
                    lv_nr.setNoMoreData(true);
                } else {
                    initData();
                    isMmallSearch = false;
                    getDataInCity(keyword);
                }
            }

        } else if (result.taskId == ET_Search.TASKID_BYBARCODE) {
            // Reply to a barcode lookup. Rows are appended and load-more is disabled.
            hideKeyboard();
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_jg, true);
            fuzzySearchMshopBody = (BN_FuzzySearchMshopBody) result.httpResponse;
            List<BN_FuzzySearchMshopBodyProduct> list = fuzzySearchMshopBody.getList();
            if (list != null && list.size() > 0) {
                // The barcode lookup has no paging, so a further page would repeat the same items.
                lv_nr.setNoMoreData(true);
                currPage++;
                datasMshop.addAll(list);
                mShopAdapter.setDatas(datasMshop);
                onLoadStop();
                ll_search_history.setVisibility(View.GONE);
                lv_associative.setVisibility(View.GONE);
                ll_hot_search.setVisibility(View.GONE);
                // The first row decides the mode for the whole list. A non-empty branchProId means
                // the rows belong to the branch; otherwise the header notice is shown and taps
                // take the non-branch path.
                if (!TextUtils.isEmpty(datasMshop.get(0).getBranchProId())) {
                    isInPharmacy = true;
                    ll_no_search_result.setVisibility(View.GONE);
                } else {
                    isInPharmacy = false;
                    ll_no_search_result.setVisibility(View.VISIBLE);
                }

                lv_nr.setVisibility(View.VISIBLE);

            }
        }
    }

    // 添加的变量是否点击了listView 的某条目
    boolean isListviewSearchHistoryClick = false;
    /**
     * Set just before a suggestion tap writes the box, so textChange skips the suggestion request.
     */
    boolean isListviewSearchAssociativeClick = false;
    // 是否存在搜索历史
    boolean isHaveSearchHistory = false;
    // 是否开启微商
    boolean isOpenMshop = false;
    // 点击热门搜索词
    private boolean isClickHotKey = false;

    /**
     * Handles failed requests. The listed error codes turn "nothing found" into the matching empty
     * state, while a failed branch search falls back to the city search.
     */
    @Override
    public void onEventMainThread(ET_HttpError et) {
        if (et.taskId == ET_Search.TASKID_SEARCHASSOCIATE) {
            // Error code 1 replaces the suggestions with a single row that echoes the typed text,
            // highlighted from 0 across its full length, with the search title shown.
            if (et.errorCode == 1) {
                associativeSearchAdapter.getTs().clear();
                List<BN_IndexSearchAssociateBodyList> zlist = new ArrayList<>();
                BN_IndexSearchAssociateBodyList zbody = new BN_IndexSearchAssociateBodyList();
                List<BN_IndexSearchAssociateBodyHighlightPosition> highlightPositionList = new ArrayList<>();
                BN_IndexSearchAssociateBodyHighlightPosition HighlightPosition = new BN_IndexSearchAssociateBodyHighlightPosition();
                HighlightPosition.setLength(searchEt.getText().toString().length());
                HighlightPosition.setStart(0);
                highlightPositionList.add(HighlightPosition);
                zbody.setContent(searchEt.getText().toString());
                zbody.setHighlightPositionList(highlightPositionList);
                zbody.setShowSearchTitle(true);
                zlist.add(zbody);
                associativeSearchAdapter.getTs().addAll(zlist);
                associativeSearchAdapter.notifyDataSetChanged();
                ll_hot_search.setVisibility(View.GONE);
                rl_no_search_result.setVisibility(View.GONE);
                lv_nr.setVisibility(View.GONE);
            }
        } else if (et.taskId == ET_Search.TASKID_FUZZYSEARCHMSHOP) {
            // loadFinish runs on every error for this task, so the load-more indicator stops even
            // for codes that are not handled.
            lv_nr.loadFinish();
            if (et.errorCode == 1) {
                // With no rows held, the no-result layout replaces everything. With rows held, a
                // failure after the first page ends paging.
                if (datasMshop.size() == 0) {
                    rl_no_search_result.setVisibility(View.VISIBLE);
                    lv_nr.setVisibility(View.GONE);
                    ll_search_history.setVisibility(View.GONE);
                    lv_associative.setVisibility(View.GONE);
                    ll_hot_search.setVisibility(View.GONE);
                } else {
                    if (currPage > 1) {
                        lv_nr.setNoMoreData(true);
                    }
                }
                hideKeyboard();
            }
        } else if (et.taskId == ET_Search.TASKID_BYBARCODE) {
            lv_nr.loadFinish();
            // The barcode task uses error code 101 for this case instead of 1.
            if (et.errorCode == 101) {
                if (datasMshop.size() == 0) {
                    rl_no_search_result.setVisibility(View.VISIBLE);
                    lv_nr.setVisibility(View.GONE);
                    ll_search_history.setVisibility(View.GONE);
                    lv_associative.setVisibility(View.GONE);
                    ll_hot_search.setVisibility(View.GONE);
                } else {
                    if (currPage > 1) {
                        lv_nr.setNoMoreData(true);
                    }
                }
                hideKeyboard();
            }

        } else if (et.taskId == ET_Search.TASKID_FUZZYSEARCHPRODUCT) {
            lv_nr.loadFinish();
            if (et.errorCode == 1) {
                if (datasProduct.size() == 0) {
                    rl_no_search_result.setVisibility(View.VISIBLE);
                    lv_nr.setVisibility(View.GONE);
                    hideKeyboard();
                    ll_search_history.setVisibility(View.GONE);
                    lv_associative.setVisibility(View.GONE);
                    ll_hot_search.setVisibility(View.GONE);
                } else {
                    if (currPage > 1) {
                        lv_nr.setNoMoreData(true);
                    }
                }
            }
            // The keyboard is hidden on every product-search error, not just code 1.
            hideKeyboard();
        } else if (et.taskId == ET_MmallProductByCode.TASKID_SEARCH_PRODUCT_LIST) {
            // On code 2, a failed branch lookup for a tapped product still opens the result-detail
            // screen with the stored code and group id. Other codes only dismiss the progress
            // dialog that loadBranchData opened.
            if (et.errorCode == 2) {
                Bundle b = new Bundle();
                b.putString("code", code);
                b.putString("keyword", keyword);
                b.putString("source", "首页搜索");
                b.putString("groupProId", groupProId);
                Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Index_Search_Result_Detail.class.getName(), null, b);
                startActivity(it);
            } else {
                Utils_Dialog.dismissProgressDialog();
            }
        } else if (et.taskId == ET_Search.TASKID_MMALLSEARCH) {
            // Any failure of the branch search falls back to the city search, the same way an
            // empty result does.
            initData();
            isMmallSearch = false;
            getDataInCity(keyword);
        }
    }


    /**
     * Back always closes the hosting activity, even while results are shown; only the cancel
     * button returns to history.
     */
    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Creates both result adapters, but only the shop adapter is attached to lv_nr. isOpenMshop is
     * set true here unconditionally.
     */
    public void initSearchKey() {
        Util_Location.getHttpReqLocation(getActivity());
        isOpenMshop = true;
        mShopAdapter = new AD_FuzzySearchMshop(getActivity());
        productAdapter = new AD_FuzzySearchProduct(getActivity());
        lv_nr.setAdapter(mShopAdapter);
    }

    /**
     * Runs a tapped suggestion as a full search, the same way a history chip does, and records a
     * suggestion-click event.
     */
    @ItemClick(R.id.lv_associative)
    void itemAssociative(int position) {
        // 点击联想词的时候，跳转数据到新的界面。
        isListviewSearchAssociativeClick = true;
        // The position indexes the adapter's current list directly.
        String kw = associativeSearchAdapter.getTs().get(position).getContent();
        saveSearchHistory(kw);
        searchEt.setText(kw);
        searchEt.setSelection(kw.length());
        initData();
        isLoadDataTwice = 1;
        loadStr = kw;
        if ("plateform".equals(fromPage)) {
            Map<String, Object> kv = new HashMap<String, Object>();
            kv.put("搜索的关键字", kw);
            Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.sy_ss, "", kv);
            Bundle bundle = new Bundle();
            bundle.putString("from","PLTFORM_SEARCH");
            bundle.putSerializable("keyword", kw);
            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ProductionSearchList.class.getName(), "", bundle);
            startActivity(intent);
        } else {
            getDataInPharmacy(kw);
        }
        hindKeyBoard();
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_syss_ssjm_djlxc, true);
    }


    BN_SearchKeywordBody bn_SearchKeywordBody;

    /**
     * Opens a tapped result. The null check skips clicks that yield no row.
     */
    @ItemClick(R.id.lv_nr)
    void productClick(BN_FuzzySearchMshopBodyProduct product) {
        if (product != null) {
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_syss_ssjg_djyp, true);

            // Rows from the branch search or a branch-matched barcode open the product detail page
            // by branchProId.
            if (isInPharmacy) {
                Bundle b = new Bundle();

                b.putString("proId", product.getBranchProId());
                b.putString("source", "首页搜索");
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Production_Detail.class.getName(), "", b);
                startActivity(intent);
            } else {
                // Otherwise proId is kept in code, because the sale-branch reply and its error
                // handler both send it on to the result-detail screen.
                code = product.getProId();

                String showPrice = product.getShowPrice();
                // A row with no display price opens the H5 product page instead of looking up
                // branches.
                if (TextUtils.isEmpty(showPrice)) { // 需要跳转H5页面
                    H5_PageForward.h5ForwardToProductPage(getActivity(), getString(R.string.prederential_drug_detail_title), code, "", true, "", 2);
                } else {
                    // groupProId is stored before loadBranchData, which puts it into the request,
                    // and it is also passed on to the result-detail screen.
                    groupProId = product.getGroupProId();
                    loadBranchData(code);
                }

            }
        }

    }

    /**
     * Product id of the last tapped non-branch row. It starts empty, so the error path can pass it
     * on safely.
     */
    private String code = "";
    private String groupProId;

    /**
     * Reply to the sale-branch lookup. The progress dialog is dismissed first, whatever the
     * outcome.
     */
    public void onEventMainThread(ET_MmallProductByCode myEventType) {
        Utils_Dialog.dismissProgressDialog();
        if (myEventType.taskId == ET_MmallProductByCode.TASKID_SEARCH_PRODUCT_LIST) {
            // 搜索list里点击商城后
            BN_OnSaleBranch bn_onSaleBranch = (BN_OnSaleBranch) myEventType.httpResponse;
            List<BN_MmallProductByCodeBodyMicroMallProductBranch> branchs = bn_onSaleBranch.getBranchs();
            if (branchs != null) {
                // Exactly one branch opens that branch's product detail. Zero, several or a null
                // list all open the result-detail screen, where the user can pick.
                if (branchs.size() == 1) { // 跳转详情：
                    Bundle b = new Bundle();
                    b.putString("proId", branchs.get(0).getBranchProId());
                    b.putString("source", "首页搜索");
                    Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Production_Detail.class.getName(), "", b);
                    startActivity(intent);
                } else {
                    Bundle b = new Bundle();
                    b.putString("code", code);
                    b.putString("keyword", keyword);
                    b.putString("source", "首页搜索");
                    b.putString("groupProId", groupProId);
                    Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Index_Search_Result_Detail.class.getName(), null, b);
                    startActivity(it);
                }

            } else {
                Bundle b = new Bundle();
                b.putString("code", code);
                b.putString("keyword", keyword);
                b.putString("source", "首页搜索");
                b.putString("groupProId", groupProId);
                Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Index_Search_Result_Detail.class.getName(), null, b);
                startActivity(it);
            }
        }
    }

    /**
     * 在当前药店按关键字或条形码搜索
     *
     */
    public void getDataInPharmacy(String pharmacyKeywod) {
        // 搜索关键字统计
        statisticsInterface("", searchEt.getText().toString().trim(), "keywords_search", TOKEN, false);
        Util_LocationBean locationBean = Util_Location.getHttpReqLocation(ctx);

        // "[0-9]*" with matches() requires the whole keyword to be digits. Together with the
        // length check, "6901234567892" (13 digits) goes to barcode lookup, while "690123" or a
        // 13-character string with a letter is searched by name.
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(pharmacyKeywod);
        // Scrolls the result list back to the top each time this runs, including load-more calls.
        lv_nr.smoothScrollToPosition(0);
        if (m.matches() && pharmacyKeywod.length() == 13) {
            getDataByBarcode(pharmacyKeywod);
        } else {
            locationBean.getCityName();
            // Name search is sent only when the network is available, using the shared currPage
            // and pageSize with currentBranchId. Offline, nothing is requested.
            if (NetworkUtils.isNetworkAvaiable(getActivity())) {
                locationBean.getLng();
                locationBean.getLat();

                //pageNo, pageSize, keyWord, branchId
                API_Search.searchByName(getActivity(), new HM_SearchInStore(currPage, pageSize, pharmacyKeywod, currentBranchId));
            }
        }
    }

    /**
     * Hides the soft keyboard for the search box only when the input method service exists and
     * reports itself active.
     */
    private void hindKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
        }

    }

    /**
     * Keyword of the current search, used by the automatic follow-up city request.
     */
    private String loadStr = "";
    /**
     * Counts city requests in the current search. Submissions set it to 1, and the first city
     * reply raises it to 2 and issues the single follow-up request.
     */
    private int isLoadDataTwice = 1;
    /**
     * True when the shown rows come from the branch search, or from a barcode match with a
     * branchProId. productClick uses it to pick the detail route.
     */
    private boolean isInPharmacy = false;

    /**
     * 从服务器获取数据(获取内含关键字的药品列表)
     */
    void getDataInCity(String cityKeywod) {
        // Skipped for the automatic follow-up request and after a hot-word tap, so a single search
        // is not counted again.
        if (isNeedTJ) {
            // 搜索关键字统计
            statisticsInterface("", searchEt.getText().toString().trim(), "keywords_search", TOKEN, false);
        }
        // An empty keyword or no network sends nothing, and the load-more indicator is left as it
        // is.
        if (!TextUtils.isEmpty(cityKeywod)) {
            if (NetworkUtils.isNetworkAvaiable(getActivity())) {

                Util_LocationBean bean = Util_Location.getHttpReqLocation(getActivity());
                // The request depends on the location's city status. Status 2 sends a product
                // search with the branch's city name, and the reply lands in the
                // TASKID_FUZZYSEARCHPRODUCT branches. Status 3 sends a shop search with the branch
                // id.
                if (bean.getCityStatus() == 2) {
                    Util_LocationBean locationBean = Util_Location.getHttpReqLocation(ctx);
                    locationBean.getCityName();
                    HM_SearchAssociate ha = new HM_SearchAssociate(cityKeywod, currentBranchofCityName,
                            currPage, pageSize); // 查询搜索结果
                    API_Search.fuzzySearchProduct(ha, ctx);
                } else if (bean.getCityStatus() == 3) {
                    Util_LocationBean locationBean = Util_Location.getHttpReqLocation(ctx);
                    locationBean.getCityName();
                    HM_SearchAssociate ha = new HM_SearchAssociate(currPage, pageSize, cityKeywod, currentBranchId); // 查询搜索结果
                    API_Search.fuzzySearchMshop2(ha, ctx);
                }
            }
        }
    }


    /**
     * 根据条形码获取数据
     */
    public void getDataByBarcode(String barcodeStr) {
        // Looks up the barcode within currentBranchId. The event object is created already tagged
        // with TASKID_BYBARCODE, the id that the barcode branches of both event handlers check.
        HM_QueryProductByBarCode httpModel = new HM_QueryProductByBarCode(currentBranchId, barcodeStr);
        ET_Search et = new ET_Search(ET_Search.TASKID_BYBARCODE, new BN_FuzzySearchMshopBody());
        API_Scan.searchProductByBarCode(getActivity(), httpModel, et);
    }

    /**
     * Left empty because afterViews turns pull-to-refresh off.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // 根据是否微商走不同逻辑。
        if (isMmallSearch) {
            // Load-more follows whichever source produced the current list. initData sets
            // isMmallSearch back to true for each new search, so after a fallback, paging stays on
            // the city search only until the next search.
            getDataInPharmacy(keyword);
        } else {
            getDataInCity(keyword);
        }

    }

    /**
     * Stops both list indicators and stamps the refresh time. Every non-empty result branch calls
     * it after setDatas.
     */
    private void onLoadStop() {
        lv_nr.stopRefresh();
        lv_nr.stopLoadMore();
        lv_nr.setRefreshTime(getTime());
    }

    /**
     * Passes the current epoch milliseconds to the formatter as a decimal string.
     */
    private String getTime() {
        return Utils_TimeFormat
                .getDateWithSpecialFormatChatActivity(System
                        .currentTimeMillis() + "");
    }

    /**
     * Shows a progress dialog, then requests the branches that sell the product: page 1, 10 per
     * page, near the stored coordinates and the branch's city. The ET_MmallProductByCode handler
     * or the error handler closes the dialog.
     */
    private void loadBranchData(String code) {
        Utils_Dialog.showProgressDialog(getActivity());
        HM_MmallProductByCode httpModel = new HM_MmallProductByCode(code, currentBranchofCityName, longitude, latitude,
                1, 10, groupProId);
        API_PharmacyNew.mmallProductSaleBranchs(getActivity(), httpModel, ET_MmallProductByCode.TASKID_SEARCH_PRODUCT_LIST);
    }


    /**
     * Set to false when the branch search comes back empty or fails, so later load-more calls page
     * the city search instead. initData sets it back to true.
     */
    private boolean isMmallSearch = true; // 是否当前是微商搜索

}
