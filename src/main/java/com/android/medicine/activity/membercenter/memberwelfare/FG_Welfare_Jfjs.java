/*
 * Shows points-related member benefits. It requests the benefit body whenever the fragment
 * resumes, and the reply comes back on the event bus, where the ET_MemberCenter handler filters by
 * this fragment's task id and calls setView. setView rebuilds the card chips, a summary line whose
 * last four characters form a tappable link, and the benefit grid. Two ClickableSpan inner classes
 * make text tappable: one in the step-one text opens FG_MyScore, and the other opens an H5 rule
 * page. Both send a logged-out user to login instead. Network or server failures replace the
 * content with a retryable error panel.
 */
package com.android.medicine.activity.membercenter.memberwelfare;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.pickcoupon.FG_ZyCouponDetail;
import com.android.medicine.activity.membercenter.FG_MemberCardList;
import com.android.medicine.activity.my.mygradescore.FG_MyScore;
import com.android.medicine.api.API_MemberCenter;
import com.android.medicine.bean.eventtypes.ET_MemberCenter;
import com.android.medicine.bean.membercenter.BN_GMBenefitBody;
import com.android.medicine.bean.membercenter.BN_GMBenefitItem;
import com.android.medicine.bean.membercenter.BN_MemberCard;
import com.android.medicine.bean.membercenter.httpparam.HM_MemberCenter_Hyqy;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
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

@EFragment(R.layout.fg_jfjs)
public class FG_Welfare_Jfjs extends FG_MedicineBase {

    @ViewById ScrollView sv_content;
    @ViewById ImageView exceptionImg;
    @ViewById LinearLayout exceptionRl;
    @ViewById TextView exceptionTxt;
    @ViewById TextView tv_stepone;
    @ViewById FixGridLayout fl_cards;
    @ViewById TextView tv_flnr;
    @ViewById MyGridView gv_fl;
    @ViewById TextView tv_to_list;
    /**
     * Reset in every setView. After the loop it holds the full tv_flnr text, and its length
     * positions the link span.
     */
    private String strs = "";

    /**
     * Returns the AndroidAnnotations subclass, which performs the view binding and the click
     * wiring this class relies on.
     */
    public static FG_Welfare_Jfjs_ newInstance() {
        return new FG_Welfare_Jfjs_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the score, rule or card list pages reloads the
        // data.
        loadData();
    }

    @AfterViews
    public void afterViews() {
        SpannableStringBuilder spannable = new SpannableStringBuilder(getResources().getString(R.string.txt_jfjs_stepone));
        // LinkMovementMethod routes taps on the TextView to its ClickableSpans; without it the
        // spans are drawn but never fire.
        tv_stepone.setMovementMethod(LinkMovementMethod.getInstance());
        // Characters 26 to 29 of the resource text become the link, since the end index 30 is
        // exclusive. Because the indices are fixed, the string must be at least 30 characters long
        // or setSpan throws, and rewording it moves the link.
        spannable.setSpan(new TextClick(), 26, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_stepone.setText(spannable);
    }

    private void loadData() {
        // The only difference from the discount tab's request is the second argument, 3 here and 4
        // there. The task id is what the event handler matches on.
        HM_MemberCenter_Hyqy hm = new HM_MemberCenter_Hyqy(TOKEN,3);
        ET_MemberCenter et = new ET_MemberCenter(ET_MemberCenter.TASKID_GET_MEMBERCENTER_JFJS, new BN_GMBenefitBody());
        API_MemberCenter.queryMemberCenterHyqy(getActivity(), hm, et);
    }

    private void setView(BN_GMBenefitBody bean ) {
        // Clearing the old chips and names first prevents duplicates when onResume triggers
        // another load.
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
        // Trims the trailing separator and appends the fixed sentence. Cards A and B yield A、B
        // followed by the sentence; no cards yield the sentence alone.
        strs = (strs.length() > 0 ? strs.substring(0, (strs.length() - 1)) : strs) + "奖励不同倍数的原购物奖励积分，详见积分解读";
        SpannableStringBuilder spannable = new SpannableStringBuilder(strs);
        // Required so the TextClick2 span on this line receives taps.
        tv_flnr.setMovementMethod(LinkMovementMethod.getInstance());
        // The span covers the last four characters, from strs.length()-4 to strs.length(). These
        // always fall inside the fixed suffix whatever the card names are, so TextClick2 stays on
        // the same words.
        spannable.setSpan(new TextClick2(), strs.length()-4, strs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_flnr.setText(spannable);

        //setdata
        AD_Mc_Hyqy_Gift mAd = new AD_Mc_Hyqy_Gift(getActivity());
        // A fresh adapter per load, filled with this response's items.
        gv_fl.setAdapter(mAd);
        mAd.setDatas(bean.getItems());
    }

    @ItemClick(R.id.gv_fl)
    void onItemClicked(BN_GMBenefitItem entity) {
        // Type 3 items open FG_ZyCouponDetail for their id; other types do nothing on tap.
        if (entity.getItemType() == 3) {//优惠券
            Intent it = FG_ZyCouponDetail.createIntent(getActivity(), entity.getItemId(), "hyqy", "");
            startActivity(it);
        }
    }

    @Click({R.id.tv_to_list,R.id.exceptionImg})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.exceptionImg://终端网络异常点击刷新接口
                // The dialog shown here is closed by either event handler once the reply arrives.
                Utils_Dialog.showProgressDialog(getActivity());
                loadData();
                break;
            case R.id.tv_to_list:
                Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MemberCardList.class.getName(), "会员卡", null);
                startActivity(it);
                break;
        }
    }

    public void onEventMainThread(ET_MemberCenter et) {
        // ET_MemberCenter is shared with other screens, so replies with other task ids are
        // ignored.
        if (et.taskId == ET_MemberCenter.TASKID_GET_MEMBERCENTER_JFJS) {
            Utils_Dialog.dismissProgressDialog();
            sv_content.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);
            BN_GMBenefitBody bean = (BN_GMBenefitBody) et.httpResponse;
            setView(bean);
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError et) {
        // Dismissal happens for any failed request, before the task-id filter.
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == ET_MemberCenter.TASKID_GET_MEMBERCENTER_JFJS) {
            // errorcode_9001 shows the network image and notice. errorcode_9002 and all other
            // codes show the same no-content image and server-error text.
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

    /**
     * Link inside the step-one text. A logged-in user goes to FG_MyScore with pageFrom set to YX
     * in the bundle; anyone else is sent to login through the inherited toLogin.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            if (ISLOGIN) {
                Bundle bundle = new Bundle();
                bundle.putString("pageFrom", "YX");
                Intent itlevel = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MyScore.class.getName(), "我的积分", bundle);
                startActivity(itlevel);
            } else {
                toLogin();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Sets only the color and does not call super, so the link is red and has no default
            // underline.
            ds.setColor(getResources().getColor(R.color.color_red));
        }
    }

    /**
     * Link on the tail of the summary line. It opens the rule page as a static H5 page titled with
     * R.string.rule_desc, or sends a logged-out user to login.
     */
    private class TextClick2 extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            if (ISLOGIN) {
                // The address is the FinalData H5 base followed by a fixed hash route.
                String url = FinalData.BASE_URL_NEW_H5 + "QWWAP_LOCALS/index.html#/ucenter/pointRule";
                H5_PageForward.h5ForwardToStaticPage(getActivity(), url, getString(R.string.rule_desc), true, "");
            } else {
                toLogin();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.color_red));
        }
    }
}
