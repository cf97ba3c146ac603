/*
 * Lets the user pick a drug by keyword. An empty search box shows locally saved history entries of
 * type 4, while typed text sends a keyword request on each change and lists the returned matches
 * in the same list and adapter. Tapping an entry saves it to history if its kwId is new, then
 * opens FG_ImSearchProductList with its keyword and kwId. That screen posts the string
 * "im_search_drug_result" once a product is chosen, and this fragment finishes on it, so both
 * screens close together. The keyword field is shared by the text handler and the response handler
 * and decides whether a reply is shown or history is restored.
 */
package com.android.medicine.activity.quickCheck.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.barcodescanner.FG_Scan;
import com.android.medicine.api.API_Drug;
import com.android.medicine.bean.quickCheck.search.BN_GetSearchKeywords;
import com.android.medicine.bean.quickCheck.search.BN_GetSearchKeywordsBodyData;
import com.android.medicine.bean.quickCheck.search.HM_GetSearchKeywords;
import com.android.medicine.db.queryBykwId.BN_GetSearchKeywordsBodyDataDaoInfc;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 从医用词库查询药品
 */
@SuppressWarnings("ResourceType")
@EFragment(R.layout.fg_im_drug_search)
public class FG_ImDrugSearch extends FG_MedicineBase implements View.OnTouchListener {
    @ViewById(R.id.search_et)
    EditText searchEt;//输入的关键字
    @ViewById(R.id.cancel_btn)
    Button cancel_btn;//取消
    @ViewById(R.id.search_listview)
    ListView searchListView;//查询listview
    @ViewById(R.id.clear_history_layout)
    RelativeLayout clear_history_layout;//清除历史搜索记录
    @ViewById(R.id.no_search_record)
    RelativeLayout no_search_record;
    @ViewById(R.id.lately_search)
    RelativeLayout lately_search;
    @ViewById(R.id.no_history_record)
    RelativeLayout no_history_record;//没有历史记录

    @ViewById(R.id.scanner)
    ImageView scanner;//扫一扫
    @StringRes
    String fg_scan_title;

    /**
     * Backs the single list for both history rows and keyword results; setDatas swaps which set it
     * shows.
     */
    private AD_RecentSearch searchAdapter;//历史搜索适配器
    private String keyword = "";//搜索关键词
    /**
     * Id of the tapped entry, set in search_listview and cleared again once the product list is
     * opened.
     */
    private String kwId;
    /**
     * Rows of history type 4 from the local database; the query may give null, which readHistory
     * treats like an empty list.
     */
    private List<BN_GetSearchKeywordsBodyData> historySearchDatas = new ArrayList<BN_GetSearchKeywordsBodyData>();//本地查询的历史记录
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the base class for event-bus delivery, which the onEventMainThread handlers below
        // depend on.
        setNeedEventBus(true);
        hideActionBar();
        searchAdapter = new AD_RecentSearch(getActivity());
    }

    @AfterViews
    void afterView() {
        searchListView.setAdapter(searchAdapter);
        // Chooses the first view from text already in the box: history when it is empty, otherwise
        // a keyword request.
        handlerProductSearch();
    }

    @Click({R.id.cancel_btn, R.id.scanner, R.id.clear_history_layout})
    void click(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                getActivity().finish();
                break;
            case R.id.scanner:
                Bundle bundle = new Bundle();
                // Tags the scanner screen with where it was opened from.
                bundle.putString("from", "FG_ImDrugSearch");
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Scan.class.getName(),
                        getString(R.string.fg_scan_title), bundle);
                startActivity(intent);
                break;
            case R.id.clear_history_layout://清除全部查询记录
                // Removes every saved row of type 4 and empties the list in memory; readHistory
                // then finds nothing, so it hides the list and clear button and shows
                // no_search_record.
                BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().delete(getActivity(), 4);
                historySearchDatas = new ArrayList<BN_GetSearchKeywordsBodyData>();
                searchAdapter.setDatas(historySearchDatas);
                searchAdapter.notifyDataSetChanged();
                readHistory();
                break;
            default:
                break;
        }
    }

    @TextChange(R.id.search_et)
    void textChange(CharSequence s) {
        // Runs on every edit, so each keystroke that leaves text sends a new request, while an
        // empty box goes back to history with no network call.
        keyword = s.toString();
        if (TextUtils.isEmpty(keyword)) {//搜索框的情况为空
            readHistory();
        } else {
            // Hides the empty-state views and clear button and keeps the list visible while the
            // reply is pending.
            no_history_record.setVisibility(View.GONE);
            no_search_record.setVisibility(View.GONE);
            clear_history_layout.setVisibility(View.GONE);
            searchListView.setVisibility(View.VISIBLE);
            // With no network nothing is sent and the list keeps its current rows.
            if (NetworkUtils.isNetworkAvaiable(getActivity()))
                API_Drug.getSearchKeywords(new HM_GetSearchKeywords(keyword, 0, 1, 100));
        }
    }

    @ItemClick(R.id.search_listview)
    public void search_listview(int position) {
        // getTs() is the adapter's current list, so the row may be a history entry or a search
        // result; position indexes it directly.
        BN_GetSearchKeywordsBodyData searchBean = searchAdapter.getTs().get(position);
        keyword = searchBean.getGswCname();
        kwId = searchBean.getGswId();
        /**点击一次保存为历史记录**/
        BN_GetSearchKeywordsBodyData k = new BN_GetSearchKeywordsBodyData(kwId, keyword, 4);
        // Deduplicates by kwId: tapping the same entry twice leaves one saved history row.
        boolean isSaved = BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().isSaved(getActivity(), kwId);
        if (!isSaved) {//查询数据库是否已经存过同一个
            BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().save(getActivity(), k);
        }
        String productKwId = kwId;
        Bundle bundle = new Bundle();
        // FG_ImSearchProductList reads these two keys back from its intent extras.
        bundle.putString("keyword", keyword);
        bundle.putString("kwId", productKwId);
        Intent itProduct = AC_ContainFGBase.createAnotationIntent(getActivity(),
                FG_ImSearchProductList.class.getName(), getString(R.string.add_drug_list), bundle);
        startActivity(itProduct);
        /**从列表跳转到产品列表列表清空关键字**/
        keyword = "";
        kwId = "";
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard on any touch of the list; returning false lets the list still scroll
        // and handle item clicks.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        return false;
    }

    private void handlerProductSearch() {
        // Trimmed here, unlike in textChange, so a box holding only spaces counts as empty and
        // shows history.
        keyword = searchEt.getText().toString().trim();
        searchListView.setOnTouchListener(this);
        if (!TextUtils.isEmpty(keyword)) {
            /**网络查询数据**/
            if (NetworkUtils.isNetworkAvaiable(getActivity()))
                API_Drug.getSearchKeywords(new HM_GetSearchKeywords(keyword, 0, 1, 100));
        } else {
            readHistory();
        }
    }

    /**
     * Reloads history from the database on each call and switches the views: with rows it shows
     * the list, lately_search and the clear button; with none or null it hides them and shows
     * no_search_record.
     */
    private void readHistory() {
        /**查询本地历史记录*/
        historySearchDatas = BN_GetSearchKeywordsBodyDataDaoInfc.getInstance()
                .queryKeywordsByType(getActivity(), 4);
        /**底部的历史记录和搜索提示**/
        if (historySearchDatas != null && historySearchDatas.size() > 0) {
            no_history_record.setVisibility(View.GONE);
            no_search_record.setVisibility(View.GONE);
            lately_search.setVisibility(View.VISIBLE);
            searchListView.setVisibility(View.VISIBLE);
            searchAdapter.setDatas(historySearchDatas);
            searchAdapter.notifyDataSetChanged();
            //有数据显示
            if (clear_history_layout.getVisibility() == View.GONE) {
                clear_history_layout.setVisibility(View.VISIBLE);
            }
        } else {
            lately_search.setVisibility(View.GONE);
            no_search_record.setVisibility(View.VISIBLE);
            no_history_record.setVisibility(View.GONE);
            searchListView.setVisibility(View.GONE);
            //无数据隐藏
            if (clear_history_layout.getVisibility() == View.VISIBLE) {
                clear_history_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles keyword replies. A request goes out on each keystroke, so a reply can arrive after
     * the box was cleared; checking keyword first keeps such a reply from replacing the history
     * view.
     */
    public void onEventMainThread(BN_GetSearchKeywords response) {
        DebugLog.e("onEventMainThread keyword:" + response.toString());
        if (TextUtils.isEmpty(keyword)) {//搜索框的情况为空
            readHistory();
        } else {
            // A non-zero resultCode changes nothing on screen; a non-zero apiStatus only shows the
            // server's message.
            if (response.getResultCode() == 0) {
                if (response.getBody().getApiStatus() == 0) {
                    clear_history_layout.setVisibility(View.GONE);
                    no_history_record.setVisibility(View.GONE);
                    lately_search.setVisibility(View.GONE);
                    if (response.getBody().getList().size() > 0) {
                        no_search_record.setVisibility(View.GONE);
                        searchListView.setVisibility(View.VISIBLE);
                        searchAdapter.setDatas(response.getBody().getList());
                    } else {
                        // An empty result hides the list and shows no_history_record, while
                        // readHistory uses no_search_record for empty history.
                        searchListView.setVisibility(View.GONE);
                        no_history_record.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
                }
            }
        }
    }

    public void onEventMainThread(String response) {
        // Posted by FG_ImSearchProductList after a product is chosen; any other string is ignored.
        if (response.equals("im_search_drug_result")) {
            getActivity().finish();
        }
    }
}
