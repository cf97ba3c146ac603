/*
 * Shows a paged list of questions for one category, whose classId comes from the fragment
 * arguments. onResume clears the adapter, resets to page 1 and calls API_Problem.list. XListView's
 * load-more callback requests the next page. Replies arrive as BN_CategoriesList bus events, and
 * the classId is passed as the event type so that replies for other categories are ignored. The
 * fragment is registered on the bus only between onResume and onPause. Tapping a row opens
 * FG_ProblemDetail with that row's classId and teamId.
 */
package com.android.medicine.activity.home.commonask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.freeask.FG_FreeAskMedicine;
import com.android.medicine.api.API_Problem;
import com.android.medicine.bean.home.commonaskdetail.BN_CategoriesList;
import com.android.medicine.bean.home.commonaskdetail.BN_CategoriesListBodyData;
import com.android.medicine.bean.home.commonaskdetail.httpParams.HM_CategoriesList;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 大家都在问
 */

@EFragment(R.layout.fg_medicineask_categorieslist)
public class FG_ProblemList extends FG_MedicineBase implements XListView.IXListViewListener {

    @ViewById(R.id.lv_ask_list)
    XListView xListView;
    @ViewById(R.id.btn_me_ask)
    Button btnMeAsk;
    @ViewById(R.id.problem_ll)
    LinearLayout problem_ll;

    private AD_MedicineCommonAskQuestion lvAdapter;
    private HM_CategoriesList categoriesListHttpModel;
    /**
     * The next page to request, counted from 1; it is advanced only after a reply with
     * dataBaseFlag -1 that carries rows.
     */
    private int currPage = 1;
    private int pageSize = 10;
    private String classId;
    private List<BN_CategoriesListBodyData> tmpPharmacies = new ArrayList<BN_CategoriesListBodyData>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lvAdapter = new AD_MedicineCommonAskQuestion(getActivity());
    }

    @Click(R.id.btn_me_ask)
    public void btn_me_ask_click() {
        Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_FreeAskMedicine.class.getName(), getResources().getString(R.string.freeAskMedicine_text1), null);
        startActivity(it);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens before the request is sent, so the reply cannot arrive
        // unregistered.
        EventBus.getDefault().register(this);
        // Clearing on every resume means that returning from a detail screen reloads the list from
        // page 1.
        lvAdapter.getTs().clear();
        lvAdapter.notifyDataSetChanged();
        currPage = 1;

        Bundle b = getArguments();
        if (null != b) {
            classId = b.getString("classId");
            categoriesListHttpModel = new HM_CategoriesList(classId, currPage, pageSize);
            // With a network a progress dialog is shown and true is passed; without one, false is
            // passed and no dialog appears.
            if (NetworkUtils.isNetworkAvaiable(getActivity())) {
                Utils_Dialog.showProgressDialog(getActivity());
                API_Problem.list(this.getActivity(), categoriesListHttpModel, true, categoriesListHttpModel.classId);
            } else {
                API_Problem.list(this.getActivity(), categoriesListHttpModel, false, categoriesListHttpModel.classId);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @AfterViews
    public void afterViews() {
        // Only loading more at the bottom is enabled, and it fires automatically when the end is
        // reached.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        xListView.setRefreshTime(getTime());
        xListView.setAdapter(lvAdapter);
    }

    @ItemClick(R.id.lv_ask_list)
    public void onItemClick(BN_CategoriesListBodyData item) {
        Bundle b = new Bundle();
        b.putString("classId", item.getClassId());
        b.putString("teamId", item.getTeamId());
        Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ProblemDetail.class.getName(), getString(R.string.fg_problem_detail_title), b);
        startActivity(it);
    }

    /**
     * The dialog and the load-more spinner are stopped for every reply, including replies for
     * other categories.
     */
    public void onEventMainThread(BN_CategoriesList categoriesList) {
        Utils_Dialog.dismissProgressDialog();
        loadFinish();
        // The reply's event type must equal this screen's classId, or it is ignored.
        if (categoriesListHttpModel.classId.equals(categoriesList.getEventType())) {
            if (categoriesList.getResultCode() == 0) {
                int totalPage = categoriesList.getBody().getPageSum();
                if (categoriesList.getBody().getApiStatus() == 0) {
                    if(categoriesList.getBody().getList().size()>0){
                        xListView.setNoMoreData(false);
                        xListView.setVisibility(View.VISIBLE);
                        // A reply with dataBaseFlag -1 appends a page, clearing first when it is
                        // page 1. For example, with pageSum 3, the replies for pages 1, 2 and 3
                        // raise currPage to 4, which is greater than 3, so no-more-data is set.
                        // Any other flag replaces all rows at once and stops paging.
                        if (categoriesList.getDataBaseFlag() == -1) {
                            if (currPage == 1) {
                                lvAdapter.getTs().clear();
                            }
                            lvAdapter.getTs().addAll(categoriesList.getBody().getList());
                            lvAdapter.notifyDataSetChanged();
                            currPage++;
                            if (currPage > totalPage) {
                                xListView.setNoMoreData(true);
                            }

                        } else {
                            lvAdapter.setDatas(categoriesList.getBody().getList());
                            xListView.setNoMoreData(true);
                        }
                    }else{//没有数据
                        // An empty page hides the whole list, even when earlier pages were loaded.
                        xListView.setVisibility(View.GONE);
                    }
                }else{//无数据
                    xListView.setVisibility(View.GONE);
                }
            } else if (categoriesList.getResultCode() == 3) {
                ToastUtil.toast(getActivity(), R.string.network_error);
            } else if (categoriesList.getResultCode() == 4) {
                ToastUtil.toast(getActivity(), categoriesList.getMsg());
            } else if(categoriesList.getResultCode() == 2){

            }
        }

    }

    /**
     * Formats the current time with the chat-screen date format, for the list's refresh label.
     */
    private String getTime() {
        return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
    }

    private void loadFinish() {
        xListView.loadFinish(getTime());
    }

    @Override
    public void onRefresh() {
        // Rows are dropped before the request, so the list shows nothing until the reply arrives.
        lvAdapter.getTs().clear();
        currPage = 1;
        sengHttpTask();
    }

    @Override
    public void onLoadMore() {
        sengHttpTask();

    }

    /**
     * The model is rebuilt with currPage, which the previous reply has already advanced, so
     * load-more asks for the first page not yet fetched; pages after the first pass null instead
     * of the activity.
     */
    void sengHttpTask() {
        categoriesListHttpModel = new HM_CategoriesList(classId, currPage, pageSize);
        if (currPage > 1) {
            API_Problem.list(null, categoriesListHttpModel, true, categoriesListHttpModel.classId);
        } else {
            API_Problem.list(this.getActivity(), categoriesListHttpModel, true, categoriesListHttpModel.classId);
        }

    }
}
