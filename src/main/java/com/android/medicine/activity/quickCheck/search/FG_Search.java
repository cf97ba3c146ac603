/*
 * Runs a search screen: typing in the box schedules a short-delay check that either shows hot
 * words and saved history (empty box) or sends a keyword search for the current text. Replies come
 * back through onEventMainThread(ET_Search), which stores them and fills up to four result groups
 * (product, disease, symptom, branch). Tapping a result saves it to the local history store and
 * opens a detail screen; a symptom tap first requests its list and opens the screen only when the
 * reply has entries. The methods share keyword, kwId, type, hotSearchBody and
 * bn_SearchKeywordBody, and the arguments read in onCreate must be set before the views are built,
 * since isFromMain and fromPage steer later branches.
 */
package com.android.medicine.activity.quickCheck.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.nearbypharmacy.FG_PharmacyDetail;
import com.android.medicine.api.API_Drug;
import com.android.medicine.api.API_Search;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_Search;
import com.android.medicine.bean.eventtypes.ET_SearchDB;
import com.android.medicine.bean.quickCheck.search.BN_ConfigInfoSearchWordBody;
import com.android.medicine.bean.quickCheck.search.BN_ConfigInfoSearchWordBodyWords;
import com.android.medicine.bean.quickCheck.search.BN_GetSearchKeywordsBodyData;
import com.android.medicine.bean.quickCheck.search.BN_SearchKeywordBody;
import com.android.medicine.bean.quickCheck.search.BN_SpmQuerySpmByKwIdBody;
import com.android.medicine.bean.quickCheck.search.HM_ConfigInfoSearchWord;
import com.android.medicine.bean.quickCheck.search.HM_SearchKeyword;
import com.android.medicine.bean.quickCheck.search.HM_SpmQuerySpmByKwId;
import com.android.medicine.db.selectKeyword.BN_SearchKeywordBodyKeyword;
import com.android.medicine.db.selectKeyword.BN_SearchKeywordBodyKeywordDaoInfc;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.FixGridLayout;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_search)
public class FG_Search extends FG_MedicineBase implements View.OnTouchListener, View.OnClickListener, TextWatcher {

    @ViewById(R.id.search_et)
    ClearEditText searchEt;
    @ViewById(R.id.tv_product_title)
    TextView tv_product_title;
    @ViewById(R.id.listview_product)
    MyListView listview_product;
    @ViewById(R.id.listview_disease)
    MyListView listview_disease;
    @ViewById(R.id.listview_symptom)
    MyListView listview_symptom;
    @ViewById(R.id.listview_branch)
    MyListView listview_branch;
    @ViewById(R.id.cancel_btn)
    Button cancelBtn;
    @ViewById(R.id.ll_product)
    LinearLayout ll_product;
    @ViewById(R.id.tv_disease_title)
    TextView tv_disease_title;
    @ViewById(R.id.ll_disease)
    LinearLayout ll_disease;
    @ViewById(R.id.tv_symptom_title)
    TextView tv_symptom_title;
    @ViewById(R.id.ll_symptom)
    LinearLayout ll_symptom;
    @ViewById(R.id.tv_branch_title)
    TextView tv_branch_title;
    @ViewById(R.id.ll_branch)
    LinearLayout ll_branch;
    @ViewById(R.id.ll_all_data)
    LinearLayout ll_all_data;
    @ViewById(R.id.x_scrollveiw)
    ScrollView scrollView;
    @ViewById
    ListView listview_search_history;
    @ViewById
    FixGridLayout fixlayout_hot_search;
    @ViewById
    LinearLayout ll_search_history;
    @ViewById
    LinearLayout ll_no_search_result;
    @ViewById
    LinearLayout ll_hot_search;
    @ViewById
    LinearLayout ll_clear_history;
    @ViewById
    TextView tv_product_count;
    @ViewById
    TextView tv_disease_count;
    @ViewById
    TextView tv_symptom_count;
    @ViewById
    TextView tv_branch_count;

    private AD_Search adapterSearchProduct;
    private AD_Search adapterSearchDisease;
    private AD_Search adapterSearchSymptom;
    private AD_Search adapterSearchBranch;
    private AD_Search adapterSearchHistory;
    /**
     * Replaced wholesale by each readHistory call; it may hold null if the store query returns
     * null.
     */
    private List<BN_SearchKeywordBodyKeyword> historySearchDatas = new ArrayList<BN_SearchKeywordBodyKeyword>();
    private int currentItem = 0;
    /**
     * Decides three things elsewhere: whether the branch group can show, which history query runs,
     * and whether a fixed hint is used when the server gives none.
     */
    private boolean isFromMain = false;

    private AD_Search searchAdapter;
    private MedicineApplication application;

    /**
     * Cached hot-search reply; once set, onTextChanged and showSearchData can redraw the empty-box
     * state without a network call.
     */
    HM_ConfigInfoSearchWord hmConfigInfoSearchWord;
    BN_ConfigInfoSearchWordBody hotSearchBody;
    HM_SearchKeyword hm_SearchKeyword;
    BN_SearchKeywordBody bn_SearchKeywordBody;

    private int tmpPromotion = 0;
    /**
     * The text the keyword search sends and the value forwarded to opened screens;
     * saveSearchHistory overwrites it with the tapped row's word, and onResume puts the box text
     * back.
     */
    private String keyword = "";
    private String kwId = "";
    private int currPage = 1;
    private int pageSize = 20;
    private List<BN_GetSearchKeywordsBodyData> mList = new ArrayList<BN_GetSearchKeywordsBodyData>();
    /**
     * Server hint text, copied into an empty box when the search key is pressed.
     */
    private String hotSearchTmp;
    /**
     * Selects the analytics event after a result tap; values other than the five checked send
     * nothing.
     */
    private String fromPage = "";

    /**
     * Keep the tapped symptom's id and title across the asynchronous request so the reply handler
     * can build its bundle.
     */
    String spmkwId;
    String spmTitle;
    /**
     * Sent with both hot-search and keyword requests; province is always empty here.
     */
    String city;
    String province;

    //type,0==商品,1==疾病,2症状,3==商家
    private String searchType;
    /**
     * Category stored with each history entry: 0 product, 1 disease, 2 symptom, 3 branch, as set
     * by the item-click handlers.
     */
    private int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        hideActionBar();
        Bundle bundle = getArguments();
        // With no arguments the defaults stay (isFromMain false, fromPage empty); a missing key
        // makes fromPage null, which is harmless because every comparison calls equals on the
        // literal.
        if (bundle != null) {
            searchType = bundle.getString("type");
            isFromMain = bundle.getBoolean("isFromMain");
            fromPage = bundle.getString("fromPage");
        }

        // Any other type string leaves currentItem at 0.
        if ("product".equals(searchType)) {
            currentItem = 0;
        } else if ("disease".equals(searchType)) {
            currentItem = 1;
        } else if ("symptom".equals(searchType)) {
            currentItem = 2;
        }
        searchAdapter = new AD_Search(getActivity());
        // The application object may hold an already-fetched hot-search body, which getHotSearch
        // reuses.
        application = (MedicineApplication) getActivity().getApplication();
    }

    @AfterViews
    void afterView() {
        province = "";
        // City comes from a field of the base class; it scopes both hot words and keyword results.
        city = currentBranchofCityName;
        // Every edit, typed or set by code, now reaches onTextChanged, so setText calls elsewhere
        // in this class also start a search.
        searchEt.addTextChangedListener(this);

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the search key with an empty box, the hint word is put in the box; that
                // setText fires onTextChanged, which then queries it. Returning false leaves the
                // key to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(searchEt.getText().toString()) && !TextUtils.isEmpty(hotSearchTmp)) {
                        searchEt.setText(hotSearchTmp);
                        searchEt.setSelection(hotSearchTmp.length());
                    }
                }
                return false;
            }
        });
        searchEt.setFocusable(true);
        searchEt.setFocusableInTouchMode(true);
        // One adapter per list so each group keeps its own rows; the history list has its own
        // adapter, separate from searchAdapter.
        adapterSearchProduct = new AD_Search(getActivity());
        adapterSearchDisease = new AD_Search(getActivity());
        adapterSearchSymptom = new AD_Search(getActivity());
        adapterSearchBranch = new AD_Search(getActivity());
        adapterSearchHistory = new AD_Search(getActivity());
        listview_product.setAdapter(adapterSearchProduct);
        listview_disease.setAdapter(adapterSearchDisease);
        listview_symptom.setAdapter(adapterSearchSymptom);
        listview_branch.setAdapter(adapterSearchBranch);
        listview_search_history.setAdapter(adapterSearchHistory);
        // The box is normally empty on first layout, so the hot words and history load; text
        // already present goes straight to a query.
        if (TextUtils.isEmpty(searchEt.getText().toString())) {
            getHotSearch();
        } else {
            queryDate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resyncs keyword with the box, since a result tap may have replaced it with the tapped
        // row's word before another screen opened.
        keyword = searchEt.getText().toString();
    }

    @Click
    void cancel_btn(View v) {
        getActivity().finish();
    }

    /**
     * Each group header opens FG_SearchType with an int type (0 product, 1 disease, 2 symptom, 3
     * branch) and the current keyword.
     */
    @Click
    void ll_product_title(View v) {
        Intent intentProduct = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchType.class.getName(), "");
        intentProduct.putExtra("type", 0);
        intentProduct.putExtra("keyword", keyword);
        startActivity(intentProduct);
    }

    @Click
    void ll_disease_title(View v) {
        Intent intentDisease = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchType.class.getName(), "");
        intentDisease.putExtra("type", 1);
        intentDisease.putExtra("keyword", keyword);
        startActivity(intentDisease);
    }

    @Click
    void ll_symptom_title(View v) {
        Intent intentSymptom = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchType.class.getName(), "");
        intentSymptom.putExtra("type", 2);
        intentSymptom.putExtra("keyword", keyword);
        startActivity(intentSymptom);
    }

    @Click
    void ll_branch_title(View v) {
        Intent intentBranch = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchType.class.getName(), "");
        intentBranch.putExtra("type", 3);
        intentBranch.putExtra("keyword", keyword);
        startActivity(intentBranch);
    }

    @Click
    void ll_clear_history(View v) {
        // Deletes every stored entry; readHistory then reloads the now-empty list and hides the
        // history panel and clear button.
        BN_SearchKeywordBodyKeywordDaoInfc.getInstance().deleteAll(getActivity());
        searchAdapter.notifyDataSetChanged();
        readHistory();
    }

    //搜索热搜
    void getHotSearch() {
        // Uses the application's cached body when present; otherwise sends a request whose reply
        // arrives as TASKID_HOTSEARCH. Offline, only the hot panel is hidden.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            BN_ConfigInfoSearchWordBody configInfoSearchWordBody = application.getHotSearchBody();
            if (configInfoSearchWordBody == null) {
                hmConfigInfoSearchWord = new HM_ConfigInfoSearchWord(province, city);
                API_Search.configInfoSearchWord(hmConfigInfoSearchWord, getActivity());
            } else {
                handleSearchWordBody(configInfoSearchWordBody);
            }
        } else {
            ll_hot_search.setVisibility(View.GONE);
        }
        // 如果没网,搜索历史不变
        readHistory();
    }

    // 查询所有结果
    void queryDate() {
        // Sends the current keyword with location; the reply arrives as TASKID_SEARCHKEYWORD and
        // is drawn by showSearchData.
        hm_SearchKeyword = new HM_SearchKeyword(keyword, province, city);
        API_Search.searchKeyword(hm_SearchKeyword, getActivity());
    }

    @Override
    public void beforeTextChanged(final CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        // Each keystroke posts its own task 100 ms later and none is removed, so fast typing can
        // send several queries; the task reads s when it runs, not when posted.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    // The empty-box state is redrawn from the cached body without a request; only
                    // when nothing is cached does getHotSearch run.
                    if (hotSearchBody != null) {
                        scrollView.setVisibility(View.VISIBLE);
                        ll_all_data.setVisibility(View.GONE);
                        ll_no_search_result.setVisibility(View.GONE);
                        if (hotSearchBody.getSearchWords() != null && hotSearchBody.getSearchWords().size() > 0) {
                            ll_hot_search.setVisibility(View.VISIBLE);
                        } else {
                            ll_hot_search.setVisibility(View.GONE);
                        }
                        ll_search_history.setVisibility(View.VISIBLE);
                        readHistory();
                    } else {
                        getHotSearch();
                    }
                } else {
                    queryDate();
                }
            }
        }, 100);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        // Both ids do what ll_clear_history does: wipe the store and redraw the history panel.
        switch (v.getId()) {
            case R.id.clear_history_layout:
                BN_SearchKeywordBodyKeywordDaoInfc.getInstance().deleteAll(getActivity());
                searchAdapter.notifyDataSetChanged();
                readHistory();
                break;
            case R.id.ll_clear_history:
                BN_SearchKeywordBodyKeywordDaoInfc.getInstance().deleteAll(getActivity());
                searchAdapter.notifyDataSetChanged();
                readHistory();
                break;
        }
    }

    /**
     * 商品
     *
     * @param position
     */
    @ItemClick
    void listview_product(int position) {
        type = 0;
        saveSearchHistory(adapterSearchProduct, position);
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putString("kwId", kwId);
        Intent itProduct = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchProductList.class.getName(), "", bundle);
        startActivity(itProduct);
        HashMap<String, Object> map = new HashMap<>();
        map.put("搜索到的内容名称", keyword);
        // Sends a click event with the keyword, chosen by the screen the search came from.
        if ("home".equals(fromPage)) {
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_index_css, map);
        } else if ("zc".equals(fromPage)) {
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_zc_css, map);
        } else if ("yp".equals(fromPage)) {
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_yp_css, map);
        } else if ("jb".equals(fromPage)) {
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_jb_css, map);
        } else if ("zz".equals(fromPage)) {
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_zz_css, map);
        }
    }

    /**
     * 疾病
     *
     * @param position
     */
    @ItemClick
    void listview_disease(int position) {
        type = 1;
        saveSearchHistory(adapterSearchDisease, position);
        Bundle diseaseBundle = new Bundle();
        diseaseBundle.putString("keyword", keyword);
        diseaseBundle.putString("kwId", kwId);
        Intent itDisease = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchDisease.class.getName(), "", diseaseBundle);
        startActivity(itDisease);
        HashMap<String, Object> map = new HashMap<>();
        map.put("搜索到的内容名称", keyword);
        if ("home".equals(fromPage)) {
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_index_css, map);
        } else if ("zc".equals(fromPage)) {
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_zc_css, map);
        } else if ("yp".equals(fromPage)) {
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_yp_css, map);
        } else if ("jb".equals(fromPage)) {
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_jb_css, map);
        } else if ("zz".equals(fromPage)) {
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_zz_css, map);
        }
    }

    /**
     * 症状
     *
     * @param position
     */
    @ItemClick
    void listview_symptom(int position) {
        type = 2;
        saveSearchHistory(adapterSearchSymptom, position);
        // Stored in fields because the reply handler runs later and needs this title and id.
        spmTitle = adapterSearchSymptom.getTs().get(position).getKeyword();
        spmkwId = adapterSearchSymptom.getTs().get(position).getKeywordId();
        API_Drug.searchSpmByKwId(getActivity(), new HM_SpmQuerySpmByKwId(spmkwId, 1, pageSize, TOKEN, 0));
    }

    /**
     * 商家
     *
     * @param position
     */
    @ItemClick
    void listview_branch(int position) {
        type = 3;
        saveSearchHistory(adapterSearchBranch, position);
        // Repeats what saveSearchHistory just assigned.
        keyword = adapterSearchBranch.getTs().get(position).getKeyword();
        kwId = adapterSearchBranch.getTs().get(position).getKeywordId();
        tmpPromotion = adapterSearchBranch.getTs().get(position).getPromotion();
        Bundle bundleBranch = new Bundle();
        bundleBranch.putString("group_id", kwId);
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyDetail.class.getName(), "药房详情", bundleBranch);
        startActivity(intent);
    }

    @ItemClick
    void listview_search_history(BN_SearchKeywordBodyKeyword keyword) {
        searchEt.setText(keyword.getKeyword());
        searchEt.setSelection(keyword.getKeyword().length());
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
        }
    }

    /**
     * Reads the row at position from the adapter's list and stores it with the current type, so
     * callers must set type first. Duplicates are checked by keyword only: a word already saved
     * under any type is not saved again, whatever its type now.
     */
    void saveSearchHistory(AD_Search adapter, int position) {
        keyword = adapter.getTs().get(position).getKeyword();
        kwId = adapter.getTs().get(position).getKeywordId();
        tmpPromotion = adapter.getTs().get(position).getPromotion();
        BN_SearchKeywordBodyKeyword k = new BN_SearchKeywordBodyKeyword(keyword, kwId, tmpPromotion, type);
        boolean isSaved = BN_SearchKeywordBodyKeywordDaoInfc.getInstance().isSaved(getActivity(),
                keyword);
        if (!isSaved) {
            BN_SearchKeywordBodyKeywordDaoInfc.getInstance().save(getActivity(), k);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        return false;
    }

    /**
     * 读取历史记录，并显示
     */
    private void readHistory() {
        // From the main screen every stored entry is listed; otherwise the query is filtered by
        // type 3, the value branch taps store.
        if (isFromMain) {
            historySearchDatas = BN_SearchKeywordBodyKeywordDaoInfc.getInstance().querySearchData(getActivity());
        } else {
            historySearchDatas = BN_SearchKeywordBodyKeywordDaoInfc.getInstance()
                    .queryKeywordsNoByType(getActivity(), 3);
        }
        // Both branches hide the result groups, since history and results never show together; a
        // null list goes to the adapter unchanged.
        if (historySearchDatas != null && historySearchDatas.size() > 0) {
            ll_search_history.setVisibility(View.VISIBLE);
            ll_all_data.setVisibility(View.GONE);
            adapterSearchHistory.setDatas(historySearchDatas);
            listview_search_history.setVisibility(View.VISIBLE);
            // The clear button is toggled only when its state differs.
            if (ll_clear_history.getVisibility() == View.GONE) {
                ll_clear_history.setVisibility(View.VISIBLE);
            }
        } else {
            ll_search_history.setVisibility(View.GONE);
            ll_all_data.setVisibility(View.GONE);
            adapterSearchHistory.setDatas(historySearchDatas);
            if (ll_clear_history.getVisibility() == View.VISIBLE) {
                ll_clear_history.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies a cached body and keeps it in hotSearchBody for later redraws. Hint order: the
     * server hint (also kept for the search key); else, off the main screen, a fixed string; on
     * the main screen with no server hint the current hint stays.
     */
    public void handleSearchWordBody(BN_ConfigInfoSearchWordBody hotSearchBody) {
        this.hotSearchBody = hotSearchBody;
        if (!TextUtils.isEmpty(hotSearchBody.getSearchHintMsg())) {
            searchEt.setHint(hotSearchBody.getSearchHintMsg());
            hotSearchTmp = hotSearchBody.getSearchHintMsg();
        } else if (!isFromMain) {
            /**
             * 如果药房不显示提示文字,默认显示商品或者症状
             */
            searchEt.setHint(R.string.search_quick_check_all_text2);
        }
        List<BN_ConfigInfoSearchWordBodyWords> searchWordBodyWords = this.hotSearchBody.getSearchWords();
        if (searchWordBodyWords != null && searchWordBodyWords.size() > 0) {
            // Chips are drawn only when the word list has entries; otherwise the panel keeps its
            // current state.
            showHotSearch();
        }
    }

    public void onEventMainThread(ET_Search result) {
        // One handler serves every search reply; taskId picks the branch.
        if (result.taskId == ET_Search.TASKID_HOTSEARCH) {
            hotSearchBody = (BN_ConfigInfoSearchWordBody) result.httpResponse;
            // Here the hint is applied only through showHotSearch, so a reply with no words leaves
            // the hint unchanged.
            List<BN_ConfigInfoSearchWordBodyWords> searchWordBodyWords = this.hotSearchBody.getSearchWords();
            if (searchWordBodyWords != null && searchWordBodyWords.size() > 0) {
                showHotSearch();
            }
        } else if (result.taskId == ET_Search.TASKID_SEARCHKEYWORD) {
            // Kept in a field because showSearchData reads it directly.
            bn_SearchKeywordBody = (BN_SearchKeywordBody) result.httpResponse;
            showSearchData();
        } else if (result.taskId == ET_Search.TASKID_SPMBYKWID) {
            BN_SpmQuerySpmByKwIdBody bn_SpmQuerySpmByKwIdBody = (BN_SpmQuerySpmByKwIdBody) result.httpResponse;
            // Only status 0 is handled; any other status does nothing.
            if (bn_SpmQuerySpmByKwIdBody.getApiStatus() == 0) {
                if (bn_SpmQuerySpmByKwIdBody.getList().size() > 0) {
                    // Uses the id saved at tap time, not kwId, which a later tap may have changed.
                    String spmKwId = spmkwId;
                    Bundle spmBundle = new Bundle();
                    spmBundle.putString("keyword", spmTitle);
                    spmBundle.putString("kwId", spmKwId);
                    spmBundle.putSerializable("spm", bn_SpmQuerySpmByKwIdBody);
                    // The screen title is keyword, which saveSearchHistory set to the tapped
                    // symptom's word unless an edit has changed it since.
                    Intent itSpm = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchSpm.class.getName(), keyword, spmBundle);
                    startActivity(itSpm);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("搜索到的内容名称", keyword);
                    if ("home".equals(fromPage)) {
                        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_index_css, map);
                    } else if ("zc".equals(fromPage)) {
                        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_zc_css, map);
                    } else if ("yp".equals(fromPage)) {
                        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_yp_css, map);
                    } else if ("jb".equals(fromPage)) {
                        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_jb_css, map);
                    } else if ("zz".equals(fromPage)) {
                        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_zz_css, map);
                    }
                } else {
                    // A successful reply with no entries shows a message instead of opening a
                    // screen.
                    ToastUtil.toast(getActivity(), getString(R.string.symptom_null));
                }
            }
        }
    }

    public void onEventMainThread(ET_SearchDB result) {
    }

    @Override
    public void onEventMainThread(ET_HttpError et) {
        if (et.taskId == ET_Search.TASKID_HOTSEARCH) {

        } else if (et.taskId == ET_Search.TASKID_SEARCHKEYWORD) {

        }
    }

    /**
     * Rebuilds the hot-word chips; removeAllViews runs first so repeated calls do not stack
     * duplicates.
     */
    void showHotSearch() {
        ll_hot_search.setVisibility(View.VISIBLE);
        ll_all_data.setVisibility(View.GONE);
        fixlayout_hot_search.removeAllViews();
        // The same hint order as handleSearchWordBody, but with a different fixed string when the
        // server gives none.
        String hintMsg = hotSearchBody.getSearchHintMsg();
        if (!TextUtils.isEmpty(hintMsg)) {
            searchEt.setHint(hintMsg);
            hotSearchTmp = hintMsg;
        } else if (!isFromMain) {
            /**
             * 如果药房不显示提示文字,默认显示商品或者症状
             */
            searchEt.setHint(R.string.search_quick_check_all_text);
        }
        List<BN_ConfigInfoSearchWordBodyWords> searchWordBodyWords = this.hotSearchBody.getSearchWords();
        if (searchWordBodyWords != null && searchWordBodyWords.size() > 0) {
            // Each word gets its own inflated chip; tapping it fills the box, which runs a search
            // through onTextChanged, then hides the keyboard.
            for (int i = 0; i < searchWordBodyWords.size(); i++) {
                View mView = LayoutInflater.from(getActivity()).inflate(R.layout.item_hot_search, null);
                final TextView tv_hot_search = (TextView) mView.findViewById(R.id.tv_hot_search);
                tv_hot_search.setText(searchWordBodyWords.get(i).getWord());
                tv_hot_search.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        searchEt.setText(tv_hot_search.getText().toString());
                        searchEt.setSelection(tv_hot_search.getText().toString().length());

                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        if (imm != null && imm.isActive()) {
                            imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
                        }
                    }
                });

                fixlayout_hot_search.addView(mView);
            }
        }
    }

    /**
     * Resets the panels to the results layout before deciding what to show.
     */
    void showSearchData() {
        ll_hot_search.setVisibility(View.GONE);
        ll_search_history.setVisibility(View.GONE);
        ll_all_data.setVisibility(View.VISIBLE);
        ll_product.setVisibility(View.VISIBLE);
        ll_disease.setVisibility(View.VISIBLE);
        ll_symptom.setVisibility(View.VISIBLE);
        // With empty text, this restores the hot-word and history panels and returns without
        // reading the last reply.
        if (TextUtils.isEmpty(keyword)) {
            scrollView.setVisibility(View.VISIBLE);
            ll_no_search_result.setVisibility(View.GONE);
            if (hotSearchBody != null) {
                ll_all_data.setVisibility(View.GONE);
                if (hotSearchBody.getSearchWords() != null && hotSearchBody.getSearchWords().size() > 0) {
                    ll_hot_search.setVisibility(View.VISIBLE);
                } else {
                    ll_hot_search.setVisibility(View.GONE);
                }
                ll_search_history.setVisibility(View.VISIBLE);
                readHistory();
            } else {
                getHotSearch();
            }
            return;
        }
        // The reply list is read by position: 0 product, 1 disease, 2 symptom, 3 branch, so it
        // must hold at least four groups in that order.
        boolean isShowProduct = bn_SearchKeywordBody.getList().get(0).getResultCount() > 0 ? true : false;
        boolean isShowDisease = bn_SearchKeywordBody.getList().get(1).getResultCount() > 0 ? true : false;
        boolean isShowSymptom = bn_SearchKeywordBody.getList().get(2).getResultCount() > 0 ? true : false;
        boolean isShowBranch = bn_SearchKeywordBody.getList().get(3).getResultCount() > 0 ? true : false;
        // Branch results count only from the main screen. Example: counts 0, 0, 0, 5 show the
        // no-result panel when isFromMain is false, but show just the branch group when it is
        // true.
        if ((isFromMain && (isShowBranch || isShowDisease || isShowProduct || isShowSymptom))
                || (!isFromMain && (isShowDisease || isShowProduct || isShowSymptom))) {
            scrollView.setVisibility(View.VISIBLE);
            ll_no_search_result.setVisibility(View.GONE);
            // Titles and counts are filled for every group, even those hidden just below.
            tv_product_title.setText(String.format(getString(R.string.search_product_title), keyword));
            tv_product_count.setText(String.format(getString(R.string.search_count_title), bn_SearchKeywordBody.getList()
                    .get(0).getResultCount()));
            if (isShowProduct) {
                ll_product.setVisibility(View.VISIBLE);
                listview_product.setVisibility(View.VISIBLE);
                adapterSearchProduct.setDatas(bn_SearchKeywordBody.getList().get(0).getKeywords());
            } else {
                ll_product.setVisibility(View.GONE);
            }
            tv_disease_title.setText(String.format(getString(R.string.search_disease_title), keyword));
            tv_disease_count.setText(String.format(getString(R.string.search_count_title), bn_SearchKeywordBody.getList()
                    .get(1).getResultCount()));
            if (isShowDisease) {
                ll_disease.setVisibility(View.VISIBLE);
                listview_disease.setVisibility(View.VISIBLE);
                adapterSearchDisease.setDatas(bn_SearchKeywordBody.getList().get(1).getKeywords());
            } else {
                ll_disease.setVisibility(View.GONE);
            }
            tv_symptom_title.setText(String.format(getString(R.string.search_symptom_title), keyword));
            tv_symptom_count.setText(String.format(getString(R.string.search_count_title), bn_SearchKeywordBody.getList()
                    .get(2).getResultCount()));
            if (isShowSymptom) {
                ll_symptom.setVisibility(View.VISIBLE);
                listview_symptom.setVisibility(View.VISIBLE);
                adapterSearchSymptom.setDatas(bn_SearchKeywordBody.getList().get(2).getKeywords());
            } else {
                ll_symptom.setVisibility(View.GONE);
            }
            tv_branch_title.setText(String.format(getString(R.string.search_branch_title), keyword));
            tv_branch_count.setText(String.format(getString(R.string.search_count_title), bn_SearchKeywordBody.getList()
                    .get(3).getResultCount()));
            // The branch group needs both results and the main-screen flag.
            if (isShowBranch && isFromMain) {
                ll_branch.setVisibility(View.VISIBLE);
                listview_branch.setVisibility(View.VISIBLE);
                adapterSearchBranch.setDatas(bn_SearchKeywordBody.getList().get(3).getKeywords());
            } else {
                ll_branch.setVisibility(View.GONE);
            }
        } else {
            // The whole scroll area is hidden, so hot words and history are hidden as well.
            scrollView.setVisibility(View.GONE);
            ll_no_search_result.setVisibility(View.VISIBLE);
        }
    }
}
