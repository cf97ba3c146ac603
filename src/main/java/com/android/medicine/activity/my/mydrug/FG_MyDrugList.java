/*
 * Shows the current member's medicine box as a paged list with a search header, an add button and
 * an exception panel for empty, network or server errors. loadData shows a progress dialog and
 * asks API_MyDrug for one page of ten; the answer comes back as a BN_BoxQueryMyBox event and is
 * handled on the main thread, where pages from the network are appended and other results are kept
 * in a local cache. Other events reset to page 1 and reload: a tag update, a String event and a
 * retry tap. Deletion takes two events: an Integer first records the row, then
 * BN_BoxDeleteBoxProduct removes it.
 */
package com.android.medicine.activity.my.mydrug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_MyDrug;
import com.android.medicine.bean.my.mydrug.BN_BoxDeleteBoxProduct;
import com.android.medicine.bean.my.mydrug.BN_BoxDetailBody;
import com.android.medicine.bean.my.mydrug.BN_BoxQueryMyBox;
import com.android.medicine.bean.my.mydrug.BN_BoxUpdateBoxProductTag;
import com.android.medicine.bean.my.mydrug.httpParams.HM_QueryMyBox;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 我的药箱（药品列表界面）
 */
@EFragment(R.layout.fg_mydrug)
public class FG_MyDrugList extends FG_MedicineBase implements XListView.IXListViewListener {

    private Context context;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @StringRes(R.string.fg_my_drug_tjyy)
    String addDrug;

    @StringRes(R.string.fg_my_drug_no_add_drug)
    String noData;
    /**
     * The adapter's list from getTs() is the data shown on screen; handlers change it directly and
     * then call notifyDataSetChanged.
     */
    private AD_MyDrug myDrugAdapter;

    @ViewById(R.id.my_drug_listview)
    XListView xListView;
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionTxt;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionImg;

    /**
     * Row index of the item waiting to be deleted; it is null when no delete is pending and is
     * cleared after a successful delete.
     */
    private Integer pos;

    /**
     * Read from the "memberId" argument, so the fragment needs arguments that contain this key.
     */
    private String memberId;
    /**
     * Holds the last list that came back without the -1 database flag; it is shown only when a
     * network request fails.
     */
    private List<BN_BoxDetailBody> list = new ArrayList<BN_BoxDetailBody>();

    /**
     * Next page to request, starting at 1; it goes up only after a network page has been appended.
     */
    private int currentPage = 1;
    private int totalPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the onEventMainThread handlers below receive the API responses.
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        context = getActivity();
        memberId = getArguments().getString("memberId");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu item's title is the add-drug string, and onOptionsItemSelected matches the item
        // by that same title.
        MenuItem menuItem = menu.add(addDrug);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getTitle().equals(addDrug)) {
            Bundle bundle = new Bundle();
            // A null "flg" opens FG_AddOrEditDrug in add mode rather than passing an existing
            // item.
            bundle.putSerializable("flg", null);
            Intent it = AC_ContainFGBase.createAnotationIntent(context, FG_AddOrEditDrug.class.getName(), addDrug, bundle);
            startActivity(it);
        }
        return super.onOptionsItemSelected(item);
    }

    @AfterViews
    public void afterViews() {
        headViewRelativeLayout.setTitle(getString(R.string.my_drug));
        // Lets the header pass back and custom-text taps to onBackEvent and onCustomTextEvent.
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);//设置不显示消息按钮
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.showCustomTextView(getString(R.string.fg_my_drug_tjyy));

        // Only loading more is enabled; onRefresh is empty, so pull-to-refresh is turned off to
        // match.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);

        xListView.setXListViewListener(this);
        //添加搜索headerView
        View headerView = ((Activity) context).getLayoutInflater().inflate(R.layout.fg_headerview_mydrug, null);
        // The whole header row acts as a search button that opens FG_SearchMyDrug.
        headerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = AC_ContainFGBase.createAnotationIntent(context, FG_SearchMyDrug.class.getName(), "");
                startActivity(it);
            }
        });
        xListView.addHeaderView(headerView);
        // The "0" passed here matches the event type that the handlers below accept, which keeps
        // this list apart from the tag list, which uses "2".
        myDrugAdapter = new AD_MyDrug(getActivity(), TOKEN, "0", memberId);
        xListView.setAdapter(myDrugAdapter);

        // Loads the first page right after setup, since currentPage starts at 1.
        loadData();
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("flg", null);
        Intent it = AC_ContainFGBase.createAnotationIntent(context, FG_AddOrEditDrug.class.getName(), addDrug, bundle);
        startActivity(it);
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        Utils_Dialog.showProgressDialog(getActivity());
        HM_QueryMyBox hm_QueryMyBox = new HM_QueryMyBox(currentPage, 10, TOKEN);
        // The context is passed only for page 1 and null is passed for later pages, so only the
        // first request gets it.
        API_MyDrug.queryMyDrugList(currentPage == 1 ? context : null, hm_QueryMyBox);
    }


    /**
     * Left empty because pull-to-refresh is disabled in afterViews.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    /**
     * 药箱列表
     *
     * @param response
     */
    public void onEventMainThread(BN_BoxQueryMyBox response) {
        Utils_Dialog.dismissProgressDialog();
        // Events with another type belong to other screens that share this event bus, so they are
        // ignored.
        if (response.getEventType().equals("0")) {
            xListView.loadFinish();
            if (response.getResultCode() == 0) {
                if (response.getBody().getApiStatus() == 0) {
                    // Example: with pageSum 3, pages 1, 2 and 3 are appended, currentPage reaches
                    // 4, and 4 > 3 turns off loading more.
                    totalPage = response.getBody().getPageSum();
                    if (response.getBody().getList().size() > 0) {
                        exceptionRl.setVisibility(View.GONE);
                        xListView.setVisibility(View.VISIBLE);
                        // Only responses flagged -1 are shown and counted as a page; any other
                        // response just replaces the cache in list.
                        if (response.getDataBaseFlag() == -1) {
                            myDrugAdapter.getTs().addAll(response.getBody().getList());
                            myDrugAdapter.notifyDataSetChanged();
                            currentPage++;
                            if (currentPage > totalPage) {
                                xListView.setNoMoreData(true);
                            }
                        } else {
                            list.clear();
                            list.addAll(response.getBody().getList());
                        }
                    } else {
                        // An empty list shows the no-content panel instead of the list, even when
                        // earlier pages were already on screen.
                        exceptionRl.setVisibility(View.VISIBLE);
                        exceptionTxt.setText(noData);
                        exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                        xListView.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
                }

            } else if (response.getResultCode() == 3) {
                ToastUtil.toast(getActivity(), R.string.network_error);
                // On a network failure, the cached list is shown if no network page is shown yet,
                // and paging stops, because cached data cannot be paged.
                if (list.size() > 0) {
                    // Cached rows are added only while no network page has been appended, so they
                    // are never mixed with paged data.
                    if (currentPage == 1) {
                        myDrugAdapter.getTs().addAll(list);
                        myDrugAdapter.notifyDataSetChanged();
                    }
                    xListView.setNoMoreData(true);
                } else {
                    xListView.setVisibility(View.GONE);
                    exceptionRl.setVisibility(View.VISIBLE);
                    exceptionTxt.setText(getResources().getString(R.string.network_error_notice));
                    exceptionImg.setBackgroundResource(R.drawable.abnormal_network);
                }
            } else if (response.getResultCode() == 2 || response.getResultCode() == 4) {
                // Result codes 2 and 4 both show the server-error panel and no toast.
                xListView.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionTxt.setText(getResources().getString(R.string.server_error));
                exceptionImg.setBackgroundResource(R.drawable.image_no_content);
            }
        }
    }

    /**
     * 更新标签后重新加载药箱列表
     *
     * @param response
     */
    public void onEventMainThread(BN_BoxUpdateBoxProductTag response) {
        Utils_Dialog.dismissProgressDialog();
        if (response.getEventType().equals("0")) {
            if (response.getResultCode() == 0) {
                if (response.getBody().getApiStatus() == 0) {
                    // Clearing the rows, going back to page 1 and allowing more data again must
                    // all happen before loadData, or the new first page would be added after the
                    // old rows.
                    myDrugAdapter.getTs().clear();
                    currentPage = 1;
                    xListView.setNoMoreData(false);
                    loadData();
                }
            } else if (response.getResultCode() == 3) {
                ToastUtil.toast(getActivity(), R.string.network_error);
            } else if (response.getResultCode() == 2) {

            } else if (response.getResultCode() == 4) {
                ToastUtil.toast(getActivity(), response.getMsg());
            }
        }
    }

    /**
     * 删除MyDrug后的活动 更新界面
     *
     * @param medicineBaseModel
     */
    public void onEventMainThread(BN_BoxDeleteBoxProduct medicineBaseModel) {
        Utils_Dialog.dismissProgressDialog();
        if (medicineBaseModel.getResultCode() == 0) {
            if (medicineBaseModel.getBody().getApiStatus() == 0) {
                // The row index must have come from the Integer event first; without it, the rows
                // stay but the empty check below still runs.
                if (pos != null) {
                    if (myDrugAdapter.getTs().size() > 0) {
                        // The int cast picks remove(int index); with an Integer it would pick
                        // remove(Object) and look for an equal element.
                        myDrugAdapter.getTs().remove((int) pos);
                        myDrugAdapter.notifyDataSetChanged();
                    }
                }

                // Deleting the last row swaps the list for the no-content panel.
                if (myDrugAdapter.getTs().size() == 0) {
                    exceptionRl.setVisibility(View.VISIBLE);
                    exceptionTxt.setText(noData);
                    exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                    xListView.setVisibility(View.GONE);
                }
                // Cleared so a later delete without a new Integer event removes nothing.
                pos = null;
            }
        }
    }

    /**
     * 获取要删除的MyDrug的pos
     *
     * @param i
     */
    public void onEventMainThread(Integer i) {
        Utils_Dialog.dismissProgressDialog();
        // Only stores the index; the row is removed when the delete response arrives.
        pos = i;
    }

    /**
     * 编辑标签后更新界面
     *
     * @param flg
     */
    public void onEventMainThread(String flg) {
        Utils_Dialog.dismissProgressDialog();
        // Any String event on the bus causes a full reload from page 1, whatever its content.
        myDrugAdapter.getTs().clear();
        currentPage = 1;
        xListView.setNoMoreData(false);
        loadData();
    }

    @Click(R.id.deviceReplaceRl)
    void networkError_click() {
        // Retries only when the panel shows text with the network wording and the device has a
        // connection; other exception states ignore the tap.
        if (exceptionTxt.getText().toString().contains("网络") && NetworkUtils.isNetworkAvaiable(context)) {
            myDrugAdapter.getTs().clear();
            currentPage = 1;
            xListView.setNoMoreData(false);
            loadData();
        }
    }
}
