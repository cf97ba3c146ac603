/*
 * Shows member-card discount benefits. Each time the fragment resumes it sends a request through
 * API_MemberCenter, and the reply comes back later on the event bus rather than as a return value.
 * onEventMainThread(ET_MemberCenter) accepts only this fragment's task id, reveals the content and
 * passes the body to setView, which rebuilds the card chips, the summary line and the benefit
 * grid. onEventMainThread(ET_HttpError) replaces the content with an error panel whose image
 * retries the request. Replies reach this fragment only because onCreate calls
 * setNeedEventBus(true) before onResume sends the request.
 */
package com.android.medicine.activity.membercenter.memberwelfare;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.pickcoupon.FG_ZyCouponDetail;
import com.android.medicine.activity.membercenter.FG_MemberCardList;
import com.android.medicine.api.API_MemberCenter;
import com.android.medicine.bean.eventtypes.ET_MemberCenter;
import com.android.medicine.bean.membercenter.BN_GMBenefitBody;
import com.android.medicine.bean.membercenter.BN_GMBenefitItem;
import com.android.medicine.bean.membercenter.BN_MemberCard;
import com.android.medicine.bean.membercenter.httpparam.HM_MemberCenter_Hyqy;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.FixGridLayout;
import com.android.medicine.widget.MyGridView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_hyzk)
public class FG_Welfare_Hyzk extends FG_MedicineBase {

    @ViewById ScrollView sv_content;
    @ViewById ImageView exceptionImg;
    @ViewById LinearLayout exceptionRl;
    @ViewById TextView exceptionTxt;
    @ViewById FixGridLayout fl_cards;
    @ViewById TextView tv_flnr;
    @ViewById MyGridView gv_fl;
    @ViewById TextView tv_to_list;
    /**
     * Card names joined by the separator. It is reset to empty on every setView and is used only
     * to compose the tv_flnr text.
     */
    private String strs = "";

    public static FG_Welfare_Hyzk_ newInstance() {
        return new FG_Welfare_Hyzk_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the card list or the coupon detail page
        // fetches the data again.
        loadData();
    }

    @AfterViews
    public void afterViews() {

    }

    private void loadData() {
        // The call is asynchronous and the result arrives in onEventMainThread tagged with this
        // task id; the handler casts et.httpResponse to BN_GMBenefitBody, the same type passed
        // into the event here.
        HM_MemberCenter_Hyqy hm = new HM_MemberCenter_Hyqy(TOKEN,4);
        ET_MemberCenter et = new ET_MemberCenter(ET_MemberCenter.TASKID_GET_MEMBERCENTER_HYZK, new BN_GMBenefitBody());
        API_MemberCenter.queryMemberCenterHyqy(getActivity(), hm, et);
    }

    private void setView(BN_GMBenefitBody bean) {
        // Clearing the old chips and strs first keeps repeated loads, one per resume, from
        // duplicating cards or name text.
        fl_cards.removeAllViews();
        strs = "";
        for (BN_MemberCard data : bean.getCards()) {
            //造个卡出来，加入流布局
            View mView = LayoutInflater.from(getActivity()).inflate(R.layout.item_hyqy_card, null);
            TextView tv_rules = (TextView) mView.findViewById(R.id.tv_name);
            if (data.isMine()) {//是否是我的会员卡
                tv_rules.setBackgroundResource(R.drawable.shape_corner2_f5a623);
            } else {
                tv_rules.setBackgroundResource(R.drawable.shape_corner2_d8);
            }
            tv_rules.setText(data.getCardName());
            fl_cards.addView(mView);
            strs += data.getCardName() + "、";
        }
        // Drops the trailing separator before appending the fixed sentence. Cards A and B build
        // A、B、, which is trimmed to A、B; with no cards strs stays empty and only the sentence is
        // shown.
        tv_flnr.setText((strs.length() > 0 ? strs.substring(0, (strs.length() - 1)) : strs) + "会员选购商品时享受各自的会员折扣");

        //setdata
        AD_Mc_Hyqy_Gift mAd = new AD_Mc_Hyqy_Gift(getActivity());
        // A new adapter is attached on each load and then filled with the items from this
        // response.
        gv_fl.setAdapter(mAd);
        mAd.setDatas(bean.getItems());
    }

    @ItemClick(R.id.gv_fl)
    void onItemClicked(BN_GMBenefitItem entity) {
        // Only items of type 3 react to a tap and open FG_ZyCouponDetail with the item id; every
        // other type is ignored.
        if (entity.getItemType() == 3) {
            Intent it = FG_ZyCouponDetail.createIntent(getActivity(), entity.getItemId(), "hyqy", "");
            startActivity(it);
        }
    }

    @Click({R.id.tv_to_list, R.id.exceptionImg})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.exceptionImg://终端网络异常点击刷新接口
                // The progress dialog shown here is closed by whichever event handler receives the
                // reply.
                Utils_Dialog.showProgressDialog(getActivity());
                loadData();
                break;
            case R.id.tv_to_list://查看会员卡列表
                Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MemberCardList.class.getName(), "会员卡", null);
                startActivity(it);
                break;
        }
    }

    public void onEventMainThread(ET_MemberCenter et) {
        // Other screens can post ET_MemberCenter too, so only this task id is handled.
        if (et.taskId == ET_MemberCenter.TASKID_GET_MEMBERCENTER_HYZK) {
            Utils_Dialog.dismissProgressDialog();
            sv_content.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);
            BN_GMBenefitBody bean = (BN_GMBenefitBody) et.httpResponse;
            setView(bean);
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError et) {
        // The dialog is dismissed before the task-id check, so an error from any request closes
        // it.
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == ET_MemberCenter.TASKID_GET_MEMBERCENTER_HYZK) {
            // Both codes are parsed from string resources. errorcode_9001 gets the network image
            // and notice, while errorcode_9002 and every other code get the same no-content image
            // and server-error text.
            if (et.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                sv_content.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionImg.setBackgroundResource(R.drawable.abnormal_network);
                exceptionTxt.setText(getResources().getString(R.string.network_error_notice));
            } else if (et.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                sv_content.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                exceptionTxt.setText(getResources().getString(R.string.server_error));
            } else {
                sv_content.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                exceptionTxt.setText(getResources().getString(R.string.server_error));
            }
        }
    }

}
