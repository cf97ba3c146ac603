/*
 * Lists the comments on one pharmacy group, one page of 10 at a time. onCreate takes the group id
 * from the host activity's intent extras and a display mode from the fragment arguments, and
 * afterViews requests the first page. Replies come back as BN_PharmacyCommentListAll events. They
 * are tagged with this class's name, so only this screen's requests are handled. Load-more
 * requests the next page, and the retry click clears the list and starts again from page 1.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyComment;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyCommentListAll;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_PharmacyComment;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.ac_my_received_evaluate)
public class FG_EvaluateList extends FG_MedicineBase implements XListView.IXListViewListener {

    /**
     * Extra key under which the host activity passes the group id.
     */
    public static final String GROUPID = "group_id";

    @ViewById(R.id.evaluate_refresh_list_view)
    XListView xListView;

    private List<BN_PharmacyComment> list = new ArrayList<>();
    private AD_CustomerEvaluateList adapter;

    @ViewById(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;// 异常时的蒙层

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;// 异常图片
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;// 异常信息

    /**
     * Passed to the adapter to select how rows are shown.
     */
    private int from;

    /**
     * Tag put on each request so onEventMainThread can recognise its own replies.
     */
    private String className;

    private Context context;

    private int totalPage = 1;
    /**
     * Next page to request; raised only after a page with rows arrives.
     */
    private int currentPage = 1;

    private String group_id = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);// 该页面是否接受EventBus广播数据
        setHasOptionsMenu(false);
        hideActionBar();
        context = getActivity();
        // The group id comes from the activity's intent extras, not from the fragment arguments,
        // so the activity must supply it.
        group_id = ((Activity) context).getIntent().getExtras().getString(GROUPID);
        // getInt returns 0 when "from" is absent.
        from = getArguments().getInt("from");
        className = FG_EvaluateList.class.getName();
    }

    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setTitle(getString(R.string.pharmacy_rating));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);

        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);

        adapter = new AD_CustomerEvaluateList(context, list);
        adapter.setFrom(from);
        xListView.setAdapter(adapter);
        // Dismissed in onEventMainThread whatever the result.
        Utils_Dialog.showProgressDialog(getActivity());
        loadData();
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

    /**
     * Load-more state and the dialog are reset for every event of this type, before the tag is
     * checked.
     */
    public void onEventMainThread(BN_PharmacyCommentListAll beanAll) {
        xListView.loadFinish();
        Utils_Dialog.dismissProgressDialog();
        // Result code 3 shows the network error page and code 4 toasts the server message.
        // Responses tagged for other screens are ignored.
        if (beanAll.getEventType().equals(className) && beanAll.getResultCode() == 0) {
            // apiStatus 0 carries rows, 1 means no comments at all, and any other value toasts the
            // API message.
            if (beanAll.getBody().getApiStatus() == 0) {
                list.clear();
                totalPage = beanAll.getBody().getPageSum();
                // The page's rows are appended to the adapter's own list, so earlier pages stay
                // visible.
                list = beanAll.getBody().getAppraises();
                if (list.size() > 0) {
                    ll_no_data.setVisibility(View.GONE);
                    adapter.getmList().addAll(list);
                    adapter.notifyDataSetChanged();
                    currentPage++;
                    // A page shorter than the request size of 10 is treated as the last. For
                    // example, 7 rows stop load-more, while exactly 10 rows leave it on.
                    if (list.size() < 10) {
                        xListView.setNoMoreData(true);
                    } else {
                        xListView.setNoMoreData(false);
                    }
                }
            } else {
                if (beanAll.getBody().getApiStatus() == 1) {// 没有数据
                    ll_no_data.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.GONE);
                    TextView tv_no_data = (TextView) ll_no_data.findViewById(R.id.no_data_tv);
                    tv_no_data.setText(getResources().getString(R.string.tv_no_comment));
                } else {
                    ToastUtil.toast(getActivity(), beanAll.getBody().getApiMessage());
                }
            }
        } else if (beanAll.getEventType().equals(className) && beanAll.getResultCode() == 3) {
            ToastUtil.toast(getActivity(), R.string.network_error);
            exceptionRl.setVisibility(View.VISIBLE);
            xListView.setVisibility(View.GONE);
            exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
            exceptionMsg.setText(getResources().getString(R.string.network_error_notice));
        } else if (beanAll.getEventType().equals(className) && beanAll.getResultCode() == 4) {
            ToastUtil.toast(getActivity(), beanAll.getMsg());
        } else if (beanAll.getResultCode() == 2) {
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    private void loadData() {
        // The page size of 10 must match the last-page check in onEventMainThread.
        HM_PharmacyComment hm = new HM_PharmacyComment(group_id, currentPage, 10);
        BN_PharmacyCommentListAll returnAll = new BN_PharmacyCommentListAll();
        returnAll.setEventType(className);
        API_Pharmacy.getPharmacyCommnet(hm, returnAll);
    }

    @Click(2131690163)
    void click() {
        // Retry: clears the rows shown, resets paging to page 1 and hides the error layer before
        // requesting again.
        adapter.getmList().clear();
        currentPage = 1;
        exceptionRl.setVisibility(View.GONE);
        xListView.setVisibility(View.VISIBLE);
        loadData();
    }

    @Override
    public void onBackEvent() {
        // Back closes the whole host activity.
        super.onBackEvent();
        getActivity().finish();
    }

}
