/*
 * Shows one of three coupon lists (unused, used or expired), picked by the "index" argument, and
 * loads it page by page into one shared adapter. afterViews resets the paging state and calls
 * loadData, which requests the next page for the current index. Results come back as event-bus
 * events on the main thread. ET_UnusedCouponList appends a page and advances that list's page
 * counter. ET_UnusedCouponListDb stores a cached copy, which ET_HttpError shows for the
 * errorcode_9001 code; other error codes show the exception panel. Each handler acts only when the
 * event's task id matches the current index, and ET_CouponListSpecialLogic resets paging and
 * reloads.
 */
package com.android.medicine.activity.my.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Coupon;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_UnusedCouponList;
import com.android.medicine.bean.eventtypes.ET_UnusedCouponListDb;
import com.android.medicine.bean.my.coupon.BN_CouponBody;
import com.android.medicine.bean.my.coupon.HM_CouponList;
import com.android.medicine.bean.my.coupon.HM_RemoveFrozenCoupon;
import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;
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
public class FG_CouponPage extends FG_MedicineBase implements XListView.IXListViewListener{
    /**
     * Shared by all three list kinds; showCouponList hands it the list that belongs to the current
     * index.
     */
    public AD_CouponList ad_CouponList;
    /**
     * Cached responses from ET_UnusedCouponListDb, one per list kind; they are displayed only when
     * ET_HttpError reports the errorcode_9001 code with isUIGetDbData set.
     */
    BN_CouponBody unusedcouponBodiesDb;
    BN_CouponBody usedcouponBodiesDb;
    BN_CouponBody overduecouponBodiesDb;
    @ViewById(R.id.lv_healthinfo)
    XListView lv_coupon;
    @ViewById(R.id.ll_progressBar)
	LinearLayout ll_progressBar;
    @ViewById(R.id.ll_no_data)
	LinearLayout ll_no_data;
    @ViewById(R.id.no_data_tv)
    TextView noDataTv;
    /**
     * 0 means unused, 1 used and 2 expired. It defaults to 0 when the argument is absent; any
     * other value makes loadData request nothing.
     */
    public int index;//判断是哪个页
    List<BN_CouponBodyNew> unusedcouponBodies = new ArrayList<BN_CouponBodyNew>();//未使用的优惠劵List
    List<BN_CouponBodyNew> usedcouponBodies = new ArrayList<BN_CouponBodyNew>();//已使用的优惠劵List
    List<BN_CouponBodyNew> overduecouponBodies = new ArrayList<BN_CouponBodyNew>();//过期的优惠劵List
    /**
     * Each counter is the next page to request: it starts at 1 and rises by one only after a page
     * of that kind loads.
     */
    public int unusedpage;//未使用的优惠劵List的页码
    public int usedpage;//已使用的优惠劵List的页码
    public int overduepage;//过期的优惠劵List的页码
    /**
     * showCouponList compares against a literal 10 rather than this field, so the two must change
     * together.
     */
    public int pagesize;//分页size
    private NiftyDialogBuilder dialog;
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the onEventMainThread handlers below receive the load results.
        setNeedEventBus(true);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Read as soon as arguments arrive, so index is known before afterViews and loadData run.
        index = getArguments().getInt("index", 0);//判断是哪个页
    }

    @AfterViews
	void afterViews(){
        ad_CouponList = new AD_CouponList(getActivity());//优惠券列表
        lv_coupon.setAdapter(ad_CouponList);
        // Only the bottom load-more is used, and it fires on its own when the end is reached;
        // onRefresh is empty, so pull-down refresh stays off.
        lv_coupon.setPullRefreshEnable(false);
        lv_coupon.setPullLoadEnable(true);
        lv_coupon.setAutoLoadEnable(true);
        lv_coupon.setXListViewListener(this);
        // Clears the current list before the first page is appended.
        notifyDataChanged();
        unusedpage = 1;
        usedpage = 1;
        overduepage = 1;
        pagesize = 10;
        lv_coupon.setNoMoreData(false);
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

    /**
     * Clears only the list for the current index and re-attaches the adapter; the other two lists
     * are left alone. Called on first view and on the reset event.
     */
    private void notifyDataChanged() {
        switch (index) {
            case 0://未使用的优惠劵
                unusedcouponBodies.clear();
                lv_coupon.setAdapter(ad_CouponList);
                break;
            case 1://已使用的优惠劵
                usedcouponBodies.clear();
                lv_coupon.setAdapter(ad_CouponList);
                break;
            case 2://过期的优惠劵
                overduecouponBodies.clear();
                lv_coupon.setAdapter(ad_CouponList);
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(ET_UnusedCouponList event){
        lv_coupon.loadFinish();
        ll_progressBar.setVisibility(View.GONE);//进度条隐藏
        Utils_Dialog.dismissProgressDialog();
        // Both the task id and this fragment's index must match, so a page meant for another list
        // kind is ignored here.
        if(event.taskId==ET_UnusedCouponList.TASKID_GETUNUSEDCOUPONLIST && index==0){
            // The counter is advanced before display. After page 1 arrives, unusedpage becomes 2,
            // so the next onLoadMore asks for page 2.
            unusedpage++;
            // Re-enables load-more; showCouponList switches it off again if this page turns out to
            // be the last.
            lv_coupon.setNoMoreData(false);
            BN_CouponBody unusedcouponBodies = (BN_CouponBody)event.httpResponse;
            showCouponList(unusedcouponBodies,0);
        }else if(event.taskId==ET_UnusedCouponList.TASKID_GETUSEDCOUPONLIST && index==1){
            usedpage++;
            lv_coupon.setNoMoreData(false);
            BN_CouponBody usedcouponBodies = (BN_CouponBody)event.httpResponse;
            showCouponList(usedcouponBodies,1);
        }else if(event.taskId==ET_UnusedCouponList.TASKID_GETOVERDUECOUPONLIST && index==2){
            overduepage++;
            lv_coupon.setNoMoreData(false);
            BN_CouponBody overduecouponBodies = (BN_CouponBody)event.httpResponse;
            showCouponList(overduecouponBodies,2);
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        lv_coupon.loadFinish();
        if(httpError.taskId==ET_UnusedCouponList.TASKID_GETUNUSEDCOUPONLIST && index==0){
            // The empty panel appears only when nothing has been loaded yet. If a later page
            // returns this code, the rows already shown stay.
            if(httpError.errorCode==2010107 && (unusedcouponBodies == null || unusedcouponBodies.size() == 0)){//2010107：用户没有优惠券信息
                exceptionRl.setVisibility(View.VISIBLE);
                lv_coupon.setVisibility(View.GONE);
                exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.no_unused_coupon));
            }else if(httpError.errorCode==Integer.parseInt(getString(R.string.errorcode_9001))){
                if(httpError.isUIGetDbData){
                    showCouponList(unusedcouponBodiesDb,0);
                }else{
                    exceptionRl.setVisibility(View.VISIBLE);
                    lv_coupon.setVisibility(View.GONE);
                    exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
                    exceptionMsg.setText(getResources().getString(R.string.network_error_notice));
                }
            }else if(httpError.errorCode==Integer.parseInt(getString(R.string.errorcode_9002))){
                exceptionRl.setVisibility(View.VISIBLE);
                lv_coupon.setVisibility(View.GONE);
                exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.server_error));
            }
        }else if(httpError.taskId==ET_UnusedCouponList.TASKID_GETUSEDCOUPONLIST && index==1){
            if(httpError.errorCode==2010107 && (usedcouponBodies == null || usedcouponBodies.size() == 0)){//2010107：用户没有优惠券信息
                exceptionRl.setVisibility(View.VISIBLE);
                lv_coupon.setVisibility(View.GONE);
                exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.no_used_coupon));
            }else if(httpError.errorCode==Integer.parseInt(getString(R.string.errorcode_9001))){
                if(httpError.isUIGetDbData){
                    showCouponList(usedcouponBodiesDb,1);
                }else{
                    exceptionRl.setVisibility(View.VISIBLE);
                    lv_coupon.setVisibility(View.GONE);
                    exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
                    exceptionMsg.setText(getResources().getString(R.string.network_error_notice));
                }
            }else if(httpError.errorCode==Integer.parseInt(getString(R.string.errorcode_9002))){
                exceptionRl.setVisibility(View.VISIBLE);
                lv_coupon.setVisibility(View.GONE);
                exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.server_error));
            }
        }else if(httpError.taskId==ET_UnusedCouponList.TASKID_GETOVERDUECOUPONLIST && index==2){
            if(httpError.errorCode==2010107 && (overduecouponBodies == null || overduecouponBodies.size() == 0)){//2010107：用户没有优惠券信息
                exceptionRl.setVisibility(View.VISIBLE);
                lv_coupon.setVisibility(View.GONE);
                exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.no_overdue_coupon));
            }else if(httpError.errorCode==Integer.parseInt(getString(R.string.errorcode_9001))){
                if(httpError.isUIGetDbData){
                    showCouponList(overduecouponBodiesDb,2);
                }else{
                    exceptionRl.setVisibility(View.VISIBLE);
                    lv_coupon.setVisibility(View.GONE);
                    exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
                    exceptionMsg.setText(getResources().getString(R.string.network_error_notice));
                }
            }else if(httpError.errorCode==Integer.parseInt(getString(R.string.errorcode_9002))){
                exceptionRl.setVisibility(View.VISIBLE);
                lv_coupon.setVisibility(View.GONE);
                exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.server_error));
            }
        }
        ll_progressBar.setVisibility(View.GONE);//进度条隐藏
    }

    /**
     * The cached response is only stored here, not displayed, and load-more is marked finished. A
     * null response is ignored completely, including the progress dialog.
     */
    public void onEventMainThread(ET_UnusedCouponListDb event){
        if (event.httpResponse != null) {
            Utils_Dialog.dismissProgressDialog();
            if(event.taskId==ET_UnusedCouponList.TASKID_GETUNUSEDCOUPONLIST && index==0){
                lv_coupon.setNoMoreData(true);
                unusedcouponBodiesDb = (BN_CouponBody)event.httpResponse;
            }else if(event.taskId==ET_UnusedCouponList.TASKID_GETUSEDCOUPONLIST && index==1){
                lv_coupon.setNoMoreData(true);
                usedcouponBodiesDb = (BN_CouponBody)event.httpResponse;
            }else if(event.taskId==ET_UnusedCouponList.TASKID_GETOVERDUECOUPONLIST && index==2){
                lv_coupon.setNoMoreData(true);
                overduecouponBodiesDb = (BN_CouponBody)event.httpResponse;
            }
            ll_progressBar.setVisibility(View.GONE);//进度条隐藏
        }
    }

    @ItemClick(R.id.lv_healthinfo)
    public void onItemClick(final int position){
        // One is subtracted from the clicked position to get the adapter index; the dialog's
        // remove call uses the same offset.
        final BN_CouponBodyNew couponBodyList = ad_CouponList.getItem(position - 1);

        // A frozen coupon with status 1 or 2 cannot be opened. Instead a notice is shown, and
        // confirming it drops the coupon.
        if(couponBodyList.isFrozen()&&(couponBodyList.getStatus()==1||couponBodyList.getStatus()==2)){
            dialog = Utils_CustomDialog.getInstance(getActivity())
                    .createDialog(null, null, "对不起，该优惠已下架！", "确定",
                            null, null, new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v) {
                                    // The row is removed locally before the delete request is
                                    // sent, so it disappears without waiting for the server.
                                    ad_CouponList.getTs().remove(position-1);
                                    ad_CouponList.notifyDataSetChanged();
                                    API_Coupon.deleteFrozenCoupon(getActivity(),new HM_RemoveFrozenCoupon(couponBodyList.getMyCouponId(),TOKEN));
                                    dialog.dismiss();
                                }
                            }, null);
            dialog.show();
        }else{
            Bundle b = new Bundle();
            b.putString("mycouponid", couponBodyList.getMyCouponId());
            // The detail screen receives only the coupon id under "mycouponid".
            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_CouponDetail.class.getName(), "优惠券详情", b);
            startActivity(it);
        }
    }

    /**
     * A null templist counts as "no content" for the statistics event and ends paging without
     * changing the list. Otherwise the page's coupons are appended to the list chosen by the index
     * parameter, and the adapter is pointed at it.
     */
    public void showCouponList(BN_CouponBody templist,int index) {
        List<BN_CouponBodyNew> clist = templist != null ? templist.getCoupons() : null;

        HashMap<String, Object> map = new HashMap<String, Object>();
        if (templist != null) {
            map.put("是否有内容","有");
        } else {
            map.put("是否有内容","否");
        }
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_wd_yhq, map,true);
        // A short page is taken as the last one. A page of 7 coupons disables load-more; a page of
        // exactly 10 keeps it on, and the next request may return an empty or error result.
        if(clist == null || clist.size()<10){
            lv_coupon.setNoMoreData(true);
        }
        switch (index) {
            case 0://未使用的优惠劵
                if (clist != null) {
                    unusedcouponBodies.addAll(clist);
                    ad_CouponList.setDatas(unusedcouponBodies);
                }
                break;
            case 1://已使用的优惠劵
                if (clist != null) {
                    usedcouponBodies.addAll(clist);
                    ad_CouponList.setDatas(usedcouponBodies);
                }
                break;
            case 2://过期的优惠劵
                if (clist != null) {
                    overduecouponBodies.addAll(clist);
                    ad_CouponList.setDatas(overduecouponBodies);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses the current page counter. Counters advance only on success, so after a failure the same
     * page is requested on the next load-more.
     */
    public void loadData(){
        if (index == 0){//未使用的优惠券
            API_Coupon.UnusedCouponList(getActivity(),new HM_CouponList(TOKEN,unusedpage,pagesize,"N"),true);
        }else if(index == 1){//已使用的优惠券
            API_Coupon.UsedCouponList(getActivity(),new HM_CouponList(TOKEN,usedpage,pagesize,"N"),true);
        }else if(index == 2){//过期的优惠券
            API_Coupon.OverDueCouponList(getActivity(),new HM_CouponList(TOKEN,overduepage,pagesize,"N"),true);
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    /**
     * Reset path: it clears the current list, sets all page counters back to 1, hides the
     * exception panel and reloads from page one.
     */
    public void onEventMainThread(ET_CouponListSpecialLogic event){
        if(event.taskId == ET_CouponListSpecialLogic.TASKID_FINISH_SELF){
            notifyDataChanged();
            unusedpage = 1;
            usedpage = 1;
            overduepage = 1;
            pagesize = 10;
            lv_coupon.setNoMoreData(false);
            exceptionRl.setVisibility(View.GONE);
            lv_coupon.setVisibility(View.VISIBLE);
            loadData();
        }
    }

    public static class ET_CouponListSpecialLogic extends ET_SpecialLogic {
        /**
         * Random on each process start, so senders must use this field and never a fixed number.
         */
        public static final int TASKID_FINISH_SELF = UUID.randomUUID().hashCode();

        public ET_CouponListSpecialLogic(int taskId) {
            this.taskId = taskId;
        }
    }
}
