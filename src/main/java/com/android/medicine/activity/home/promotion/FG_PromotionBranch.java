/*
 * Pages through the promotions that apply to one branch, whose id comes from the argument "id".
 * afterViews sets up the list and sends the FIRST request, and each load-more sends a NOT_FIRST
 * request for the next page. Both requests go through API_Promotion and return as
 * BN_PromotionQueryBranch on the event bus. The handler merges the new page into the adapter,
 * switches between the empty layout and the list, and steps the page back when a NOT_FIRST request
 * fails. The options menu carries one home entry.
 */
package com.android.medicine.activity.home.promotion;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.LinearLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Promotion;
import com.android.medicine.bean.home.promotion.BN_PromotionQueryBranch;
import com.android.medicine.bean.home.promotion.BN_PromotionQueryBranchBodyList;
import com.android.medicine.bean.home.promotion.httpParams.HM_PromotionQueryBranch;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 分院适用促销活动
 */
@EFragment(R.layout.ac_promotion_list)
public class FG_PromotionBranch extends FG_MedicineBase implements XListView.IXListViewListener {
    @ViewById(R.id.ll_no_promotion)
    LinearLayout emptyLayout;// 空布局
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;
    @ViewById(R.id.xListView)
    XListView xListView;
    private AD_PromotionQueryBranch promotionQueryBranchAdapter;
    private HM_PromotionQueryBranch promotionQueryBranchModel;

    /**
     * These seed the request model; after that the model's own page field is what gets advanced
     * and rolled back.
     */
    private int page = 0;
    private int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(true);
    }

    @AfterViews
    public void afterViews() {
        initXListView();
        promotionQueryBranchAdapter = new AD_PromotionQueryBranch(getActivity());
        xListView.setAdapter(promotionQueryBranchAdapter);
        // getArguments() must contain "id". The model starts at page 0, so the first parsePage
        // moves it to 1.
        promotionQueryBranchModel = new HM_PromotionQueryBranch(getArguments().getString("id"), page, pageSize);
        onRefreshDoTask("FIRST");
    }

    public void initXListView() {
        // Only load-more is enabled, and it starts on its own at the end of the list, reaching
        // onLoadMore through the listener set here.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
    }


    /**
     * FIRST skips the network check and passes the activity to the API call. NOT_FIRST checks the
     * network first and passes null instead of the activity. With no network, NOT_FIRST only ends
     * the loading state and leaves the page unchanged.
     */
    private void onRefreshDoTask(String eventType) {

        if (eventType.equals("NOT_FIRST")) {
            if (Utils_Net.isNetWorkAvailable(getActivity())) {
                parsePage();
                API_Promotion.promotionQueryBranch(null, promotionQueryBranchModel, true, eventType);
            } else {
                loadFinish();
            }
        } else if (eventType.equals("FIRST")) {
            parsePage();
            API_Promotion.promotionQueryBranch(getActivity(), promotionQueryBranchModel, true, eventType);

        }

    }

    /**
     * Advances the request page before each call: 0 becomes 1, then 1 becomes 2, 2 becomes 3, and
     * so on.
     */
    private void parsePage() {
        int currentPager = promotionQueryBranchModel.page;
        promotionQueryBranchModel.page = currentPager == 0 ? 1 : (currentPager + 1);
        promotionQueryBranchModel.pageSize = pageSize;


    }

    public void onEventMainThread(BN_PromotionQueryBranch response) {
        if (response.getResultCode() == 0) {
            if (response.getBody().getApiStatus() == 0) {
                List<BN_PromotionQueryBranchBodyList> list = response.getBody().getList();
                // A FIRST answer clears the old rows so that the first page replaces them.
                if (response.getEventType().equals("FIRST")) {
                    promotionQueryBranchAdapter.getTs().clear();
                }
                if (list != null && list.size() > 0) {
                    // Existing rows are inserted in front of the new page, so the adapter receives
                    // the full list in order; for example, 10 rows shown plus 10 new gives 20.
                    list.addAll(0, promotionQueryBranchAdapter.getTs());
                    promotionQueryBranchAdapter.setDatas(list);
                    emptyLayout.setVisibility(View.GONE);
                    xListView.setVisibility(View.VISIBLE);
                } else if (promotionQueryBranchAdapter.getTs() != null && promotionQueryBranchAdapter.getTs().size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.GONE);
                } else if (list != null && list.size() == 0) {
                    xListView.setNoMoreData(true);
                }
            } else {
                // On an API failure the page step is undone for NOT_FIRST, so the next load-more
                // asks for the same page again.
                rollbackPage(response);
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        } else if (response.getResultCode() == 3) {
            rollbackPage(response);
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else {
            rollbackPage(response);
            ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
        }


        // The loading state ends after every answer, whether it succeeded or failed.
        loadFinish();
    }

    private void loadFinish() {
        xListView.loadFinish();
    }

    private void rollbackPage(BN_PromotionQueryBranch response) {
        if ("NOT_FIRST".equals(response.getEventType())) {
            promotionQueryBranchModel.page--;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The submenu itself appears as an always-visible button with the "more" icon, and its
        // single child, with order 1, is the home entry.
        SubMenu subMenu = menu.addSubMenu(Menu.NONE, 0, 0, R.string.item_viewflow_home);
        MenuItem item = subMenu.add(Menu.NONE, 0, 1, R.string.item_viewflow_home);
        // 设置首页图标
        item.setIcon(R.drawable.icon_home);

        item = subMenu.getItem();
        item.setIcon(R.drawable.more);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);// 默认显示一个，其余放置到更多那里去。
        //以上分别为 子菜单组ID，每个item的ID，item的顺序，item的名称四个参数
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Items are told apart by order rather than id, since both menu entries use id 0; order 1
        // is the home entry.
        switch (menuItem.getOrder()) {
            case 1: {
                skipHome();
            }
            break;
            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Called by the list when the user reaches its end, and requests the next page.
        DebugLog.e("onLoadMore");
        onRefreshDoTask("NOT_FIRST");
    }
}
