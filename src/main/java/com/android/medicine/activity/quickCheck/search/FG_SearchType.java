/*
 * Search-as-you-type within one category chosen by the "type" argument: 0 drugs, 1 diseases, 2
 * symptoms, 3 pharmacies. Every text change clears the list, resets to page 1 and calls load(),
 * which sends a keyword request (types 0–2) or a pharmacy request (type 3). Answers arrive through
 * the event bus, and isOldAnswer, using isLoading and the stored hm_GetSearchKeywords or
 * hm_SearchBranch request, drops answers that no longer match and asks again. Tapping a row opens
 * a product list, a disease list or pharmacy details. For symptoms, a tap first requests symptom
 * data and opens FG_SearchSpm only when that answer arrives.
 */
package com.android.medicine.activity.quickCheck.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.nearbypharmacy.FG_PharmacyDetail;
import com.android.medicine.activity.quickCheck.searchNR.AD_SearchDiseaseNR;
import com.android.medicine.activity.quickCheck.searchNR.AD_SearchProblemNR;
import com.android.medicine.activity.quickCheck.searchNR.AD_SearchProductNR;
import com.android.medicine.activity.quickCheck.searchNR.AD_SearchSymptomNR;
import com.android.medicine.api.API_Drug;
import com.android.medicine.bean.quickCheck.search.BN_GetSearchKeywordsBody;
import com.android.medicine.bean.quickCheck.search.BN_GetSearchKeywordsBodyData;
import com.android.medicine.bean.quickCheck.search.BN_SearchBranchBody;
import com.android.medicine.bean.quickCheck.search.BN_SearchBranchBodyBranch;
import com.android.medicine.bean.quickCheck.search.BN_SpmQuerySpmByKwIdBody;
import com.android.medicine.bean.quickCheck.search.ET_SearchType;
import com.android.medicine.bean.quickCheck.search.ET_SearchTypeDB;
import com.android.medicine.bean.quickCheck.search.HM_GetSearchKeywords;
import com.android.medicine.bean.quickCheck.search.HM_SearchBranch;
import com.android.medicine.bean.quickCheck.search.HM_SpmQuerySpmByKwId;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_searchtype)
public class FG_SearchType extends FG_MedicineBase implements XListView.IXListViewListener, TextWatcher {
    @ViewById(R.id.tv_search_type_title)
    TextView tv_search_type_title;
    String keyword;
    /**
     * Only one of adapter and adapterBranch is created, chosen by type in afterViews; the other
     * stays null.
     */
    AD_RecentSearch adapter = null;
    AD_SearchType adapterBranch = null;
    HM_GetSearchKeywords hm_GetSearchKeywords = null;
    /**
     * Keyword rows from every accepted page, in order; itemClick reads rows from here for types
     * 0–2.
     */
    List<BN_GetSearchKeywordsBodyData> datas = new ArrayList<BN_GetSearchKeywordsBodyData>();

    HM_SearchBranch hm_SearchBranch = null;
    List<BN_SearchBranchBodyBranch> branchs = new ArrayList<BN_SearchBranchBodyBranch>();
    @ViewById(R.id.search_et)
    ClearEditText searchEt;

    private AD_SearchProductNR adapterSearchProduct;
    private AD_SearchDiseaseNR adapterSearchDisease;
    private AD_SearchSymptomNR adapterSearchSymptom;
    private AD_SearchProblemNR adapterSearchAsk;

    /**
     * Read from the arguments. The arguments must also carry a keyword, because afterViews calls
     * keyword.length().
     */
    private int type;
    @ViewById(R.id.listview_search_type)
    XListView listview_search_type;
    /**
     * Next page to request. It is reset to 1 on each text change and grows only when an answer is
     * accepted.
     */
    private int currPage = 1;
    private int pageSize = 20;
    // One page request at a time: hm_GetSearchKeywords or hm_SearchBranch holds the one in flight.
    private boolean isLoading = false;
    /**
     * spmkwId and spmTitle keep the tapped symptom row until its TASKID_SPMBYKWID answer arrives;
     * spmPage is never changed from 1.
     */
    String spmkwId;
    private String spmTitle;
    private int spmPage = 1;
    String province;
    String city;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        hideActionBar();
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            keyword = bundle.getString("keyword");
        }

        // The location is read once at creation and sent with every pharmacy search.
        province = Util_Location.getHttpReqLocation(getActivity()).getProvinceName();
        city = Util_Location.getHttpReqLocation(getActivity()).getCityName();

        // The keyboard starts hidden, and the window resizes around it when it opens.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @AfterViews
    void afterViews() {
        adapterSearchProduct = new AD_SearchProductNR(getActivity());
        adapterSearchDisease = new AD_SearchDiseaseNR(getActivity());
        adapterSearchSymptom = new AD_SearchSymptomNR(getActivity());
        adapterSearchAsk = new AD_SearchProblemNR(getActivity());
        setTitle();
        searchEt.addTextChangedListener(this);

        listview_search_type.setPullRefreshEnable(false);
        listview_search_type.setPullLoadEnable(true);
        listview_search_type.setAutoLoadEnable(true);
        listview_search_type.setXListViewListener(this);
        listview_search_type.setNoMoreData(false);
        if (type == 3) {
            adapterBranch = new AD_SearchType(getActivity());
            listview_search_type.setAdapter(adapterBranch);
        } else {
            adapter = new AD_RecentSearch(getActivity());
            listview_search_type.setAdapter(adapter);
        }
        // The adapters must exist before this setText, because it triggers onTextChanged, which
        // clears the list, sets currPage to 1 and calls load(): the first page is asked once.
        searchEt.setText(keyword);
        // Puts the cursor at the end of the prefilled text.
        searchEt.setSelection(keyword.length());

    }

    /**
     * The title is the keyword plus a category suffix; an unknown type leaves the title unchanged.
     */
    void setTitle() {
        switch (type) {
            case 0:
                tv_search_type_title.setText(keyword + "相关药品");
                break;
            case 1:
                tv_search_type_title.setText(keyword + "相关疾病");
                break;
            case 2:
                tv_search_type_title.setText(keyword + "相关症状");
                break;
            case 3:
                tv_search_type_title.setText(keyword + "相关药房");
                break;
            default:
                break;
        }
    }

    void load() {
        // An empty keyword or no network sends nothing, so clearing the text leaves the list
        // empty. Nor is anything sent while a page request is in flight.
        if (!TextUtils.isEmpty(keyword) && NetworkUtils.isNetworkAvaiable(getActivity()) && !isLoading) {
            isLoading = true;
            // Types 0–2 send type as the category of a keyword request; type 3 sends a pharmacy
            // search with province and city instead.
            if (type != 3) {
                hm_GetSearchKeywords = new HM_GetSearchKeywords(keyword, type, currPage, pageSize);
                API_Drug.getSearchKeywords(hm_GetSearchKeywords, getActivity());
            } else {
                hm_SearchBranch = new HM_SearchBranch(keyword, province, city, currPage, pageSize);
                API_Drug.searchBranch(hm_SearchBranch, getActivity());
            }
        }

    }

    @Click(R.id.cancel_btn)
    void click(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @ItemClick(R.id.listview_search_type)
    void itemClick(int position) {
        // Without network, taps do nothing.
        if (!Utils_Net.isNetWorkAvailable(getActivity())) {
            return;
        }
        switch (type) {
            case 0:
                // The list position is one more than the data index, so position 1 reads
                // datas.get(0); cases 1–3 shift the same way.
                String productKwId = datas.get(position - 1).getGswId();
                Bundle bundle = new Bundle();
                bundle.putString("keyword", keyword);
                bundle.putString("kwId", productKwId);
                // FG_SearchProductList reads "keyword" and "kwId" from its activity's intent.
                Intent itProduct = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchProductList.class.getName(), "", bundle);
                startActivity(itProduct);
                break;

            case 1:
                String diseaseKwId = datas.get(position - 1).getGswId();
                Bundle diseaseBundle = new Bundle();
                diseaseBundle.putString("keyword", keyword);
                diseaseBundle.putString("kwId", diseaseKwId);
                Intent itDisease = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchDisease.class.getName(), "", diseaseBundle);
                startActivity(itDisease);
                break;
            case 2:
                spmTitle = datas.get(position - 1).getGswCname();
                spmkwId = datas.get(position - 1).getGswId();

                // This request does not touch isLoading. Its answer comes back as TASKID_SPMBYKWID
                // in onEventMainThread, which decides whether to open FG_SearchSpm.
                API_Drug.spmByKwId(getActivity(), new HM_SpmQuerySpmByKwId(spmkwId, spmPage, pageSize, FG_MedicineBase.TOKEN, 0));

                break;
            case 3:
                Bundle bundleBranch = new Bundle();
                // The pharmacy detail screen gets the branch id under the key "group_id".
                bundleBranch.putString("group_id", branchs.get(position - 1).getBranchId());
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                        FG_PharmacyDetail.class.getName(), "药房详情", bundleBranch);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    public void onEventMainThread(ET_SearchType result) {
        // Every answer first stops the list's loading footer. Example: the user types "a", then
        // "ab" while page 1 of "a" is in flight; load() is skipped because isLoading is true. When
        // "a" answers, isOldAnswer sees "ab", sends page 1 of "ab" and the rows for "a" are
        // dropped.
        listview_search_type.loadFinish();
        if (result.taskId == ET_SearchType.TASKID_DRUG_BY_KEYWORD) {// 关键字查询
            BN_GetSearchKeywordsBody bn_GetSearchKeywordsBodyTmp = (BN_GetSearchKeywordsBody) result.httpResponse;

            if (!isOldAnswer() && bn_GetSearchKeywordsBodyTmp.apiStatus == 0) {
                currPage++;
                datas.addAll(bn_GetSearchKeywordsBodyTmp.getList());
                adapter.setDatas(datas);
                // The end is reached when the loaded count equals totalRecords. Example: with 45
                // records and pageSize 20, pages 1 to 3 bring datas to 45.
                if (datas.size() == bn_GetSearchKeywordsBodyTmp.totalRecords) {
                    listview_search_type.setNoMoreData(true);
                }

            }
        } else if (result.taskId == ET_SearchType.TASKID_BRANCH_BY_KEYWORD) {// 药房关键字查询
            BN_SearchBranchBody bn_SearchBranchBodyTmp = (BN_SearchBranchBody) result.httpResponse;

            if (!isOldAnswer() && bn_SearchBranchBodyTmp.apiStatus == 0) {
                currPage++;
                branchs.addAll(bn_SearchBranchBodyTmp.getList());
                adapterBranch.setDatas(branchs);
                // Pharmacy answers give no total, so a page shorter than pageSize marks the end.
                // Example: pages of 20, 20 and 7 rows stop after the third.
                if (bn_SearchBranchBodyTmp.getList().size() < pageSize) {
                    listview_search_type.setNoMoreData(true);
                }

            }
        } else if (result.taskId == ET_SearchType.TASKID_SPMBYKWID) {// 症状搜索
            // Symptom answers skip the stale check. A non-empty list is passed as "spm", with the
            // stored row title as "keyword", which FG_SearchSpm reads; an empty list only shows a
            // toast.
            BN_SpmQuerySpmByKwIdBody bn_SpmQuerySpmByKwIdBody = (BN_SpmQuerySpmByKwIdBody) result.httpResponse;
            if (bn_SpmQuerySpmByKwIdBody.getApiStatus() == 0) {
                if (bn_SpmQuerySpmByKwIdBody.getList().size() > 0) {
                    String spmKwId = spmkwId;
                    Bundle spmBundle = new Bundle();
                    spmBundle.putString("keyword", spmTitle);
                    spmBundle.putString("kwId", spmKwId);
                    spmBundle.putSerializable("spm", bn_SpmQuerySpmByKwIdBody);
                    Intent itSpm = AC_ContainFGBase.createAnotationIntent(
                            getActivity(), FG_SearchSpm.class.getName(), keyword, spmBundle);
                    startActivity(itSpm);
                } else {
                    ToastUtil.toast(getActivity(), getString(R.string.symptom_null));
                }
            }
        }
    }

    /**
     * These events append rows without moving currPage, clearing isLoading or running the stale
     * check; a null response is ignored.
     */
    public void onEventMainThread(ET_SearchTypeDB result) {
        if (result.httpResponse == null) {
            return;
        }
        if (result.taskId == ET_SearchType.TASKID_DRUG_BY_KEYWORD) {// 关键字查询
            BN_GetSearchKeywordsBody bn_GetSearchKeywordsBodyTmp = (BN_GetSearchKeywordsBody) result.httpResponse;

            if (bn_GetSearchKeywordsBodyTmp.apiStatus == 0) {
                datas.addAll(bn_GetSearchKeywordsBodyTmp.getList());
                adapter.setDatas(datas);
            }
        } else if (result.taskId == ET_SearchType.TASKID_BRANCH_BY_KEYWORD) {// 药房关键字查询
            BN_SearchBranchBody bn_SearchBranchBodyTmp = (BN_SearchBranchBody) result.httpResponse;

            if (bn_SearchBranchBodyTmp.apiStatus == 0) {
                branchs.addAll(bn_SearchBranchBodyTmp.getList());
                adapterBranch.setDatas(branchs);
            }
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError et) {
        // A failed page request still ends the one in flight through isOldAnswer. That re-sends if
        // the keyword or page has changed; otherwise the same page stays next for load-more.
        // Errors from other tasks are ignored here.
        if (et.taskId == ET_SearchType.TASKID_DRUG_BY_KEYWORD) {
            isOldAnswer();
            listview_search_type.loadFinish();
        } else if (et.taskId == ET_SearchType.TASKID_BRANCH_BY_KEYWORD) {
            isOldAnswer();
            listview_search_type.loadFinish();
        }
    }

    /**
     * Ends the page request in flight. True when it asked for another keyword or page than the
     * list now shows; that page of the current text is then asked for.
     */
    private boolean isOldAnswer() {
        isLoading = false;
        // The stored request is compared with the current text and page. Example: page 2 of "ab"
        // is in flight, and the user deletes and retypes "ab". The keyword matches, but currPage
        // is 1, not 2, so page 1 is asked for and the page 2 rows are dropped.
        if (type != 3 ? keyword.equals(hm_GetSearchKeywords.keyword) && currPage == hm_GetSearchKeywords.currPage
                : keyword.equals(hm_SearchBranch.keyword) && currPage == hm_SearchBranch.currPage) {
            return false;
        }
        // isLoading is already false here, so load() can send; it still sends nothing for an empty
        // keyword or with no network.
        load();
        return true;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Asks for currPage, subject to the same checks in load().
        load();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    /**
     * Each text change clears the shown results, resets to page 1, updates the title and asks for
     * the first page, once a page request in flight has ended. Answers to earlier keywords are
     * dropped.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The list is cleared and reset before load(), so the next accepted page lands on an empty
        // list.
        if (type == 3) {
            branchs.clear();
            adapterBranch.notifyDataSetChanged();
        } else {
            datas.clear();
            adapter.notifyDataSetChanged();
        }
        currPage = 1;
        listview_search_type.setNoMoreData(false);
        keyword = searchEt.getText().toString();
        setTitle();
        load();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
