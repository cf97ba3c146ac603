/*
 * Shows one category of search results (disease, symptom, medicine or question, chosen by the type
 * argument) as a paged list that refills as the user edits the search text. Each edit resets the
 * page and calls load(), which sends one page request through API_Discover and records it in
 * hm_SearchKeyword. Answers arrive as ET_Discover or ET_HttpError events, where isOldAnswer()
 * compares them with the current keyword and page, drops stale ones and asks again. Accepted pages
 * are appended to the type's row list and handed to its adapter; reaching the list bottom loads
 * the next page, and tapping a row opens its detail screen.
 */
package com.android.medicine.activity.quickCheck.searchNR;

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
import com.android.medicine.activity.quickCheck.disease.FG_DiseaseBrief;
import com.android.medicine.api.API_Discover;
import com.android.medicine.bean.eventtypes.ET_Discover;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchDiseaseBody;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchDiseaseBodyList;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchProblemBody;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchProblemBodyList;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchProductBody;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchProductBodyList;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchSpmBody;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchSpmBodyList;
import com.android.medicine.bean.quickCheck.discover.HM_DiscoverSearchKeyword;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_TimeFormat;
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

/**
 * 通用型的，搜索界面
 *
 */
@EFragment(R.layout.fg_searchtype)
public class FG_SearchTypeNR extends FG_MedicineBase implements
        XListView.IXListViewListener, TextWatcher {
    /**
     * Last answer body for each search type, replaced by every ET_Discover event of that task.
     */
    BN_DiscoverSearchDiseaseBody bn_DiscoverSearchDiseaseBody;

    BN_DiscoverSearchSpmBody bn_DiscoverSearchSpmBody;
    BN_DiscoverSearchProductBody bn_DiscoverSearchProductBody;
    BN_DiscoverSearchProblemBody bn_DiscoverSearchProblemBody;

    /**
     * Rows gathered over every accepted page of the current keyword; onTextChanged empties the
     * active type's list and each accepted page appends to it.
     */
    List<BN_DiscoverSearchDiseaseBodyList> datasDisease = new ArrayList<>();
    List<BN_DiscoverSearchSpmBodyList> datasSpm = new ArrayList<>();
    List<BN_DiscoverSearchProductBodyList> datasProduct = new ArrayList<>();
    List<BN_DiscoverSearchProblemBodyList> datasProblem = new ArrayList<>();

    @ViewById(R.id.listview_search_type)
    XListView listview_search_type;
    /**
     * Only the adapter matching type is created in afterViews; the other three stay null.
     */
    private AD_SearchDiseaseNR adapterSearchDisease;
    private AD_SearchSymptomNR adapterSearchSymptom;
    private AD_SearchProductNR adapterSearchProduct;
    private AD_SearchProblemNR adapterSearchAsk;

    //当前页
    private int currPage = 1;
    //每页显示记录数
    private int pageSize = 20;
    // One page request at a time: hm_SearchKeyword holds the one in flight.
    private boolean isLoading = false;


    @ViewById(R.id.tv_search_type_title)
    TextView tv_search_type_title;

    // 0-疾病  1-症状  2-用药  3-问答
    private int type;
    /**
     * Text the results belong to: first the keyword argument, then the field's text after each
     * edit.
     */
    String keyword;
    @ViewById(R.id.search_et)
    ClearEditText searchEt;
    /**
     * The page request last sent; isOldAnswer compares its keyword and page with the current ones
     * to tell whether an answer is still wanted.
     */
    HM_DiscoverSearchKeyword hm_SearchKeyword;
    String province;
    String city;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Turns on event-bus delivery, which the onEventMainThread handlers below need to receive
        // search answers.
        setNeedEventBus(true);
        hideActionBar();
        Bundle bundle = getArguments();
        // Without arguments type stays 0, the disease search.
        if (bundle != null) {
            type = bundle.getInt("type");
            keyword = bundle.getString("keyword");
        }

        province = Util_Location.getHttpReqLocation(getActivity())
                .getProvinceName();
        city = Util_Location.getHttpReqLocation(getActivity()).getCityName();

        // Keeps the keyboard hidden when the screen opens and lets the window shrink when it
        // appears, so the list stays above it.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @AfterViews
    void afterViews() {
        // type picks one adapter; a value outside 0 to 3 leaves the list without one.
        if (type == 0) {
            adapterSearchDisease = new AD_SearchDiseaseNR(getActivity());
            listview_search_type.setAdapter(adapterSearchDisease);
        } else if (type == 1) {
            adapterSearchSymptom = new AD_SearchSymptomNR(getActivity());
            listview_search_type.setAdapter(adapterSearchSymptom);
        } else if (type == 2) {
            adapterSearchProduct = new AD_SearchProductNR(getActivity());
            listview_search_type.setAdapter(adapterSearchProduct);
        } else if (type == 3) {
            adapterSearchAsk = new AD_SearchProblemNR(getActivity());
            listview_search_type.setAdapter(adapterSearchAsk);
        }
        setTitle();
        // The watcher is added before setText below, so setting the initial keyword runs
        // onTextChanged and sends the first page request.
        searchEt.addTextChangedListener(this);

        //设置可动态加载更多
        listview_search_type.setPullRefreshEnable(false); //不可以下拉刷新
        listview_search_type.setPullLoadEnable(true);
        listview_search_type.setAutoLoadEnable(true);  //底部滑动到显示区域触发自动加载更多
        // This fragment gets onLoadMore, which calls load() for currPage.
        listview_search_type.setXListViewListener(this);
        // Paging starts enabled; an answer that brings the rows up to totalRecords turns it off.
        listview_search_type.setNoMoreData(false);
        searchEt.setText(keyword);
        // Puts the cursor after the initial keyword.
        searchEt.setSelection(keyword.length());
    }

    /**
     * Sets the heading for the active type; any other type leaves the heading as it is.
     */
    void setTitle() {
        switch (type) {
            case 0:
                tv_search_type_title.setText(getResources().getString(
                        R.string.disease_relate_search));
                break;
            case 1:
                tv_search_type_title.setText(getResources().getString(
                        R.string.symptom_relate_search));
                break;
            case 2:
                tv_search_type_title.setText(getResources().getString(
                        R.string.product_relate_search));
                break;
            case 3:
                tv_search_type_title.setText(getResources().getString(
                        R.string.problem_relate_search));
                break;
            default:
                break;
        }
    }

    /**
     * Requests page currPage for the current keyword. With an empty keyword, no network or a page
     * request in flight nothing is sent, and currPage stays as it is.
     */
    void load() {
        // An empty field sends nothing, so clearing the text leaves the list empty.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Offline the request is skipped without a message; a later edit or scroll tries again.
        if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
            return;
        }
        // With a page in flight, the request for the current text is made when that answer
        // arrives, in isOldAnswer.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Every type sends the same keyword, page and page size of 20; only the API call differs.
        if (type == 0) {
            hm_SearchKeyword = new HM_DiscoverSearchKeyword(keyword,
                    currPage, pageSize);
            API_Discover.searchDisease(hm_SearchKeyword, getActivity());
        } else if (type == 1) {
            hm_SearchKeyword = new HM_DiscoverSearchKeyword(keyword,
                    currPage, pageSize);
            API_Discover.searchSpm(hm_SearchKeyword, getActivity());
        } else if (type == 2) {
            hm_SearchKeyword = new HM_DiscoverSearchKeyword(keyword,
                    currPage, pageSize);
            API_Discover.searchProduct(hm_SearchKeyword, getActivity());
        } else if (type == 3) {
            hm_SearchKeyword = new HM_DiscoverSearchKeyword(keyword,
                    currPage, pageSize);
            API_Discover.searchProblem(hm_SearchKeyword, getActivity());
        }
    }


    /**
     * Cancel finishes the whole hosting activity, not only this fragment.
     */
    @Click({R.id.cancel_btn})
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
    void itemClick(final int position) {
        // position runs one ahead of the adapter's rows, so index position - 1 of getTs() is the
        // tapped row; offline a tap does nothing.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            switch (type) {
                case 0:  //疾病
                    String diseaseName = adapterSearchDisease.getTs().get(position - 1)
                            .getDiseaseName();
                    String diseaseId = adapterSearchDisease.getTs().get(position - 1).getId();

                    Bundle b = new Bundle();
                    b.putString("diseaseId", diseaseId);
                    b.putString("diseaseName", diseaseName);
                    // Disease type "A" opens the native brief screen in a container activity with
                    // the id and name; any other type opens the web detail page.
                    if (adapterSearchDisease.getTs().get(position - 1).getDiseaseType().equals("A")) {
                        Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(),
                                FG_DiseaseBrief.class.getName(), diseaseName, b);
                        startActivity(it);
                    } else {
                        H5_PageForward.h5ForwardToDiseaseDetailPage(getActivity(), diseaseId,
                                diseaseName, TOKEN, false);
                    }
                    break;
                case 1: //症状
                    String name = adapterSearchSymptom.getTs()
                            .get(position - 1).getSpmName();
                    String spmCode = adapterSearchSymptom.getTs()
                            .get(position - 1).getSpmId();
                    // A symptom without a name gets a toast instead of a detail page.
                    if (name != null && !name.equals("")) {
                        H5_PageForward.h5ForwardToSymptomDetailPage(getActivity(), getString(R.string.detailTitle), spmCode,
                                TOKEN, false);

                    } else {
                        ToastUtil.toast(getActivity(), "症状为空");
                    }
                    break;
                case 2:  //用药
                    String proId = adapterSearchProduct.getTs().get(position - 1).getProdId();
                    H5_PageForward.h5ForwardToProductPage(getActivity(),
                            getString(R.string.prederential_drug_detail_title), proId, "", true,
                            "", 2);

                    break;
                case 3: //问答
                    String title = adapterSearchAsk.getTs().get(position - 1)
                            .getQuestion();
                    String desc = adapterSearchAsk
                            .getTs().get(position - 1).getAnswer();
                    // The question becomes the title and its answer the text of the detail page.
                    H5_PageForward.answerDetail(getActivity(), title, desc, true);
                    break;

                default:
                    break;
            }
        }

    }


    /**
     * Only apiStatus 0 advances currPage and appends rows. With any other status currPage is kept,
     * so the next load asks for the same page again. An answer to a page asked for before the text
     * changed is dropped.
     */
    public void onEventMainThread(ET_Discover result) {
        // Each branch handles one search task; answers for other tasks are ignored here.
        if (result.taskId == ET_Discover.TASKID_DISCOVERSEARCHDISEASE) {//疾病
            bn_DiscoverSearchDiseaseBody = (BN_DiscoverSearchDiseaseBody) result.httpResponse;
            // isOldAnswer runs first on every answer, clearing isLoading even when apiStatus is
            // not 0, and before currPage++ so it compares with the page asked for. Example: typing
            // "a" then "ab" sends page 1 of "a"; load() for "ab" is refused by isLoading, so when
            // the "a" answer arrives isOldAnswer sees "ab", requests page 1 of "ab", and the "a"
            // rows are not appended.
            if (!isOldAnswer() && bn_DiscoverSearchDiseaseBody.apiStatus == 0) {
                currPage++;
                datasDisease.addAll(bn_DiscoverSearchDiseaseBody.getList());
                adapterSearchDisease.setDatas(datasDisease);
                adapterSearchDisease.notifyDataSetChanged();
                // Paging stops once gathered rows equal totalRecords: with 45 records, pages of
                // 20, 20 and 5 bring the size to 20, 40 and 45, and the third answer turns load
                // more off.
                if (datasDisease.size() == bn_DiscoverSearchDiseaseBody.totalRecords) {
                    listview_search_type.setNoMoreData(true);
                }
            }
            // Runs for stale and failed answers too, so the footer leaves its loading state either
            // way.
            onLoadStop();
        } else if (result.taskId == ET_Discover.TASKID_DISCOVERSEARCHSPM) { //症状
            // Same steps as the disease branch, with symptom rows; the two branches below do
            // likewise for medicines and questions.
            bn_DiscoverSearchSpmBody = (BN_DiscoverSearchSpmBody) result.httpResponse;
            List<BN_DiscoverSearchSpmBodyList> list = bn_DiscoverSearchSpmBody.getList();
            if (!isOldAnswer() && bn_DiscoverSearchSpmBody.apiStatus == 0) {
                currPage++;
                datasSpm.addAll(list);
                adapterSearchSymptom.setDatas(datasSpm);
                adapterSearchSymptom.notifyDataSetChanged();
                if (datasSpm.size() == bn_DiscoverSearchSpmBody.totalRecords) {
                    listview_search_type.setNoMoreData(true);
                }
            }
            onLoadStop();
        } else if (result.taskId == ET_Discover.TASKID_DISCOVERSEARCHPRODUCT) { //商品
            bn_DiscoverSearchProductBody = (BN_DiscoverSearchProductBody) result.httpResponse;
            if (!isOldAnswer() && bn_DiscoverSearchProductBody.apiStatus == 0) {
                currPage++;
                datasProduct.addAll(bn_DiscoverSearchProductBody.getList());
                adapterSearchProduct.setDatas(datasProduct);
                adapterSearchProduct.notifyDataSetChanged();
                if (datasProduct.size() == bn_DiscoverSearchProductBody.totalRecords) {
                    listview_search_type.setNoMoreData(true);
                }
            }
            onLoadStop();
        } else if (result.taskId == ET_Discover.TASKID_DISCOVERSEARCHPROBLEM) { //问答
            bn_DiscoverSearchProblemBody = (BN_DiscoverSearchProblemBody) result.httpResponse;
            if (!isOldAnswer() && bn_DiscoverSearchProblemBody.apiStatus == 0) {
                currPage++;
                datasProblem.addAll(bn_DiscoverSearchProblemBody.getList());
                adapterSearchAsk.setDatas(datasProblem);
                adapterSearchAsk.notifyDataSetChanged();
                if (datasProblem.size() == bn_DiscoverSearchProblemBody.totalRecords) {
                    listview_search_type.setNoMoreData(true);
                }
            }
            onLoadStop();
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError et) {
        // A failed search still ends the request in flight through isOldAnswer, so later loads are
        // not refused, and re-requests if the text changed meanwhile; currPage is unchanged, so
        // scrolling retries the same page.
        if (et.taskId == ET_Discover.TASKID_DISCOVERSEARCHDISEASE) {
            isOldAnswer();
            onLoadStop();
        } else if (et.taskId == ET_Discover.TASKID_DISCOVERSEARCHSPM) {
            isOldAnswer();
            onLoadStop();
        } else if (et.taskId == ET_Discover.TASKID_DISCOVERSEARCHPRODUCT) {
            isOldAnswer();
            onLoadStop();
        } else if (et.taskId == ET_Discover.TASKID_DISCOVERSEARCHPROBLEM) {
            isOldAnswer();
            onLoadStop();
        }
    }

    /**
     * Ends the page request in flight. True when it asked for another keyword or page than the
     * list now shows; that page of the current text is then asked for.
     */
    private boolean isOldAnswer() {
        // Cleared before load() below, whose isLoading guard would otherwise refuse the new
        // request.
        isLoading = false;
        // Keyword and page must both match; an edit resets currPage to 1, so an answer for page 3
        // of the same text also counts as old.
        if (keyword.equals(hm_SearchKeyword.keyword) && currPage == hm_SearchKeyword.currPage) {
            return false;
        }
        load();
        return true;
    }

    /**
     * Pull-to-refresh is disabled in afterViews, so nothing happens here.
     */
    @Override
    public void onRefresh() {
    }


    @Override
    public void onLoadMore() {
        // load() ignores this call while a page is in flight.
        load();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each edit restarts the search: only the active type's rows are cleared, then paging
        // starts over from page 1.
        if (type == 0) {
            datasDisease.clear();
            adapterSearchDisease.notifyDataSetChanged();
        } else if (type == 1) {
            datasSpm.clear();
            adapterSearchSymptom.notifyDataSetChanged();
        } else if (type == 2) {
            datasProduct.clear();
            adapterSearchProduct.notifyDataSetChanged();
        } else if (type == 3) {
            datasProblem.clear();
            adapterSearchAsk.notifyDataSetChanged();
        }
        currPage = 1;
        listview_search_type.setNoMoreData(false);
        // keyword is read after the reset so the next request and the stale check both use the new
        // text.
        keyword = searchEt.getText().toString();
        setTitle();
        load();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Ends the list's refresh and load-more states and stamps the current time as the refresh
     * time.
     */
    private void onLoadStop() {
        //停止刷新和刷新时间
        listview_search_type.stopRefresh();
        listview_search_type.stopLoadMore();
        listview_search_type.setRefreshTime(getTime());
    }

    //获取当前时间
    private String getTime() {
        // The formatter takes the millisecond timestamp as a decimal string.
        return Utils_TimeFormat.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
    }


}
