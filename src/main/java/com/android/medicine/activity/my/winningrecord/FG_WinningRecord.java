/*
 * Shows the user's award records in a paged XListView with load-more but no pull-to-refresh. Each
 * onResume clears the accumulated list, resets page to 1 and requests the first page behind a
 * progress dialog, and onLoadMore requests the next page. A successful ET_GroupAwardRecord
 * response appends its items, advances page, and ends paging when it has fewer than pageSize
 * items. ET_HttpError swaps the list for a network or server error view. getBundle and putTitle
 * are public, so a subclass can override them to read arguments and set the title.
 */
package com.android.medicine.activity.my.winningrecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_MyWinningRecord;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_GroupAwardRecord;
import com.android.medicine.bean.my.winningrecord.BN_GroupAwardRecordListBody;
import com.android.medicine.bean.my.winningrecord.BN_GroupAwardRecordVO;
import com.android.medicine.bean.my.winningrecord.HM_GroupAwardRecordList;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * @功能描述 中奖记录 惊喜
 */
public class FG_WinningRecord extends FG_MedicineBase implements XListView.IXListViewListener {
    HeadViewRelativeLayout headViewRelativeLayout;
    private AD_WinningRecord ad_WinningRecord;
    XListView xListView;
    LinearLayout ll_winning_grant;
    LinearLayout ll_winning_overdue;
    LinearLayout ll_winning_used;

    LinearLayout exceptionRl;
    ImageView exceptionImg;
    TextView exceptionTxt;
    /**
     * Public static, so it keeps the value from the last successful response even after this
     * fragment is gone, and other classes can read it.
     */
    public static boolean userAddress;
    private BN_GroupAwardRecordListBody body;
    public String title = "中奖记录";

    /**
     * All records loaded since the last onResume. Each new page is appended, and the whole list is
     * handed to the adapter.
     */
    private List<BN_GroupAwardRecordVO> list = new ArrayList<BN_GroupAwardRecordVO>();
    /**
     * Number of the next page to request. It starts at 1 and only advances after a non-empty page
     * arrives.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.ac_my_attention_pharmacy, container, false);
        xListView = (XListView) view.findViewById(R.id.list_view);
        headViewRelativeLayout = (HeadViewRelativeLayout) view.findViewById(R.id.custom_head_view);
        exceptionRl = (LinearLayout) view.findViewById(R.id.exceptionRl);
        exceptionImg = (ImageView) view.findViewById(R.id.exceptionImg);
        exceptionTxt = (TextView) view.findViewById(R.id.exceptionTxt);
        // Handle Intent parameters
        getBundle();

        // Runs after getBundle and before the title is applied, so anything getBundle reads is
        // available here.
        putTitle();
        headViewRelativeLayout.setTitle(title);
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);

        // 禁用下拉刷新
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);

        ad_WinningRecord = new AD_WinningRecord(getActivity());
        xListView.setAdapter(ad_WinningRecord);

        return view;
    }

    public void getBundle() {
    }

    public void putTitle() {
        title = getString(R.string.winning_record_title);
    }

    public void onEventMainThread(ET_GroupAwardRecord et) {
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == ET_GroupAwardRecord.TASKID_GETWGROUPAWARDRECORD) {
            loadFinish();
            body = (BN_GroupAwardRecordListBody) et.httpResponse;
            HashMap<String, Object> map = new HashMap<String, Object>();
            // The analytics event with a yes/no content attribute is recorded whenever a body
            // exists, whatever its apiStatus.
            if (body != null) {
                map.put("是否有内容", "是");
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_wd_zjjl, map, true);
            } else {
                map.put("是否有内容", "否");
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_wd_zjjl, map, true);
            }
            // Only apiStatus 0 changes anything. Any other status leaves the list and paging state
            // as they were.
            if (body != null && body.getApiStatus() == 0) {
                userAddress = body.isUserAddress();
                // An empty page ends paging and re-sends the current list without advancing page.
                if (body.getList().size() == 0) {
                    xListView.setNoMoreData(true);
                    ad_WinningRecord.setDatas(list);
                } else {
                    // With pageSize 10, a page of 7 items ends paging. A full page of 10 keeps
                    // load-more on and moves page to the next number.
                    if (body.getList().size() < pageSize) {
                        xListView.setNoMoreData(true);
                    } else {
                        xListView.setNoMoreData(false);
                    }
                    refreshListView(body);
                    page = page + 1;
                }

            }
        }
    }

    private void refreshListView(BN_GroupAwardRecordListBody bn_groupAwardRecordListBody) {
        list.addAll(bn_groupAwardRecordListBody.getList());
        ad_WinningRecord.setDatas(list);
        xListView.loadFinish();
    }

    @Override
    public void onEventMainThread(ET_HttpError et) {
        Utils_Dialog.dismissProgressDialog();
        xListView.loadFinish();
        if (et.taskId == ET_GroupAwardRecord.TASKID_GETWGROUPAWARDRECORD) {
            // Both codes come from string resources parsed as integers. Any other error code
            // leaves the list visible.
            if (et.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                exceptionRl.setVisibility(View.VISIBLE);
                xListView.setVisibility(View.GONE);
                exceptionImg.setBackgroundResource(R.drawable.abnormal_network);
                exceptionTxt.setText(this.getResources().getString(R.string.network_error_notice));
            } else if (et.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                exceptionRl.setVisibility(View.VISIBLE);
                xListView.setVisibility(View.GONE);
                exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                exceptionTxt.setText(this.getResources().getString(R.string.server_error));
            }
        }
    }

    public void onEventMainThread(ET_Toast et) {
        if (et.taskId == ET_Toast.TASKID_TOAST) {
            ToastUtil.toast(getActivity(), et.toastContent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the list and resetting page on each resume means returning to this screen
        // reloads from the first page instead of appending duplicates.
        Utils_Dialog.showProgressNoCanceledDialog(getActivity());
        list.clear();
        page = 1;
        loadData();
    }

    private void loadData() {
        // Uses whatever page currently holds, so onResume and onLoadMore differ only in the value
        // of page when they call this.
        API_MyWinningRecord.queryWonAwards(getActivity(), new HM_GroupAwardRecordList(TOKEN, page, pageSize));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onBackEvent() {
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_zjjl_fh, true);
        getActivity().finish();
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Called by XListView when more rows are wanted. The previous response has already advanced
     * page.
     */
    @Override
    public void onLoadMore() {
        loadData();
    }


    private void loadFinish() {
        xListView.loadFinish();
    }


    public static class ET_Toast extends ET_SpecialLogic {
        /**
         * Set once per class load from a random UUID hash, so the value differs between runs and
         * is unlikely to match other task ids.
         */
        public static final int TASKID_TOAST = UUID.randomUUID().hashCode();
        String toastContent;

        public ET_Toast(int taskId, String toastContent) {
            super();
            this.taskId = taskId;
            this.toastContent = toastContent;
        }
    }

}
