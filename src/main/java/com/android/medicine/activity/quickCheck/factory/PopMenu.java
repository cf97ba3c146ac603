/*
 * Full-screen drop-down that lists the factories of one product class so the user can pick one for
 * FG_ProductListByFactory. The constructor joins the event bus, builds the popup and list, and
 * requests page 1. onEventMainThread passes non-empty pages to addItems, which prepends an 'all
 * factories' row once, appends the page, shows the popup when page 1 lands and advances the page
 * counter. Load-more on the list requests the next page, and the owner must call unregister to
 * leave the event bus.
 */
package com.android.medicine.activity.quickCheck.factory;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.android.medicine.activity.quickCheck.product.AD_ProductFactory;
import com.android.medicine.activity.quickCheck.product.FG_ProductListByFactory;
import com.android.medicine.api.API_Product;
import com.android.medicine.bean.httpParamModels.HM_ProductFactoryList;
import com.android.medicine.bean.quickCheck.product.BN_ProductFactoryData;
import com.android.medicine.bean.quickCheck.product.BN_ProductFactoryResponse;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

public class PopMenu implements XListView.IXListViewListener {

    private Context context;
    private PopupWindow popupWindow;
    private View anchor;

    private XListView xListViewFactory; // 厂家列表

    //分类数据
    private List<BN_ProductFactoryData> mFactoryList = new ArrayList<BN_ProductFactoryData>();  // 厂家列表数据
    private FG_ProductListByFactory mFragment;
    private AD_ProductFactory mFactoryAdapter; // 厂家适配器

    //需要的数据
    private int mFactoryCurrentPage = 1; // 厂家列表当前页
    private int mFactoryPageSize = 40; // 厂家列表数据量

    private String classId;

    public PopMenu(FG_ProductListByFactory fragment, Context context, String classId, View anchor) {

        EventType.registerEventBus(this);

        this.classId = classId;

        this.context = context;
        this.anchor = anchor;

        mFragment = fragment;


        View view = LayoutInflater.from(context).inflate(R.layout.dialog_makeplace, null); //要显示的PopMenuView
        view.setBackgroundColor(Color.argb(150, 72, 71, 72)); //半透明的深色背景


        popupWindow = new PopupWindow(view, -1, -1);//整个mView

        popupWindow.setBackgroundDrawable(new BitmapDrawable()); //一片透明的,这样就阻止了popupWindow阻止了事件的传递,消除了点后面取消它的对手势滑动识别的干扰.


        mFactoryAdapter = new AD_ProductFactory(context);

        xListViewFactory = (XListView) view.findViewById(R.id.makeplace_lv);
        // Paging uses only load-more, started automatically near the end of the list, so onRefresh
        // is left empty.
        xListViewFactory.setPullRefreshEnable(false);
        xListViewFactory.setPullLoadEnable(true);
        xListViewFactory.setAutoLoadEnable(true);
        xListViewFactory.setXListViewListener(this);
        xListViewFactory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                // The click position is one above the mFactoryList index, so position 1 picks
                // index 0, the 'all factories' row, and that row's name is passed to the
                // fragment's setHeadTitle.
                mFactoryAdapter.setSelectedPos(position - 1);
                mFragment.setHeadTitle(mFactoryList.get(position- 1).getFactory());
            }
        });

        loadFactoryData();
    }

    /**
     * An AdapterView holds one item listener, so this replaces the default one along with its
     * dismiss, selection and title steps.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        xListViewFactory.setOnItemClickListener(listener);
    }

    /**
     * List size before the latest append, which is the row scrolled to afterwards; e.g. after page
     * 1 (the 'all' row plus 40 factories), page 2 sets it to 41.
     */
    int selection = 0;

    public void addItems(List<BN_ProductFactoryData> factoryList) {
        selection = mFactoryList.size();
        // The list is empty only before the first page, so the 'all factories' row is added once,
        // at index 0.
        if(mFactoryList.size()==0){
            BN_ProductFactoryData factoryData = new BN_ProductFactoryData();
            factoryData.setFactory(context.getString(R.string.factory_all));
            mFactoryList.add(0, factoryData);
        }
        mFactoryList.addAll(factoryList);
        mFactoryAdapter.setDatas(mFactoryList);
        // Setting the adapter again sends the list back to the top, hence the setSelection 100 ms
        // later.
        xListViewFactory.setAdapter(mFactoryAdapter);
        mFactoryAdapter.notifyDataSetChanged();

        xListViewFactory.postDelayed(new Runnable() {
            @Override
            public void run() {
                xListViewFactory.setSelection(selection);// 定位到当前
            }
        },100);


        // The popup appears only when page 1 arrives. The counter moves on only after a non-empty
        // page, so a failed request leaves the same page for the next load-more.
        if(mFactoryCurrentPage == 1){
            showAsDropDown();
        }
        mFactoryCurrentPage ++;
    }

    public void showAsDropDown() {

        // Focus and outside touch are enabled after showing, and update() applies them to the
        // window already on screen.
        popupWindow.showAsDropDown(anchor, 0, 0);
        //使其聚集
        popupWindow.setFocusable(true);
        //设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);

        //刷新状态
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void unregister(){
        EventType.unRegisterEventBus(this);
    }


    /**
     * 查询厂家分类列表
     */
    private void loadFactoryData(){
        // Without a network nothing is sent and no response event follows; only page 1 shows the
        // progress dialog.
        if (Utils_Net.isNetWorkAvailable(context)) {
            if(mFactoryCurrentPage == 1){
                Utils_Dialog.showProgressDialog(context);
            }
            HM_ProductFactoryList queryProductClassHttpModel = new HM_ProductFactoryList(classId, mFactoryCurrentPage, mFactoryPageSize);
            API_Product.fetchProFactoryByClass(queryProductClassHttpModel);
        }
    }


    /**
     * Runs on the main thread for each factory response while registered; the dialog and the
     * list's loading state are ended whatever the outcome.
     */
    public void onEventMainThread(BN_ProductFactoryResponse factorys) {

        Utils_Dialog.dismissProgressDialog();
        if (xListViewFactory != null) {
            xListViewFactory.loadFinish();
        }

        if (factorys.getResultCode() == 0) {
            if (factorys.getBody().getApiStatus() == 0) {
                // A null or empty page marks the end, and if that happens on page 1 the popup
                // never appears.
                if (factorys.getBody().getData() != null && factorys.getBody().getData().size() != 0) {
                    addItems(factorys.getBody().getData());
                } else { // 没有更多数据
                    xListViewFactory.setNoMoreData(true);
                }
            } else {
                ToastUtil.toast(context, factorys.getBody().getApiMessage());
            }
        } else if (factorys.getResultCode() == 3) {
            ToastUtil.toast(context, R.string.network_error);
        }else if (factorys.getResultCode() == 4 || factorys.getResultCode() == 2) {
            ToastUtil.toast(context,factorys.getBody().getApiMessage());
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        loadFactoryData();
    }
}
