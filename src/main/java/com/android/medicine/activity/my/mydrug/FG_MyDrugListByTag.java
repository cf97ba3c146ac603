/*
 * Lists the member's medicine-box items that carry one tag, both read from the fragment arguments.
 * loadData asks API_MyDrug for that whole tag list, with no page number. The BN_BoxQueryMyBox
 * handler accepts only events of type "2" and either fills the adapter or shows the network panel.
 * A successful tag update clears the adapter and asks again, and each onResume asks again too. The
 * cancel button closes the activity, and the retry area reloads when a connection is available.
 */
package com.android.medicine.activity.my.mydrug;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_MyDrug;
import com.android.medicine.bean.my.familymedicine.httpParams.HM_SearchByTag;
import com.android.medicine.bean.my.mydrug.BN_BoxQueryMyBox;
import com.android.medicine.bean.my.mydrug.BN_BoxUpdateBoxProductTag;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 我的药箱（药品列表界面）
 */
@EFragment(R.layout.fg_mydruglist_by_tag)
public class FG_MyDrugListByTag extends FG_MedicineBase implements XListView.IXListViewListener {

    /**
     * Built with event type "2", the same value both handlers check for.
     */
    private AD_MyDrug ad_MyDrug;

    @ViewById(R.id.cancel_btn)
    Button cancel_btn;

    @ViewById(R.id.drug_listview)
    XListView xListView;

    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    /**
     * Both values come from the "tag" and "memberId" arguments set in onCreate, and both go into
     * every request.
     */
    private String tag;
    private String memberId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        tag = getArguments().getString("tag");
        memberId = getArguments().getString("memberId");
    }

    @AfterViews
    public void afterViews() {
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        // Created here but filled only when a response arrives, since the first load happens in
        // onResume.
        ad_MyDrug = new AD_MyDrug(getActivity(), TOKEN, "2", memberId);
        xListView.setAdapter(ad_MyDrug);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume, so returning from another screen fetches the list
        // again.
        loadData();
    }

    /**
     * Empty because pull-to-refresh is disabled in afterViews.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * 加载数据
     */
    private void loadData() {
        HM_SearchByTag hm_SearchByTag = new HM_SearchByTag(memberId, tag);
        // The request has no page or size, so each call asks for the full list for the tag.
        API_MyDrug.queryMyDrugByTag(hm_SearchByTag);
    }

    @Override
    public void onLoadMore() {
        // Load-more sends the same full request again; the new data replaces the old through
        // setDatas.
        loadData();
    }


    @Click(R.id.cancel_btn)
    void cancel_btn() {
        getActivity().finish();
    }

    @Click(R.id.deviceReplaceRl)
    void click() {
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            // The rows are cleared before the request, so the screen is empty until the response
            // arrives.
            ad_MyDrug.getTs().clear();
            loadData();
        }
    }


    /**
     * 根据标签名获取我的药箱数据并更新adapter
     *
     * @param beanAll
     */
    public void onEventMainThread(BN_BoxQueryMyBox beanAll) {
        // Responses with other event types are for other list screens and are ignored.
        if (beanAll.getEventType().equals("2")) {
            xListView.loadFinish();
            if (beanAll.getResultCode() == 0) {
                // The list is shown again for any result code 0, even when apiStatus is not 0.
                exceptionRl.setVisibility(View.GONE);
                xListView.setVisibility(View.VISIBLE);
                if (beanAll.getBody().getApiStatus() == 0) {
                    // An empty result leaves the adapter as it was; after a clear it stays empty
                    // and no empty-state panel is shown.
                    if (beanAll.getBody().getList().size() > 0) {
                        ad_MyDrug.setTag(tag);
                        ad_MyDrug.setDatas(beanAll.getBody().getList());
                    }
                }
            } else if (beanAll.getResultCode() == 3) {
                ToastUtil.toast(getActivity(), R.string.network_error);
                exceptionRl.setVisibility(View.VISIBLE);
                xListView.setVisibility(View.GONE);
                exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
                exceptionMsg.setText(getResources().getString(R.string.network_error_notice));
            } else if (beanAll.getResultCode() == 4) {
                // Result code 4 only shows the message and leaves the list and panel as they are.
                ToastUtil.toast(getActivity(), beanAll.getMsg());
            } else if (beanAll.getResultCode() == 2) {

            }
        }

    }

    /**
     * 更新标签后重新加载列表
     */
    public void onEventMainThread(BN_BoxUpdateBoxProductTag response) {
        if (response.getEventType().equals("2")) {
            if (response.getResultCode() == 0) {
                if (response.getBody().getApiStatus() == 0) {
                    // notifyDataSetChanged is called so the old rows disappear before the new
                    // request returns.
                    ad_MyDrug.getTs().clear();
                    ad_MyDrug.notifyDataSetChanged();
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
}
