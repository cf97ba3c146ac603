/*
 * Shows a paged list of products for the category id taken from the host activity's intent,
 * optionally narrowed to one manufacturer. afterViews sets up the header and list and asks for the
 * first page; results come back asynchronously as BN_ProductResponse events in onEventMainThread,
 * which appends rows and advances mProductCurrentPage. Scrolling to the end calls onLoadMore for
 * the next page. setHeadTitle switches the manufacturer filter: it clears the list, resets the
 * page and load state, then re-queries. The factory field decides which request constructor
 * queryProductListHttp uses, and an empty value means all manufacturers.
 */
package com.android.medicine.activity.quickCheck.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.home.preferential.FG_PreferentialDrugActivity;
import com.android.medicine.activity.quickCheck.factory.PopMenu;
import com.android.medicine.api.API_Product;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.httpParamModels.HM_QueryProductList;
import com.android.medicine.bean.quickCheck.product.BN_ProductData;
import com.android.medicine.bean.quickCheck.product.BN_ProductResponse;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 厂家列表
 *
 */

public class FG_ProductListByFactory extends FG_MedicineBase implements XListView.IXListViewListener {

    /**
     * Holds the event type of the most recent response that passed the filter in
     * onEventMainThread.
     */
    private String fromH5;

    /** 显示所有的数据 */
    private List<BN_ProductData> mProductList = new ArrayList<BN_ProductData>();
    /**
     * The adapter is handed mProductList itself through setDatas, so appending to or clearing that
     * list changes the adapter's data as well, and notifyDataSetChanged must follow.
     */
    private AD_ProductList mProductAdapter;
    /**
     * Built lazily on the first tap of the header's custom text, and unregistered in onDestroyView
     * only if it was ever built.
     */
    private PopMenu mPopMenu;

    /**
     * One-based number of the next page to request. It is incremented only when a non-empty page
     * arrives and is reset to 1 by setHeadTitle, so a failed or empty load is retried with the
     * same page.
     */
    public int mProductCurrentPage = 1;
    /**
     * Each request asks for 10 items.
     */
    public int mProductPageSize = 10;

    protected HeadViewRelativeLayout headViewRelativeLayout;
    protected HM_QueryProductList httpParamsModel;
    protected HM_QueryProductList queryProductClassHttpModel = null;

    private XListView xListView;

    /**
     * Category id read from the intent extras. It is sent with every request and compared against
     * a response's event type to accept only matching results.
     */
    private  String classId = "";

    /**
     * Manufacturer filter; an empty string means all manufacturers, which is the value
     * setHeadTitle stores when the "all" label is chosen.
     */
    private String factory = "";
    private LinearLayout ll_abnormal_network, ll_product_list;
    ImageView exceptionIsg;
    TextView exceptionMsg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        mProductAdapter = new AD_ProductList(getActivity());

        Intent intent = getActivity().getIntent();
        classId = intent.getExtras().getString("classId");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fg_product_list, container, false);
        headViewRelativeLayout = (HeadViewRelativeLayout) rootView.findViewById(R.id.custom_head_view);
        headViewRelativeLayout.setRed();

        ll_product_list = (LinearLayout) rootView.findViewById(R.id.ll_product_list);
        ll_abnormal_network = (LinearLayout) rootView.findViewById(R.id.abnormal_network);
        exceptionIsg = (ImageView) rootView.findViewById(R.id.imageView1);
        exceptionMsg = (TextView) rootView.findViewById(R.id.tv_abnormal_network1);

        xListView = (XListView) rootView.findViewById(R.id.product_lv);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shifts by one, so list position 1 reads mProductList index 0; the list is taken
                // to place one row ahead of the data rows.
                ItemClick(position - 1);
            }

        });

        ll_product_list = (LinearLayout) rootView.findViewById(R.id.ll_product_list);
        ll_product_list = (LinearLayout) rootView.findViewById(R.id.ll_product_list);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // afterViews needs the views found in onCreateView, so it runs here and not in onCreate.
        afterViews();

    }

    public void onEventMainThread(BN_ProductResponse products) {
        Utils_Dialog.dismissProgressDialog();
        // The load-more footer is finished for every response, including errors, so the list can
        // trigger another load afterwards.
        loadFinish();

        // Data is accepted only when the result code is 0, the event type equals classId (or
        // classId is null), and the database flag is not 5. A code-0 response for another category
        // matches none of the later branches and is ignored.
        if (products.getResultCode() == 0 && (( classId == null ? true : products.getEventType().equals(classId)))
                && (products.getDataBaseFlag() != 5))
        {
            fromH5 = products.getEventType();
            if (products.getBody().getApiStatus() == 0) {
                // For a non-empty page, the rows are appended and the page advances, for example
                // from 2 to 3. An empty page marks the end of the data instead, and the page
                // number stays where it is.
                if (products.getBody().getList().size() > 0) {
                    mProductList.addAll(products.getBody().getList());
                    mProductAdapter.setDatas(mProductList);
                    xListView.setVisibility(View.VISIBLE);
                    mProductCurrentPage++;
                    mProductAdapter.notifyDataSetChanged();
                } else {
                    xListView.setNoMoreData(true);
                }
            } else {
                ToastUtil.toast(getActivity(), products.getBody().getApiMessage());
            }
        } else if (products.getResultCode() == 3) {
            // For result code 3, flag -1 always swaps in the error view. Flag 5 swaps it in only
            // when nothing has been loaded yet, so rows already on screen stay visible, and it
            // shows a network toast either way.
            if (products.getDataBaseFlag() == -1) {
                ll_abnormal_network.setVisibility(View.VISIBLE);
                ll_product_list.setVisibility(View.GONE);
            } else if (products.getDataBaseFlag() == 5) {
                if (mProductList.size() == 0) {
                    ll_abnormal_network.setVisibility(View.VISIBLE);
                    ll_product_list.setVisibility(View.GONE);
                }
                ToastUtil.toast(getActivity(), R.string.network_error);
            }

        } else if (products.getResultCode() == 2 || products.getResultCode() == 4) {
            // For server errors (codes 2 and 4), the error view switches to the no-content image
            // and server-error text, but only while the list is empty.
            if (mProductList.size() == 0) {
                ll_abnormal_network.setVisibility(View.VISIBLE);
                ll_product_list.setVisibility(View.GONE);
                exceptionIsg.setImageResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.server_error));
            }
            ToastUtil.toast(getActivity(), products.getBody().getApiMessage());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mPopMenu is still null if the manufacturer menu was never opened.
        if (mPopMenu != null) {
            mPopMenu.unregister();
        }

        headViewRelativeLayout.unregisterEventBus();
    }

    /**
     * Pull-to-refresh is off, while load-more and auto-load are on, so reaching the bottom of the
     * list calls onLoadMore. The error view doubles as a retry button that re-requests the current
     * page only when the device is connected.
     */
    private void afterViews() {
        headViewRelativeLayout.setTitle(getString(R.string.liebiao));
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.showCustomTextViewWithArrow(getString(R.string.factory_all), true);
        xListView.setAdapter(mProductAdapter);
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        ll_abnormal_network.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (Utils_Net.isConnected(getActivity())) {
                    ll_abnormal_network.setVisibility(View.GONE);
                    ll_product_list.setVisibility(View.VISIBLE);
                    Utils_Dialog.showProgressDialog(getActivity());
                    queryProductListHttp();
                } else {
                    ToastUtil.toast(getActivity(), getString(R.string.network_unnormal));
                }
            }
        });
        Utils_Dialog.showProgressDialog(getActivity());
        queryProductList();
    }

    /**
     * Restores the list and hides the error view before requesting, so a retry or filter change
     * starts from the list layout.
     */
    public void queryProductList() {
        ll_abnormal_network.setVisibility(View.GONE);
        ll_product_list.setVisibility(View.VISIBLE);
        Utils_Dialog.showProgressDialog(getActivity());
        queryProductListHttp();
    }

    /**
     * City and province are read from the "location_info" preferences and default to empty
     * strings. The request omits or includes factory depending on the filter. For example, with no
     * filter on page 1 it builds (classId, 1, 10, province, city) and passes the activity; later
     * pages pass null instead of the activity.
     */
    protected void queryProductListHttp() {
        Utils_SharedPreferences spLocation = new Utils_SharedPreferences(getActivity(), "location_info");
        String city = spLocation.getString("location_cityName", "");
        String province = spLocation.getString("location_province", "");

        if (factory.equals("")){
            httpParamsModel = new HM_QueryProductList( classId, mProductCurrentPage, mProductPageSize,province,city);
            API_Product.queryProductList(mProductCurrentPage == 1 ? getActivity() : null, httpParamsModel, true);
        }else {
            httpParamsModel = new HM_QueryProductList(classId, mProductCurrentPage, mProductPageSize, factory, province,city);
            API_Product.queryProductList(mProductCurrentPage == 1 ? getActivity() : null, httpParamsModel, true);
        }
    }

    /**
     * position is an index into mProductList. A product-click statistic is recorded with the
     * product's name first. Products with several promotions open the local preferential-drug
     * screen; all others open the H5 product page and send an "e_zc_product" statistics event with
     * the product id and name.
     */
    private void ItemClick(int position) {
        String proId =  mProductList.get(position).getProId();
        String promotionId = mProductList.get(position).getPromotionId();
        //商品点击
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("点击内容", mProductList.get(position).getProName());
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yp_4, map, true);
        if (mProductList.get(position).isMultiPromotion()){
            //商品多优惠跳本地界面
            Intent it = FG_PreferentialDrugActivity.createIntent(getActivity(), proId,
                    FG_PreferentialDrugActivity.fromPage_type_zc_product);
            startActivity(it);
        }
        else {
            H5_PageForward.h5ForwardToProductPage(getActivity(),getString(R.string.prederential_drug_detail_title), proId, promotionId, true,
                    "",  2);
            statisticsInterface(proId, mProductList.get(position).getProName(), "e_zc_product", TOKEN,
                    false);

        }

    }

    private void loadFinish() {
        xListView.loadFinish();
    }

    /**
     * Left empty because pull-to-refresh is disabled in afterViews.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Requests mProductCurrentPage, which onEventMainThread has already advanced past the last
        // page received.
        queryProductListHttp();
    }

    /**
     * 弹出厂家选择菜单
     */
    @Override
    public void onCustomTextEvent() {
        // The first tap only constructs the menu; later taps call showAsDropDown on the existing
        // instance.
        super.onCustomTextEvent();
        if (mPopMenu == null) {
            mPopMenu = new PopMenu(this, getActivity(), classId, headViewRelativeLayout);
        } else {
            mPopMenu.showAsDropDown();
        }
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Back closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    /**
     * factory is the label chosen in the header, and the "all" label is mapped back to an empty
     * filter. The list is cleared and redrawn before the new query, so rows from the previous
     * manufacturer do not mix with the new page 1. resetLoadParam clears the list's load-more
     * state, including a no-more-data mark left by the old filter.
     */
    public void setHeadTitle(String factory) {
        headViewRelativeLayout.showCustomTextViewWithArrow(factory, true);
        mProductCurrentPage = 1;
        mProductList.clear();
        mProductAdapter.setDatas(mProductList);
        mProductAdapter.notifyDataSetChanged();
        if(factory.equals(getString(R.string.factory_all))){
            this.factory = "";
        }
        else {
            this.factory = factory;
        }
        xListView.resetLoadParam();
        queryProductList();
    }
}
