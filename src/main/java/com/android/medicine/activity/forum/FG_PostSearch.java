/*
 * Runs a post search screen where the search box, hot-keyword chips and stored history entries all
 * lead into a paged server search whose results fill a load-more list. The `searchKeyword` field
 * is kept current by the text-change listener and is what `requestData` sends. The `page` field
 * holds the next page to fetch, and only the result handler advances it. Results and errors come
 * back through the `onEventMainThread` handlers, which match on `taskId` to tell a post search
 * from a hot-word request. The visibility helpers switch the screen between the idle panels (hot
 * words and history) and the result panels (list or empty notice).
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.quickCheck.searchNew.AD_History_Search;
import com.android.medicine.api.API_Circle;
import com.android.medicine.api.API_Search;
import com.android.medicine.bean.home.forum.BN_PostSearch;
import com.android.medicine.bean.home.forum.BN_PostSearchListVo;
import com.android.medicine.bean.home.forum.BN_Posts;
import com.android.medicine.bean.home.forum.ET_Circle;
import com.android.medicine.bean.home.forum.HM_PostSearch;
import com.android.medicine.bean.quickCheck.search.BN_HotKeyListVo;
import com.android.medicine.bean.quickCheck.search.BN_HotKeyVo;
import com.android.medicine.bean.quickCheck.search.HM_HotKeyRequest;
import com.android.medicine.db.searchKeywordYX.BN_SearchKeyWordYX;
import com.android.medicine.db.searchKeywordYX.BN_SearchKeyWordYXDaoInfc;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.FixGridLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_String;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.medicineCommon.xpull2refresh.XListView.IXListViewListener;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * 帖子搜索
 *
 */
@EFragment(R.layout.fg_post_search)
public class FG_PostSearch extends FG_MedicineBase implements OnClickListener, IXListViewListener {

    @ViewById(R.id.lv_search_result)
    XListView lv_search_result;
    @ViewById(R.id.search_et)
    ClearEditText searchEt;
    @ViewById(R.id.cancel_btn)
    Button cancelBtn;
    @ViewById(R.id.ll_hot_search)
    LinearLayout ll_hot_search;
    @ViewById(R.id.fixlayout_hot_search)
    FixGridLayout fixlayout_hot_search;
    @ViewById(R.id.ll_search_history)
    LinearLayout ll_search_history;
    @ViewById(R.id.lv_history)
    ListView lv_history;
    @ViewById(R.id.tv_clear_history)
    TextView tv_clear_history;
    @ViewById(R.id.ll_no_search_result)
    LinearLayout ll_no_search_result;
    @ViewById(R.id.ll_no_search_history)
    LinearLayout ll_no_search_history;


    /**
     * Next page number to request; reset to 1 for a new search and increased by one after each
     * successful response.
     */
    private int page = 1;
    private int pageSize = 10;
    private AD_Posts postsAdapter;
    /**
     * Accumulates all loaded pages; the same list is handed to `postsAdapter` after every
     * response.
     */
    private List<BN_Posts> searchResult = new ArrayList<BN_Posts>();
    private AD_History_Search historyAdapter;
    private List<BN_SearchKeyWordYX> historySearchDatas = new ArrayList<BN_SearchKeyWordYX>();
    /**
     * Filtered text of the search box, updated on every text change, including changes made by
     * `setText`.
     */
    private String searchKeyword = "";
    private boolean isListviewSearchHistoryClick = false;
    private boolean isClickHotKey = false;
    private List<BN_HotKeyVo> hotKeys = new ArrayList<BN_HotKeyVo>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {

        initSearchListView();
        historyAdapter = new AD_History_Search(getActivity());
        lv_history.setAdapter(historyAdapter);
        cancelBtn.setOnClickListener(this);
        tv_clear_history.setOnClickListener(this);
        ll_hot_search.setVisibility(View.VISIBLE);
        ll_hot_search.setVisibility(View.VISIBLE);
        lv_search_result.setVisibility(View.GONE);
        // Picks between the history list and the empty-history notice before hot words arrive.
        readHistory();
        initSearchResultAdapter();
        // Hot words load asynchronously; their chips are built later in the
        // `TASKID_POST_SEARCH_HOT` branch of the result handler.
        getHotSearch();
    }

    @EditorAction(R.id.search_et)
    void editorAction(TextView v, int actionId, KeyEvent event) {

        // Only the keyboard's search action triggers a search; other editor actions are ignored.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //搜索关键字过滤
            String keyword = Utils_String.StringFilter(searchEt.getText().toString());
            // Input that filters down to nothing is neither saved to history nor searched.
            if (!TextUtils.isEmpty(keyword)) {
                saveSearchHistory(keyword);
                displaySearchResult(true);
                statisticsInterface("", searchEt.getText().toString().trim(), "post_search", TOKEN,
                        false);
                // Sends `searchKeyword`, which the text-change listener has already set to the
                // same filtered text as `keyword`.
                requestData(true);
            }
        }
    }

    @TextChange(R.id.search_et)
    void textChange(CharSequence s) {

        // Clearing the box, whether by typing or by the cancel button's `setText("")`, returns the
        // screen to the hot-word and history panels.
        searchKeyword = Utils_String.StringFilter(s.toString());
        if (TextUtils.isEmpty(searchKeyword)) {
            displaySearchResult(false);
        }

    }

    /**
     * Stops the list's load-more footer, whether a request finished or was never sent.
     */
    void finishLoad() {

        lv_search_result.loadFinish();
    }

    /**
     * 请求网络数据接口调用
     *
     * @param isInit  boolean  true为初始化
     */
    private void requestData(boolean isInit) {

        // A new search starts again from page 1 with an empty result list; a load-more keeps both.
        if (isInit) {
            page = 1;
            searchResult.clear();
        }

        // With a blank keyword or no network, no request is made and only the footer is stopped.
        if (searchKeyword != null && !searchKeyword.trim().isEmpty()&&NetworkUtils.isNetworkAvaiable(getActivity())) {
            //发送数据
            lv_search_result.setNoMoreData(false);
            Utils_Dialog.showProgressDialog(getActivity());
            API_Circle.searchPostByKey(getActivity(),
                    new HM_PostSearch(searchKeyword, page, pageSize));
        } else {
            finishLoad();
        }

    }

    /**
     * item 点击 跳转到帖子详情
     */
    @ItemClick(R.id.lv_search_result)
    void searchResultItemClick(BN_Posts posts) {

        // Opens the detail screen for the tapped post, using that post's id.
        Intent intent = FG_PostsDetail.createIntent(getActivity(), posts.getPostId());
        startActivity(intent);

    }

    @ItemClick(R.id.lv_history)
    void searchHistoryItemClick(int position) {

        isListviewSearchHistoryClick = true;
        hindKeyBoard();
        // `setText` fires the text-change listener, which updates `searchKeyword` before
        // `requestData(true)` reads it.
        searchEt.setText(historySearchDatas.get(position).getKeyWord());
        searchEt.setSelection(historySearchDatas.get(position).getKeyWord().length());
        statisticsInterface("", searchEt.getText().toString().trim(), "post_search", TOKEN, false);
        displaySearchResult(true);
        requestData(true);
    }

    /**
     * 获取热搜词接口
     */
    void getHotSearch() {

        boolean isNetWorkAvailable = Utils_Net.isNetWorkAvailable(getActivity());
        if (isNetWorkAvailable) {
            // Requests hot words for the current city; the response is handled in
            // `onEventMainThread(ET_Circle)`.
            API_Search.hotSearchWord(new HM_HotKeyRequest(currentBranchofCityName, 5), getActivity());
        } else {
            // With no network, the hot-word panel is hidden and no request is sent.
            ll_hot_search.setVisibility(View.GONE);
        }

    }

    /**
     * 显示搜索结果界面
     *
     * @param display
     */
    private void displaySearchResult(boolean display) {

        // `true` hides the idle panels ahead of a search; `false` restores them and refreshes
        // their contents.
        if (display) {
            ll_hot_search.setVisibility(View.GONE);
            ll_search_history.setVisibility(View.GONE);
            ll_no_search_history.setVisibility(View.GONE);
            lv_search_result.setVisibility(View.VISIBLE);
            ll_no_search_result.setVisibility(View.VISIBLE);
        } else {
            ll_hot_search.setVisibility(View.VISIBLE);
            ll_search_history.setVisibility(View.VISIBLE);
            ll_no_search_history.setVisibility(View.VISIBLE);
            lv_search_result.setVisibility(View.GONE);
            ll_no_search_result.setVisibility(View.GONE);
            // Re-reads history and rebuilds the hot-word chips each time the idle panels come
            // back, so keywords saved during the last search show up.
            readHistory();
            displaySearchHotKeyword();
        }

    }

    /**
     * 初始化搜索结果adapter
     */
    void initSearchResultAdapter() {

        postsAdapter = new AD_Posts(getActivity(), 2);
        // The adapter is set once; later pages are passed in through `setDatas` in the result
        // handler.
        lv_search_result.setAdapter(postsAdapter);

    }

    /**
     * 读取搜索历史
     */
    private void readHistory() {

        // The history type value 3 is also used by `saveSearchHistory` and the clear action, so
        // all three act on the same stored set.
        historySearchDatas = BN_SearchKeyWordYXDaoInfc.getInstance().
                queryKeywordsByTypeLimit(getActivity(), 3);
        // A null or empty query result counts as no history.
        if (historySearchDatas != null && historySearchDatas.size() > 0) {
            displaySearchHistory(true);
        } else {
            displaySearchHistory(false);
        }

    }

    /**
     * 初始化搜索结果listview
     */
    void initSearchListView() {

        // Pull-to-refresh is off, which is why `onRefresh` does nothing; more results load only
        // through the footer, and only on demand.
        lv_search_result.setPullRefreshEnable(false);
        lv_search_result.setPullLoadEnable(true);
        lv_search_result.setAutoLoadEnable(false);
        lv_search_result.setXListViewListener(this);
        lv_search_result.setNoMoreData(false);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

        // Continues with the current `page`; for example, after page 1 has loaded, `page` is 2, so
        // this fetches page 2 of the same keyword.
        requestData(false);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cancel_btn: // 取消

                // While results or the no-result notice are shown, cancel resets to the idle
                // panels; otherwise it closes the activity.
                if (lv_search_result.getVisibility() == View.VISIBLE ||
                        ll_no_search_result.getVisibility() == View.VISIBLE) {
                    //编辑时 点击取消
                    lv_search_result.setVisibility(View.GONE);
                    ll_no_search_result.setVisibility(View.GONE);
                    ll_search_history.setVisibility(View.VISIBLE);
                    initData();
                    // Clearing the text also triggers `textChange`, which calls
                    // `displaySearchResult(false)` and restores the hot-word and history panels.
                    searchEt.setText("");
                    historySearchDatas = BN_SearchKeyWordYXDaoInfc.getInstance().
                            queryKeywordsByTypeLimit(getActivity(), 3);
                    historyAdapter.setDatas(historySearchDatas);
                } else {
                    //非编辑点击取消
                    getActivity().finish();
                }
                break;
            case R.id.tv_clear_history: // 清空搜索历史
                // Deletes the stored keywords of this history type, then re-reads so the
                // empty-history notice appears.
                BN_SearchKeyWordYXDaoInfc.getInstance().delete(getActivity(), 3);
                readHistory();
                break;
        }
    }

    /**
     * Resets paging so the next search starts at page 1 with no leftover posts.
     */
    public void initData() {

        searchResult.clear();
        page = 1;
    }

    /**
     * 隐藏键盘
     */
    private void hindKeyBoard() {

        InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only if the input method manager exists and is active.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
        }
    }

    void saveSearchHistory(String keyword) {

        BN_SearchKeyWordYX history =
                new BN_SearchKeyWordYX(keyword, "", "", 0, 3);
        // Skips keywords already stored for this type, so repeating a search adds no duplicate
        // history entry.
        boolean isSaved = BN_SearchKeyWordYXDaoInfc.getInstance().isSavedByType(getActivity(),
                keyword, 3);
        if (!isSaved) {
            //保存
            BN_SearchKeyWordYXDaoInfc.getInstance().save(getActivity(), history);
        }
    }

    /**
     * 展现历史搜索
     *
     * @param hasSearchHistory
     */
    void displaySearchHistory(boolean hasSearchHistory) {

        // The adapter gets the list that `readHistory` just loaded into `historySearchDatas`.
        if (hasSearchHistory) {
            ll_search_history.setVisibility(View.VISIBLE);
            ll_no_search_history.setVisibility(View.GONE);
            historyAdapter.setDatas(historySearchDatas);
        } else {
            ll_search_history.setVisibility(View.GONE);
            ll_no_search_history.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 仅仅展现搜索结果
     *
     * @param hasSearchResult
     */
    void onlyDisplaySearchResult(boolean hasSearchResult) {

        // Called only for the first page of a search: it shows the list when posts exist and the
        // no-result notice otherwise, and keeps the idle panels hidden.
        if (hasSearchResult) {
            ll_no_search_result.setVisibility(View.GONE);
            lv_search_result.setVisibility(View.VISIBLE);
        } else {
            ll_no_search_result.setVisibility(View.VISIBLE);
            lv_search_result.setVisibility(View.GONE);
        }
        ll_hot_search.setVisibility(View.GONE);
        ll_search_history.setVisibility(View.GONE);
        ll_no_search_history.setVisibility(View.GONE);
    }

    /**
     * 展现搜索热词
     */
    void displaySearchHotKeyword() {

        // Without hot words, the chip panel is hidden and its old chips are left as they were.
        if (hotKeys == null || hotKeys.isEmpty()) {
            ll_hot_search.setVisibility(View.GONE);
        } else {
            ll_hot_search.setVisibility(View.VISIBLE);
            ll_search_history.setVisibility(View.VISIBLE);
            lv_search_result.setVisibility(View.GONE);
            // Removes earlier chips first, since this runs again each time the idle panels come
            // back.
            fixlayout_hot_search.removeAllViews();
            int hotKeysSize = hotKeys.size();
            //只取最多10个热词展现
            if (hotKeysSize > 10) {
                hotKeysSize = 10;
            }
            for (int i = 0; i < hotKeysSize; i++) {
                View mView =
                        LayoutInflater.from(getActivity()).inflate(R.layout.item_hot_search, null);
                // Declared final so the click listener can read the chip's own text.
                final TextView tv_hot_search =
                        (TextView) mView.findViewById(R.id.tv_hot_search);
                tv_hot_search.setText(hotKeys.get(i).getKey());
                tv_hot_search.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        isClickHotKey = true;
                        // Setting the text updates `searchKeyword` through the text-change
                        // listener; the keyword is then saved and page 1 is searched.
                        searchEt.setText(tv_hot_search.getText().toString());
                        searchEt.setSelection(tv_hot_search.getText().toString().length());
                        statisticsInterface("", searchEt.getText().toString().trim(),
                                "post_search", TOKEN, false);
                        saveSearchHistory(tv_hot_search.getText().toString());
                        displaySearchResult(true);
                        requestData(true);
                    }
                });
                fixlayout_hot_search.addView(mView);
            }
        }

    }

    public void onEventMainThread(ET_Circle result) {


        // Search results: the dialog and footer are stopped first, and data is applied only when
        // `apiStatus` is 0.
        if (result.taskId == ET_Circle.TASKID_POST_SEARCH) {
            Utils_Dialog.dismissProgressDialog();
            finishLoad();
            BN_PostSearchListVo searchPostsListVo = (BN_PostSearchListVo) result.httpResponse;
            if (searchPostsListVo.apiStatus == 0) {
                // When `page` is 1 this is a new search, so any earlier results are discarded
                // before the new ones are added.
                if (1 == page) {
                    searchResult.clear();
                }
                //这里规定加载最后一页的标准：当返回的帖子列表条数为0时（即postsList为空）
                List<BN_PostSearch> postsList = searchPostsListVo.getPosts();
                // An empty or missing page marks the end of the data; the footer then stops
                // offering more.
                if (postsList == null || postsList.isEmpty()) {
                    lv_search_result.setNoMoreData(true);
                } else {
                    for (BN_PostSearch postSearch : postsList) {
                        // Each search entry is converted into the post type the adapter shows.
                        searchResult.add(BN_PostSearch.valueOf(postSearch));
                    }
                }

                postsAdapter.setDatas(searchResult);
                // Passes the keyword from the response to the adapter for highlighting.
                postsAdapter.setHighLightKey(searchPostsListVo.getKey());
                if (1 == page) {
                    onlyDisplaySearchResult(!searchResult.isEmpty());
                }
                // Advances even when the page was empty; for example, a first response moves
                // `page` from 1 to 2.
                page += 1;
            }
        } else if (ET_Circle.TASKID_POST_SEARCH_HOT == result.taskId) {
            Utils_Dialog.dismissProgressDialog();
            BN_HotKeyListVo searchHotResult = (BN_HotKeyListVo) result.httpResponse;
            // The hot-word list is replaced only on `apiStatus` 0; a missing key list leaves it
            // empty, which hides the chip panel.
            if (searchHotResult.apiStatus == 0) {
                hotKeys.clear();
                if (searchHotResult.getKeys() != null && !searchHotResult.getKeys().isEmpty()) {
                    hotKeys.addAll(searchHotResult.getKeys());
                }
                displaySearchHotKeyword();
            }
        }
    }

    @Override
    //根据不同的错误码，来做分别的处理
    public void onEventMainThread(ET_HttpError result) {

        // For search errors, the dialog and footer are stopped; only the codes read from
        // `errorcode_9001` and `errorcode_9002` show a message, and other codes are silent.
        if (result.taskId == ET_Circle.TASKID_POST_SEARCH) {
            Utils_Dialog.dismissProgressDialog();
            finishLoad();
            if (result.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                ToastUtil.toast(getActivity(), R.string.network_error);
            } else if (result.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                ToastUtil.toast(getActivity(), R.string.server_error);
            }
        } else if (result.taskId == ET_Circle.TASKID_POST_SEARCH_HOT) {
            // Hot-word errors close the dialog and show the same two messages, but leave the chip
            // panel as it is.
            Utils_Dialog.dismissProgressDialog();
            if (result.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                ToastUtil.toast(getActivity(), R.string.network_error);
            } else if (result.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                ToastUtil.toast(getActivity(), R.string.server_error);
            }
        }
    }

}
