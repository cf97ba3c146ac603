/*
 * Shows a paged list of recently asked questions for one module. afterViews registers with
 * EventBus, sets up the header and list, and requests page 1 for the "moduleId" argument.
 * onLoadMore requests the page held in currPage. Each ET_NewProblemList result fills the adapter,
 * advances currPage, and marks the end of data once currPage passes the page count. Tapping a row
 * opens the problem detail, and the ask button opens free ask.
 */
package com.android.medicine.activity.home.commonask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.home.freeask.FG_FreeAskMedicine;
import com.android.medicine.api.API_Problem;
import com.android.medicine.bean.eventtypes.ET_NewProblemList;
import com.android.medicine.bean.home.commonask.HM_NewProblemList;
import com.android.medicine.bean.home.commonaskdetail.BN_CategoriesListBody;
import com.android.medicine.bean.home.commonaskdetail.BN_CategoriesListBodyData;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 最新问答
 */
@EFragment(R.layout.fg_medicineask_categorieslist)
public class FG_NewProblemList extends FG_MedicineBase implements XListView.IXListViewListener {

    @ViewById(R.id.lv_ask_list)
    XListView xListView;// 问答列表
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;// 头

    @ViewById(R.id.btn_me_ask)
    Button btnMeAsk;
    @ViewById(R.id.problem_ll)
    LinearLayout problem_ll;

    private AD_MedicineCommonAskQuestion lvAdapter;

    /**
     * Next page to request, starting at 1. It advances only after a non-empty result, so an empty
     * answer is followed by a request for the same page.
     */
    private int currPage = 1;
    private int pageSize = 10;// 每页的条目数
    private String moduleId;
    private HM_NewProblemList hm_NewProblemList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 不显示 actionbar
        hideActionBar();
        // Made in onCreate, before any view exists, so the same adapter object is set on the list
        // again whenever the view is rebuilt.
        lvAdapter = new AD_MedicineCommonAskQuestion(getActivity());
    }

    @Click(R.id.btn_me_ask)
    public void btn_me_ask_click() {
        Bundle bundle = new Bundle();
        // The "source" extra names this list for the free-ask screen.
        bundle.putString("source", "大家都在问列表");
        Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_FreeAskMedicine.class.getName()
                , getResources().getString(R.string.freeAskMedicine_text1), bundle);
        startActivity(it);
    }

    @Override
    public void onResume() {
        super.onResume();
        headViewRelativeLayout.initUnreadCount();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @AfterViews
    public void afterViews() {
        // Registered while the view exists, so results that arrive while paused are still delivered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // 设置顶部标题等
        headViewRelativeLayout.setTitle("大家都在问");
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(true);
        headViewRelativeLayout.setMoreBtnVisible(View.VISIBLE);
        // 设置listview
        xListView.setPullRefreshEnable(false);
        // Pull-to-refresh is off, so onRefresh is not triggered from the list; paging goes through
        // onLoadMore.
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        xListView.setRefreshTime(getTime());
        xListView.setAdapter(lvAdapter);
        // Reset so the first result clears whatever the adapter still holds from an earlier view.
        currPage = 1;// 设置成第一页
        // 获取问题列表
        Bundle b = getArguments();
        if (b != null) {
            moduleId = b.getString("moduleId");
            hm_NewProblemList = new HM_NewProblemList(moduleId, currPage, pageSize);
            // The progress dialog appears only when the network is up; the request is sent either
            // way.
            if (NetworkUtils.isNetworkAvaiable(getActivity())) {
                Utils_Dialog.showProgressDialog(getActivity());
                API_Problem.newProblemList(getActivity(), hm_NewProblemList);
            } else {
                API_Problem.newProblemList(getActivity(), hm_NewProblemList);
            }
        }
    }

    @ItemClick(R.id.lv_ask_list)
    public void onItemClick(BN_CategoriesListBodyData item) {
        Bundle b = new Bundle();
        // The detail screen receives the row's classId and teamId.
        b.putString("classId", item.getClassId());
        b.putString("teamId", item.getTeamId());
        Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ProblemDetail.class.getName(), getString(R.string.fg_problem_detail_title), b);
        startActivity(it);
    }

    /**
     * 新问答问题列表
     * @param et_NewProblemList
     */
    public void onEventMainThread(ET_NewProblemList et_NewProblemList) {
        // The dialog and the load indicator are closed before the task id is checked, so any
        // result of this event type stops them.
        Utils_Dialog.dismissProgressDialog();
        loadFinish();
        switch (et_NewProblemList.taskId) {
            case ET_NewProblemList.TASKID_GETNEWCATEGORY:
                BN_CategoriesListBody body = (BN_CategoriesListBody) et_NewProblemList.httpResponse;
                int totalPage = body.getPageSum();
                if (body.getList().size() > 0) {
                    xListView.setNoMoreData(false);
                    xListView.setVisibility(View.VISIBLE);
                    // Page 1 replaces the list; later pages are appended.
                    if (currPage == 1) {
                        lvAdapter.getTs().clear();
                    }
                    lvAdapter.getTs().addAll(body.getList());
                    lvAdapter.notifyDataSetChanged();
                    // Example: with a page count of 3, loading page 3 moves currPage to 4, which
                    // exceeds 3 and turns on the no-more-data state.
                    currPage++;
                    if (currPage > totalPage) {
                        // 没有更多数据了
                        xListView.setNoMoreData(true);
                    }
                } else {
                    // An empty page hides the whole list, including rows loaded from earlier
                    // pages.
                    xListView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    private String getTime() {
        // Formats the current time for the list's refresh and load-finished labels.
        return Utils_Constant.getDateWithSpecialFormatChatActivity("" + System.currentTimeMillis());
    }

    private void loadFinish() {
        xListView.loadFinish(getTime());
    }

    @Override
    public void onRefresh() {
        //下拉刷新方法。目前已经禁用。
        lvAdapter.getTs().clear();
        currPage = 1;
        sengHttpTask();
    }

    @Override
    public void onLoadMore() {
        sengHttpTask();
    }

    /**
     * 加载当前页的问题列表
     */
    void sengHttpTask() {
        hm_NewProblemList = new HM_NewProblemList(moduleId, currPage, pageSize);
        // Only page 1 passes the activity to API_Problem; later pages pass null in its place.
        API_Problem.newProblemList((currPage > 1 ? null : getActivity()), hm_NewProblemList);
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration in afterViews; the check skips unregistering when this fragment
        // is not registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        headViewRelativeLayout.unregisterEventBus();
    }
}
