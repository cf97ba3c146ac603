/*
 * Shows one tab of a paged list of discount-goods entries; the index argument selects the tab.
 * afterViews sets up the XListView and adapter and requests page 1. loadData asks for ten items
 * with status index+1, and results arrive in onEventMainThread handlers that compare the event's
 * taskId with index, so tabs can share the same event types. Each accepted page is added to
 * shippingGoodsBodies and passed to the adapter. An empty total, a network error or a server error
 * replaces the list with the exception panel. Tapping an item opens the detail screen, unless the
 * item is frozen with status 1, in which case a dialog offers to remove it.
 */
package com.android.medicine.activity.my.shippinggoods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.devModel.HM_DBquery;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_ShippingGoods;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_ShippingGoodsList;
import com.android.medicine.bean.eventtypes.ET_ShippingGoodsListDb;
import com.android.medicine.bean.my.shippinggoods.BN_ShippingGoodsBody;
import com.android.medicine.bean.my.shippinggoods.BN_ShippingGoodsBodyList;
import com.android.medicine.bean.my.shippinggoods.HM_RemoveFrozenShippingGoods;
import com.android.medicine.bean.my.shippinggoods.HM_ShippingGoodsList;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.ac_main_fg_healthinfo_tab)
public class FG_ShippingGoodsPage extends FG_MedicineBase implements XListView.IXListViewListener {

    BN_ShippingGoodsBody ShippingGoodsDbBody;
    private AD_ShippingGoodsList ad_ShippingGoodsList;
    @ViewById(R.id.lv_healthinfo) XListView lv_shippinggoods;
    @ViewById(R.id.exceptionImg) ImageView exceptionIsg;//没有网络或者暂无数据显示的图片
    @ViewById(R.id.exceptionTxt) TextView exceptionMsg;//没有网络或者暂无数据显示文字提示
    @ViewById(R.id.no_data_tv) TextView noDataTv;
    @ViewById(R.id.exceptionRl) LinearLayout exceptionRl;
    @ViewById(R.id.ll_progressBar) LinearLayout ll_progressBar;
    @ViewById(R.id.ll_no_data) LinearLayout ll_no_data;
    /**
     * Next page to request. It is reset to 1 before a fresh load and advances only when a list
     * response for this tab arrives.
     */
    public int page;
    /**
     * Tab index from the arguments, 0 when absent. It serves as the request taskId, as the status
     * minus one, and as the selector for the empty-state message.
     */
    public int index;
    private HM_ShippingGoodsList httpGoodsList;
    private NiftyDialogBuilder dialog;
    /**
     * Items collected across all loaded pages; the adapter receives this whole list after each
     * page.
     */
    List<BN_ShippingGoodsBodyList> shippingGoodsBodies = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // getArguments returns the bundle just stored by super, so index is read again every time
        // arguments are set.
        index = getArguments().getInt("index", 0);
    }

    @AfterViews
    void afterViews() {
        ad_ShippingGoodsList = new AD_ShippingGoodsList(getActivity());
        lv_shippinggoods.setAdapter(ad_ShippingGoodsList);
        // Only load-more is enabled, because onRefresh does nothing.
        lv_shippinggoods.setPullRefreshEnable(false);
        lv_shippinggoods.setPullLoadEnable(true);
        lv_shippinggoods.setAutoLoadEnable(true);
        lv_shippinggoods.setXListViewListener(this);
        notifyDataChanged();
        // Cleared before the first request so load-more stays active until a short page arrives.
        lv_shippinggoods.setNoMoreData(false);
        page = 1;
        Utils_Dialog.showProgressDialog(getActivity());
        loadData();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @ItemClick(R.id.lv_healthinfo)
    public void onItemClick(final int position) {
        // position minus one gives the adapter index, so row 1 reads adapter item 0.
        final BN_ShippingGoodsBodyList shippingGoodsBodyList = ad_ShippingGoodsList.getItem(position - 1);
        // Only items that are frozen and also have status 1 are blocked. Frozen items with another
        // status still open the detail screen.
        if (shippingGoodsBodyList.isFrozen()&&shippingGoodsBodyList.getStatus()==1) {
             dialog = Utils_CustomDialog.getInstance(getActivity())
                    .createDialog(null, null, "对不起，该优惠已下架！", "确定", null, null,new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                 // The captured position is removed from the adapter's list and
                                 // the list is redrawn before the delete request is issued.
                                 ad_ShippingGoodsList.getTs().remove(position-1);
                                ad_ShippingGoodsList.notifyDataSetChanged();
                                 HM_RemoveFrozenShippingGoods removeFrozenShippingGoods = new HM_RemoveFrozenShippingGoods(TOKEN,shippingGoodsBodyList.getProDrugId());
                                API_ShippingGoods.deleteShippingGoods(getActivity(),removeFrozenShippingGoods);
                                dialog.dismiss();
                            }
                    }, null);
                     dialog.show();

        }else {
            Bundle b = new Bundle();
            // Uses the same mapping as loadData: tab 0 sends status 1, tab 2 sends status 3.
            b.putInt("status", index+1);
            b.putString("proDrugId", shippingGoodsBodyList.getProDrugId());
            b.putString("pid", shippingGoodsBodyList.getPid());
            Intent it=AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ShippingGoodsDetail.class.getName(), "优惠商品详情", b);
            startActivity(it);
        }

    }

    private void notifyDataChanged() {
        // Empties the collected items and re-attaches the adapter, so the next page is added to an
        // empty list.
        shippingGoodsBodies.clear();
        lv_shippinggoods.setAdapter(ad_ShippingGoodsList);
    }


    public void loadData(){
        // The static task id is overwritten with this tab's index before each request, so the
        // response event carries the value the handlers compare against.
        ET_ShippingGoodsList.TASKID_GETSHIPPINGGOODSLIST = index;
        // Page size 10 is also the threshold showShippingGoodsList uses to detect the last page.
        httpGoodsList = new HM_ShippingGoodsList(page, 10,index+1,TOKEN);
       API_ShippingGoods.ShippingGoodsList(getActivity(), httpGoodsList, new ET_ShippingGoodsList(ET_ShippingGoodsList.TASKID_GETSHIPPINGGOODSLIST,new BN_ShippingGoodsBody()));
    }


    public void onEventMainThread(ET_ShippingGoodsList shippingGoodsList) {
        // loadFinish and the dialog dismissal run for every tab's response, not only for this
        // tab's.
        lv_shippinggoods.loadFinish();
        Utils_Dialog.dismissProgressDialog();
        // Only this tab's responses advance page. For example, after page 1 arrives for tab 0, the
        // next load-more requests page 2.
        if (shippingGoodsList.taskId == index) {
            page++;
            showShippingGoodsList((BN_ShippingGoodsBody) shippingGoodsList.httpResponse);
        }
        ll_progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError){
        Utils_Dialog.dismissProgressDialog();
        if (httpError.taskId==index){
            // Error codes are compared with numbers stored as string resources and parsed on each
            // call. A network error shows the panel only when isUIGetDbData is false.
            if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {//网络错误
                if (!httpError.isUIGetDbData) {
                    exceptionRl.setVisibility(View.VISIBLE);
                    lv_shippinggoods.setVisibility(View.GONE);
                    exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
                    exceptionMsg.setText(getResources().getString(R.string.network_error_notice));
                }
            } else if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {//服务器错误
                exceptionRl.setVisibility(View.VISIBLE);
                lv_shippinggoods.setVisibility(View.GONE);
                exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.server_error));

            }
        }
        ll_progressBar.setVisibility(View.GONE);
    }

    public void onEventMainThread(ET_ShippingGoodsListDb shippingGoodsListDb){
        // Null database results are ignored. A matching result stops load-more and shows the
        // stored list without advancing page.
        if(shippingGoodsListDb.httpResponse!=null) {
            Utils_Dialog.dismissProgressDialog();
            if (shippingGoodsListDb.taskId == index) {
                lv_shippinggoods.setNoMoreData(true);
                showShippingGoodsList((BN_ShippingGoodsBody) shippingGoodsListDb.httpResponse);
            }
            ll_progressBar.setVisibility(View.GONE);
        }
        }

    public void showShippingGoodsList(BN_ShippingGoodsBody httpResponse){
        List<BN_ShippingGoodsBodyList> templist = httpResponse != null ? httpResponse.getList() : null;
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (httpResponse != null) {
            map.put("是否有内容", "有");
        } else {
            map.put("是否有内容", "否");
        }
        // The attribute map records only whether the response object was non-null, not whether its
        // list held items.
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_wd_yhsp, map, true);
        //判断是否已经划到尽头
        if (templist == null || templist.size() < 10)
            lv_shippinggoods.setNoMoreData(true);
        // A missing list or a page shorter than 10 ends load-more. For example, a 7-item page adds
        // 7 rows and stops further requests.
        if(templist!=null){
            shippingGoodsBodies.addAll(templist);
            ad_ShippingGoodsList.setDatas(shippingGoodsBodies);
            exceptionRl.setVisibility(View.GONE);
            lv_shippinggoods.setVisibility(View.VISIBLE);
        }
        // The empty panel checks the collected total, so an empty later page leaves earlier rows
        // visible. An index outside 0 to 2 keeps the previous message text.
        if (shippingGoodsBodies == null || shippingGoodsBodies.size() == 0) {
            exceptionRl.setVisibility(View.VISIBLE);
            lv_shippinggoods.setVisibility(View.GONE);
            exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
            if(index==0) {
                exceptionMsg.setText(getResources().getString(R.string.no_unused_shippinggoods));
            }else if(index==1){
                exceptionMsg.setText(getResources().getString(R.string.no_used_shippinggoods));
            }else if(index==2){
                exceptionMsg.setText(getResources().getString(R.string.no_overdue_shippinggoods));
            }

        }
    }

    @Override
    public void onRefresh() {

    }



    @Override
    public void onLoadMore() {
        // Requests the current page value, which the response handler then advances.
        loadData();
    }

    /**
     * Adds a mutable status value to HM_DBquery.
     */
    public static class HM_ShippingGoodsPagerDBQuery extends HM_DBquery {
        private int status;

        public HM_ShippingGoodsPagerDBQuery(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
    public void onEventMainThread(ET_ShippingGoodsListSpecialLogic et) {
        // TASKID_FINISH_SELF is a random hash, so it is unlikely to clash with the small tab
        // indices used as task ids. It clears the list and reloads from the first page.
        if (et.taskId == ET_ShippingGoodsListSpecialLogic.TASKID_FINISH_SELF) {//清空后重新加载列表
            // Repeats the reset done in afterViews, without creating the adapter or showing the
            // progress dialog.
            notifyDataChanged();
            lv_shippinggoods.setNoMoreData(false);
            page = 1;
            loadData();
        }
    }
    public static class ET_ShippingGoodsListSpecialLogic extends ET_SpecialLogic{
        public static final int TASKID_FINISH_SELF = UUID.randomUUID().hashCode();
        public ET_ShippingGoodsListSpecialLogic(int taskId) {
            this.taskId=taskId;
        }
    }
}
