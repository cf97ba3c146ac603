/*
 * Top-level product category screen. On every resume it registers on EventBus, shows a progress
 * dialog and requests drug/queryProductClass tagged "queryProductFirstClass". onEventMainThread
 * closes the dialog and, for that tag, shows the list and the best-seller entry on success. When
 * the request fails it shows the error panel or a toast, depending on the result code and on
 * whether cached data or list rows exist. Tapping a category that is not a final node opens
 * FG_ProductSecondClass_ with its id and name. Tapping the error panel retries only when the
 * network is available, and the best-seller entry opens FG_SellWellProducts. The fragment
 * unregisters from EventBus in onPause.
 */
package com.android.medicine.activity.quickCheck.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.home.nearbypharmacy.FG_SellWellProducts;
import com.android.medicine.activity.quickCheck.searchNew.FG_SearchNR;
import com.android.medicine.api.API_Product;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.httpParamModels.HM_QueryProductClass;
import com.android.medicine.bean.quickCheck.product.BN_DrugData;
import com.android.medicine.bean.quickCheck.product.BN_DrugResponse;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.widgetview.MyListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_product_first)
public class FG_ProductFirstClass extends FG_MedicineBase {
    @StringRes
    String search;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header view supplies the title and search, so the options menu and action bar are
        // turned off.
        setHasOptionsMenu(false);
        hideActionBar();
    }

    @Override
    public void onSearchEvent() {
        super.onSearchEvent();
        // The search screen is opened with type "product" and fromPage "yp".
        Bundle b = new Bundle();
        b.putString("type", "product");
        b.putString("fromPage", "yp");
        Intent itSearch = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchNR.class.getName(), "搜索", b);
        startActivity(itSearch);
    }

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.factory_listview)
    MyListView listView;

    @ViewById(R.id.abnormal_network)
    View networkErrorView;

    @ViewById(R.id.imageView1)
    ImageView exceptionIsg;

    @ViewById(R.id.tv_abnormal_network1)
    TextView exceptionMsg;

    @ViewById(R.id.sell_well_product_rl)
    RelativeLayout sellWellProductRl;

    private AD_ProductFirstClass adapter;

    /**
     * 初始化View和数据
     */
    @AfterViews
    public void afterViews() {
        // The header acts as this screen's title bar: it reports back and search events to this
        // fragment, hides its message item and more button, and shows search.
        headViewRelativeLayout.setTitle(getString(R.string.medical_info_product));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.showSearchItem();
        headViewRelativeLayout.setRed();

        adapter = new AD_ProductFirstClass(getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        headViewRelativeLayout.initUnreadCount();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The request is repeated on each resume, so the list is reloaded whenever the user comes
        // back to this screen.
        Utils_Dialog.showProgressDialog(getActivity());

        HM_QueryProductClass queryProductClassHttpModel = new HM_QueryProductClass(1, 0);
        API_Product.queryProductClass(getActivity(), queryProductClassHttpModel, true, "drug/queryProductClass", "queryProductFirstClass");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header view holds its own EventBus subscription and has to release it here.
        headViewRelativeLayout.unregisterEventBus();

    }

    @Override
    public void onBackEvent() {
        // The back tap is recorded in statistics before the hosting activity is closed.
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yp_1_fh, true);
        getActivity().finish();
    }

    /**
     * 发请求
     */
    void sengHttpTask() {
        // The retry path checks connectivity first, unlike onResume; when offline it only shows
        // the error panel and sends nothing.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            networkErrorView.setVisibility(View.GONE);
            HM_QueryProductClass queryProductClassHttpModel = new HM_QueryProductClass(1, 0);
            API_Product.queryProductClass(getActivity(), queryProductClassHttpModel, true, "drug/queryProductClass", "queryProductFirstClass");
        } else {
            networkErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Click(R.id.abnormal_network)
    void abnormalNetwork(View v) {
        sengHttpTask();
    }

    /**
     * 热销商品入口的点击事件
     */
    @Click(R.id.sell_well_product_rl)
    void sellWellProductClick(View v) {
        Bundle bundle = new Bundle();
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SellWellProducts.class.getName(), "商品", bundle);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    public void onEventMainThread(BN_DrugResponse response) {
        // Every BN_DrugResponse closes the progress dialog, even one whose event type is handled
        // by another screen.
        Utils_Dialog.dismissProgressDialog();
        if ("queryProductFirstClass".equals(response.getEventType())) {
            if (response.getResultCode() == 0) {
                networkErrorView.setVisibility(View.GONE);
                // A nonzero apiStatus means the server reported its own error, and its message is
                // shown as a toast.
                if (response.getBody().getApiStatus() == 0) {
                    if (response.getBody() != null) {
                        sellWellProductRl.setVisibility(View.VISIBLE);
                        // setDatas receives the new list, and the best-seller entry is shown
                        // alongside it.
                        adapter.setDatas(response.getBody().getList());
                        adapter.notifyDataSetChanged();

                    }
                    return;
                } else {// 自己定义的错误部在这里处理
                    ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
                    return;
                }
            } else if (response.getResultCode() == 3) {// 数据库
                // dataBaseFlag -1 means no cached data, so the error panel replaces the content.
                // Flag 5 means cached data is shown with a network toast, but an adapter with no
                // rows still falls back to the error panel.
                if (response.getDataBaseFlag() == -1) {// 缓存不存在
                    networkErrorView.setVisibility(View.VISIBLE);
                    sellWellProductRl.setVisibility(View.GONE);
                }
                // 当状态码为5显示缓存数据
                else if (response.getDataBaseFlag() == 5) {
                    sellWellProductRl.setVisibility(View.VISIBLE);
                    if(adapter.getCount() == 0){//列表为空时显示异常提示页
                        networkErrorView.setVisibility(View.VISIBLE);
                        sellWellProductRl.setVisibility(View.GONE);
                    }
                    ToastUtil.toast(getActivity(), R.string.network_error);
                }
                return;
            } else if (response.getResultCode() == 2 || response.getResultCode() == 4) {// 异常或app提示错误
                // With no rows to show, the panel switches to the server-error image and text.
                // Nothing in this class resets them, so a later offline retry shows the same
                // panel.
                if (adapter.getCount() == 0) {
                    sellWellProductRl.setVisibility(View.GONE);
                    networkErrorView.setVisibility(View.VISIBLE);
                    exceptionIsg.setImageResource(R.drawable.image_no_content);
                    exceptionMsg.setText(getResources().getString(R.string.server_error));
                }
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
                return;
            }
            return;
        }
    }

    /**
     * 列表Item点击事件
     *
     * @param data
     */
    @ItemClick(R.id.factory_listview)
    void onItemClick(BN_DrugData data) {
        // Only nodes not marked "Y" open a sub-list; a tap on a final node does nothing.
        if (!data.getIsFinalNode().equals("Y")) {// 不是最后一级目录
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("点击内容", data.getName());
            // The tapped category name is recorded in statistics under the key "点击内容".
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yp_1, map, true);

            Bundle mBundle = new Bundle();
            mBundle.putString("classId", data.getClassId());
            mBundle.putString("className", data.getName());

            Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_ProductSecondClass_.class.getName(), data.getName(), mBundle);
            startActivity(it);
        }
    }
}
