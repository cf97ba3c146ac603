/*
 * Shows a paged list of drugs similar to one stocked medicine, whose id and title come from the
 * fragment arguments. afterViews attaches the adapter and requests page one, tagged with the
 * suffix FIRST. onLoadMore requests later pages, tagged with the suffix SECOND, using the shared
 * currentPage counter. Both requests send the province and city saved under "location_info".
 * Results come back through onEventMainThread, which either replaces the list or appends to it, or
 * shows errors. A tapped row opens either a promotion list or a product page.
 */
package com.android.medicine.activity.quickCheck.scheme;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.home.preferential.FG_PreferentialDrugActivity;
import com.android.medicine.api.API_HealthScheme;
import com.android.medicine.bean.httpParamModels.HM_PreferentialDrugList;
import com.android.medicine.bean.quickCheck.healthScheme.BN_PreparedSimilarDrugList;
import com.android.medicine.bean.quickCheck.healthScheme.BN_PreparedSimilarDrugListBodyData;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.google.gson.Gson;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_prepareddrug)
public class FG_PreparedSimilarDrugList extends FG_MedicineBase implements XListView.IXListViewListener {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.lv_prepareddrug)
    XListView xListView;
    @ViewById(R.id.abnormal_network)
    View networkErrorView;
    @ViewById(R.id.imageView1)
    ImageView exceptionIsg;
    @ViewById(R.id.tv_abnormal_network1)
    TextView exceptionMsg;

    private FragmentActivity context;
    private String id;
    private String name;
    private AD_PreparedSimilarDrugList adapter;
    private List<BN_PreparedSimilarDrugListBodyData> listPreparedSimilarDrug;
    private String className;

    /**
     * Starts at 1 and only grows after a successful non-empty page, so a failed or empty load-more
     * asks for the same page again next time.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used in event tags so that responses are matched to this id and this fragment class.
        className = getClass().getSimpleName();
        // onEventMainThread is the only way results reach this fragment, so event delivery is
        // switched on here.
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        context = getActivity();
        Bundle mBundle = getArguments();
        // Arguments must be present here; the id keys both the request body and the event tag.
        id = mBundle.getString("id");
        name = mBundle.getString("name");
        // Created before the views exist, so afterViews can attach it at once; the adapter and the
        // list field are later kept in step through setDatas.
        adapter = new AD_PreparedSimilarDrugList(context);
        listPreparedSimilarDrug = new ArrayList<BN_PreparedSimilarDrugListBodyData>();
    }

    @Override
    public void onResume() {
        super.onResume();
        headViewRelativeLayout.initUnreadCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Back closes the whole host activity rather than popping this fragment.
        getActivity().finish();
    }

    /**
     * 条目点击事件
     */
    @ItemClick(R.id.lv_prepareddrug)
    void onItemClicked(BN_PreparedSimilarDrugListBodyData bean) {
        // With several promotions the user goes to a promotion list for the product. With one, the
        // product page opens with its promotion id and a statistics event is recorded.
        if (bean.isMultiPromotion()) {//多个活动
            Intent it = FG_PreferentialDrugActivity.createIntent(getActivity(), bean.getProId());
            startActivity(it);
        } else {
            H5_PageForward.h5ForwardToProductPage(getActivity(),
                    getString(R.string.prederential_drug_detail_title),
                    bean.getProId(), bean.getPromotionId(), true, "", 2);
            statisticsInterface(bean.getProId(), bean.getProName(), "e_jkfa_product", TOKEN, false);
        }

    }

    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setVisibility(View.VISIBLE);
        if (getArguments() != null) {
            String title = getArguments().getString("name");
            headViewRelativeLayout.setTitle(title);
        }
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.setRed();
        xListView.setAdapter(adapter);
        // Pull-to-refresh is off, which is why onRefresh is empty; only load-more and auto-load
        // drive paging.
        xListView.setPullRefreshEnable(false);// 下拉刷新
        xListView.setPullLoadEnable(true);// 加载更多
        xListView.setAutoLoadEnable(true);// 自动加载更多
        xListView.setXListViewListener(this);
        // A missing location falls back to empty strings, which are sent as they are.
        Utils_SharedPreferences sp_location = new Utils_SharedPreferences(context, "location_info");
        String province = sp_location.getString("location_province", "");
        String city = sp_location.getString("location_cityName", "");

        // The dialog is shown only for the first page, but every list response dismisses it. With
        // id "12" the tag below is "12_FG_PreparedSimilarDrugList_FIRST".
        Utils_Dialog.showProgressDialog(getActivity());
        // 根据常备用药id查询同类列表
        API_HealthScheme.queryPreparedSimilarDrugList(context, true,
                new HM_PreferentialDrugList(id, currentPage, pageSize, province, city, "2.0"),
                id + "_" + className + "_FIRST");

    }

    public void onEventMainThread(BN_PreparedSimilarDrugList response) {
        Utils_Dialog.dismissProgressDialog();
        DebugLog.i("获取到常备用药同类列表" + new Gson().toJson(response));
        // The load-more footer is reset before the tag check, so any list response, matching or
        // not, ends the loading state.
        loadFinish();
        final String eventType = response.getEventType();
        // Only tags that start with this id and class name are handled; the suffix later decides
        // between replacing and appending.
        if (eventType.startsWith(id + "_" + className + "_")) {
            if (response.getResultCode() == 0) {// 成功
                if (response.getBody().getApiStatus() == 0) {
                    List<BN_PreparedSimilarDrugListBodyData> data = response.getBody().getList();
                    if (data != null && data.size() > 0) {
                        // Example: a first page of 10 items moves currentPage to 2, so the next
                        // onLoadMore asks for page 2. A short page, say 4 items, still advances
                        // the counter, and the following empty page then marks no more data.
                        currentPage++;
                        if (eventType.contains("FIRST")) {
                            // A FIRST response replaces any earlier rows instead of adding to
                            // them.
                            listPreparedSimilarDrug.clear();
                        }
                        listPreparedSimilarDrug.addAll(data);
                        // The adapter receives the fragment's own list, which it keeps growing on
                        // each later page.
                        adapter.setDatas(listPreparedSimilarDrug);

                    } else {
                        // An empty first page hides the list entirely. An empty later page only
                        // stops further loading.
                        if (eventType.contains("FIRST")) {
                            xListView.setVisibility(View.INVISIBLE);
                        } else {
                            xListView.setNoMoreData(true);
                        }
                    }
                } else {
                    // The request went through but the API reported a failure, so its message is
                    // shown.
                    ToastUtil.toast(context, response.getBody().getApiMessage());
                }
            } else if (response.getResultCode() == 3) {
                // With code 3 and flag -1 the error view always appears. With flag 5 it appears
                // only when no rows are shown yet, and a toast is added.
                if (response.getDataBaseFlag() == -1) {//处理网络问题
                    networkErrorView.setVisibility(View.VISIBLE);
                } else if (response.getDataBaseFlag() == 5) {
                    if (adapter.getCount() == 0) {
                        networkErrorView.setVisibility(View.VISIBLE);
                    }
                    ToastUtil.toast(getActivity(), R.string.network_error);
                }
            } else if (response.getResultCode() == 2) {
                // Codes 2 and 4 are handled the same way. With an empty list, the error view
                // switches to the no-content image and the server-error text. Either way the API
                // message is toasted.
                if (adapter.getCount() == 0) {
                    networkErrorView.setVisibility(View.VISIBLE);
                    exceptionIsg.setImageResource(R.drawable.image_no_content);
                    exceptionMsg.setText(this.getResources().getString(R.string.server_error));
                }
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            } else if (response.getResultCode() == 4) {
                if (adapter.getCount() == 0) {
                    networkErrorView.setVisibility(View.VISIBLE);
                    exceptionIsg.setImageResource(R.drawable.image_no_content);
                    exceptionMsg.setText(this.getResources().getString(R.string.server_error));
                }
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }

        }

    }

    private String getTime() {
        // Formats the current time in milliseconds as a string for the footer's last-updated
        // label.
        return Utils_Constant.getDateWithSpecialFormatChatActivity("" + System.currentTimeMillis());
    }

    private void loadFinish() {
        xListView.loadFinish(getTime());
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        DebugLog.i("--> onLoadData()");
        Utils_SharedPreferences sp_location = new Utils_SharedPreferences(context, "location_info");
        String province = sp_location.getString("location_province", "");
        String city = sp_location.getString("location_cityName", "");

        // 根据常备用药id查询同类列表
        API_HealthScheme.queryPreparedSimilarDrugList(null, true,
                new HM_PreferentialDrugList(id, currentPage, pageSize, province, city, "2.0"),
                id + "_" + className + "_SECOND");
    }

}
