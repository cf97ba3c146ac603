/*
 * Shows the second-level product classes under the category id from the host activity's intent.
 * afterViews configures the header and sends a class query tagged "querySecondClass". The matching
 * BN_DrugResponse event fills SecondClassAdapter in onEventMainThread. Each row is an
 * IV_ProductSecondClass view bound with expansion state (isExpand, selectedPosition, selectView)
 * that lives in the fragment and is changed through the adapter's initAdapterParmas. Tapping the
 * error view retries the query.
 */
package com.android.medicine.activity.quickCheck.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.quickCheck.searchNew.FG_SearchNR;
import com.android.medicine.api.API_Product;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.httpParamModels.HM_QueryProductClass;
import com.android.medicine.bean.quickCheck.product.BN_DrugData;
import com.android.medicine.bean.quickCheck.product.BN_DrugResponse;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ShowAllDataListView;
import com.android.medicine.widget.ViewFlowPopupWindow;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_product_second)
public class FG_ProductSecondClass extends FG_MedicineBase implements ViewFlowPopupWindow.OnViewFlowPopupWindowItemClickListener {

    @ViewById(R.id.product_class_lv)
    ListView mListView;

    /**
     * Created in onCreate, but attached to mListView only when a successful response arrives.
     */
    public SecondClassAdapter mAdapter;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    /**
     * Passed unchanged to every row's bind call.
     */
    private BN_DrugData mCurrClass;
    @ViewById(R.id.abnormal_network)
    View networkErrorView;

    /**
     * Relative endpoint sent with each class query, together with the "querySecondClass" tag that
     * onEventMainThread filters on.
     */
    private String url_second = "drug/querySecondProductClass";
    private String classId;

    /**
     * AndroidAnnotations injects the string resource whose name matches this field.
     */
    @StringRes
    String search;

    /**
     * These three fields hold the row expansion state shared by every row; they are written only
     * through initAdapterParmas, and -1 means no row is selected.
     */
    private ShowAllDataListView selectView = null;
    private boolean isExpand = false;
    private int selectedPosition = -1;
    @ViewById(R.id.imageView1)
    ImageView exceptionIsg ;
    @ViewById(R.id.tv_abnormal_network1)
    TextView exceptionMsg;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        mAdapter = new SecondClassAdapter(getActivity());
    }

    @Override
    public void onBackEvent() {
        // 医药商品搜索和二级列表连续页面返回悬浮按钮点击事件
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yp_2_fh, true);
        //医药商品搜索界面返回悬浮按钮点击事件
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yp_3_fh, true);
        getActivity().finish();

    }

    @Override
    public void onSearchEvent() {
        // Opens FG_SearchNR in product mode, marked as coming from the "yp" page.
        super.onSearchEvent();
        Bundle b = new Bundle();
        b.putString("type", "product");
        b.putString("fromPage", "yp");
        Intent itSearch = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchNR.class.getName(), "搜索", b);
        startActivity(itSearch);
    }

    @AfterViews
    public void afterViews() {

        // The title comes from the "className" argument when arguments exist. classId comes from
        // the intent extras, which must be present.
        if (getArguments() != null) {
            String className = getArguments().getString("className");
            headViewRelativeLayout.setTitle(className);
        }

        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.showSearchItem();
        headViewRelativeLayout.setRed();
        Intent intent = getActivity().getIntent();
        classId = intent.getExtras().getString("classId");
        Utils_Dialog.showProgressDialog(getActivity());
        // Requests class data with arguments (classId, 1, 0); the progress dialog shown just
        // before is dismissed by the response handler.
        HM_QueryProductClass queryProductClassHttpModel = new HM_QueryProductClass(classId, 1, 0);
        API_Product.queryProductClass(getActivity(), queryProductClassHttpModel, true, url_second, "querySecondClass");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the header's unread count each time the fragment resumes.
        headViewRelativeLayout.initUnreadCount();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }


    @Click(R.id.abnormal_network)
    void abnormalNetwork(View v) {
        sengHttpTask();
    }

    /**
     * Hides the error view and re-sends the same query when the network is available, or keeps the
     * error view shown when it is not. No progress dialog is shown for these retries.
     */
    void sengHttpTask() {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            networkErrorView.setVisibility(View.GONE);
            HM_QueryProductClass queryProductClassHttpModel = new HM_QueryProductClass(classId, 1, 0);
            API_Product.queryProductClass(getActivity(), queryProductClassHttpModel, true, url_second, "querySecondClass");
        } else {
            networkErrorView.setVisibility(View.VISIBLE);
        }
    }


    public void onEventMainThread(BN_DrugResponse response) {
        Utils_Dialog.dismissProgressDialog();
        // Events with any other tag are ignored. On result code 0 the list is shown before
        // apiStatus is checked, and a successful body replaces the adapter data and re-attaches
        // the adapter. Codes 3, 2 and 4 follow the same error rules as the factory product list,
        // with the adapter's count standing for "nothing loaded yet".
        if ("querySecondClass".equals(response.getEventType())) {
            if (response.getResultCode() == 0) {
                networkErrorView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                if (response.getBody().getApiStatus() == 0) {
                    mAdapter.setDatas(response.getBody().getList());
                    mListView.setAdapter(mAdapter);

                } else {
                    ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
                }
            } else if (response.getResultCode() == 3) {
                if (response.getDataBaseFlag() == -1) {
                    networkErrorView.setVisibility(View.VISIBLE);
                } else if (response.getDataBaseFlag() == 5) {
                    if (mAdapter.getCount() == 0) {
                        networkErrorView.setVisibility(View.VISIBLE);
                    }
                    ToastUtil.toast(getActivity(), R.string.network_error);
                }

            } else if (response.getResultCode() == 2 || response.getResultCode() == 4) {
                if (mAdapter.getCount() == 0) {
                    networkErrorView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                    exceptionIsg.setImageResource(R.drawable.image_no_content);
                    exceptionMsg.setText(getResources().getString(R.string.server_error));
                }
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Menu item id 0 is search. Id 1 is a submenu whose only child, id 2, goes home;
        // onOptionsItemSelected switches on these ids.
        menu.add(0, 0, 0, R.string.search).setIcon(R.drawable.img_search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        SubMenu subMenu = menu.addSubMenu(0, 1, 1, R.string.item_viewflow_home);
        subMenu.add(0, 2, 2, R.string.item_viewflow_home).setIcon(R.drawable.icon_home);
        MenuItem subMenuItem = subMenu.getItem();
        subMenuItem.setIcon(R.drawable.more);
        subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        DebugLog.v("item.getItemId() = " + item.getItemId());
        switch (item.getItemId()) {
            // Unlike onSearchEvent, this opens search in "symptom" mode.
            case 0:
                Bundle b = new Bundle();
                b.putString("type", "symptom");
                b.putString("fromPage", "yp");
                Intent itSearch = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchNR.class.getName(), "搜索", b);
                startActivity(itSearch);
                break;
            case 2:
                skipHome();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(int itemTextId, int itemImageId) {


    }

    /**
     * A non-static inner class, so its rows can read and change the fragment's list view and
     * expansion fields.
     */
    public class SecondClassAdapter extends AD_MedicineBase<BN_DrugData> {

        private Context mContext;

        public SecondClassAdapter(Context context) {
            super(context);
            mContext = context;
        }

        /**
         * Stores the new expansion state in the fragment's fields and redraws all rows, so every
         * row sees the same selection.
         */
        public void initAdapterParmas(boolean expand, int mSelectedPosition, ShowAllDataListView mSelectView) {
            isExpand = expand;
            selectedPosition = mSelectedPosition;
            selectView = mSelectView;
            notifyDataSetChanged();
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            IV_ProductSecondClass productSecondClassItemView;
            // A recycled row is reused as is; otherwise a new row is built through the generated
            // IV_ProductSecondClass_ factory, which is what injects its child views.
            if (convertView != null) {
                productSecondClassItemView = (IV_ProductSecondClass) convertView;
            } else {
                productSecondClassItemView = IV_ProductSecondClass_.build(mContext);
            }

            // Each row gets the adapter, the list view and the shared expansion state, so a row
            // can expand or collapse itself and trigger a redraw.
            productSecondClassItemView.bind(this, ts, position, mListView, selectView, isExpand, selectedPosition, mCurrClass);
            return productSecondClassItemView;
        }

    }

}
