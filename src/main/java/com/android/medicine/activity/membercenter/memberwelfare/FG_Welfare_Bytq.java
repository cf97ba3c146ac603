/*
 * Shows the free-shipping benefit page. Each time the fragment resumes it requests benefit data of
 * type 1, and the result arrives as an ET_MemberCenter event that fills the card chips, the
 * summary line and the gift grid. Network or server errors arrive as ET_HttpError and swap the
 * content for an error panel whose image retries the request. Both handlers act only on
 * TASKID_GET_MEMBERCENTER_BYTQ, except that any error dismisses the progress dialog.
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

/***
 * 会员详情——包邮特权
 */
@EFragment(R.layout.fg_bytq)
public class FG_Welfare_Bytq extends FG_MedicineBase {
    @ViewById
    TextView tv_to_list, tv_ts, tv_flnr, tv_title;
    @ViewById
    MyGridView gv_fl;
    @ViewById
    FixGridLayout fl_cards;
    @ViewById
    ScrollView sv_content;
    @ViewById
    LinearLayout exceptionRl;
    @ViewById
    ImageView exceptionImg;
    @ViewById
    TextView exceptionTxt;
    /**
     * Accumulates the card names joined by 、 while setView runs; it is reset at the start of each
     * build.
     */
    private String strs = "";

    public static FG_Welfare_Bytq_ newInstance() {
        return new FG_Welfare_Bytq_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the onEventMainThread handlers below receive the request results.
        setNeedEventBus(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume refreshes the page every time it becomes visible again, not only on
        // first display.
        loadData();
    }

    @AfterViews
    public void afterViews() {

    }

    private void loadData() {
        //类型传1,直接请求
        HM_MemberCenter_Hyqy hm_memberCenter_hyqy = new HM_MemberCenter_Hyqy(TOKEN, 1);
        // The empty body object sets the response type, and the task id lets the handlers tell
        // this request's result apart from others.
        ET_MemberCenter et = new ET_MemberCenter(ET_MemberCenter.TASKID_GET_MEMBERCENTER_BYTQ, new BN_GMBenefitBody());
        API_MemberCenter.queryMemberCenterHyqy(getActivity(), hm_memberCenter_hyqy, et);
    }

    /**
     * 设置页面
     *
     * @param entity
     */
    private void setView(BN_GMBenefitBody entity) {
        // Clearing the chips and the name string first keeps a reload from adding the cards again
        // on top of those from the previous response.
        fl_cards.removeAllViews();
        strs = "";
        for (BN_MemberCard item : entity.getCards()) {
            View mView = LayoutInflater.from(getActivity()).inflate(R.layout.item_hyqy_card, null);
            TextView tv_rules = (TextView) mView.findViewById(R.id.tv_name);
            // Cards with isMine set get a different chip background from the rest.
            if (item.isMine()) {
                tv_rules.setBackgroundResource(R.drawable.shape_corner2_f5a623);
            } else {
                tv_rules.setBackgroundResource(R.drawable.shape_corner2_d8);
            }
            tv_rules.setText(item.getCardName());
            fl_cards.addView(mView);
            strs = strs + item.getCardName() + "、";
        }
        // 去掉末尾的分隔符
        String cardNames = strs.isEmpty() ? strs : strs.substring(0, strs.length() - 1);
        // With cards A and B, strs is "A、B、" and dropping the last character gives "A、B". With no
        // cards, strs stays empty and the summary is the bare phrase.
        tv_flnr.setText(cardNames + "享受不同级别的包邮福利");
        // A new adapter is attached on every load, replacing the previous grid contents.
        AD_Mc_Hyqy_Gift ad_mc_hyqy_gift = new AD_Mc_Hyqy_Gift(getActivity());
        gv_fl.setAdapter(ad_mc_hyqy_gift);
        ad_mc_hyqy_gift.setDatas(entity.getItems());
    }

    @ItemClick(R.id.gv_fl)
    void onItemClicked(BN_GMBenefitItem entity) {
        // Only items of type 3 react to a tap, opening the coupon detail screen for the item's id;
        // taps on other types do nothing.
        if (entity.getItemType() == 3) {
            Intent intent = FG_ZyCouponDetail.createIntent(getActivity(), entity.getItemId(), "ll_detail_bottom.setVisibility(View.GONE);", "");
            startActivity(intent);
        }
    }

    @Click({R.id.tv_to_list, R.id.exceptionImg})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_list:
                //去查看会员卡列表
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MemberCardList.class.getName(), "会员卡", null);
                startActivity(intent);
                break;
            case R.id.exceptionImg:
                // Retry path: the progress dialog shown here is dismissed later by the result or
                // error handler.
                Utils_Dialog.showProgressDialog(getActivity());
                loadData();
                break;
        }
    }

    public void onEventMainThread(ET_MemberCenter et) {
        if (et.taskId == ET_MemberCenter.TASKID_GET_MEMBERCENTER_BYTQ) {
            Utils_Dialog.dismissProgressDialog();
            // A successful result hides any error panel left from an earlier failure and shows the
            // content again.
            sv_content.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);
            // The cast relies on the BN_GMBenefitBody passed with the request in loadData.
            BN_GMBenefitBody entity = (BN_GMBenefitBody) et.httpResponse;
            setView(entity);
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError et) {
        // Dismissed before the task check, so an HTTP error from any request closes the progress
        // dialog.
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == ET_MemberCenter.TASKID_GET_MEMBERCENTER_BYTQ) {
            // The error codes are parsed from string resources. The first code shows the
            // network-error image and text; the second code and every other code show the same
            // server-error panel.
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
