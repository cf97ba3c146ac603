/*
 * Shows the member "优惠优礼" page. Each resume sends the benefit query built from the token and the
 * value 2, and the result event rebuilds the member card chips, the summary line and the reward
 * grid. setView inflates one chip per card into fl_cards and joins the card names into tv_flnr
 * through the strs field, which it resets on every call. Taps and the link in the step-two text
 * lead to the card list, the package list or the coupon list, with login required for the personal
 * lists; error events replace the content with the exception layout.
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
import com.android.medicine.activity.my.coupon.FG_Coupon;
import com.android.medicine.activity.my.mypackage.FG_MyPackage;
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

/**
 * <br>
 * 类描述:优惠优礼
 * <br>
 */
@EFragment(R.layout.fg_yhyl)
public class FG_Welfare_Yhyl extends FG_MedicineBase {
    @ViewById
    ScrollView sv_content;
    @ViewById
    MyGridView gv_fl;//会员奖励列表
    @ViewById
    FixGridLayout fl_cards;//会员卡层
    @ViewById
    TextView tv_flnr;//会员福利内容
    @ViewById
    TextView tv_to_list;//会员卡列表
    @ViewById
    TextView tv_my_pacakge;//我的套餐
    @ViewById
    TextView tv_my_coupons;//我的优惠券
    @ViewById
    TextView tv_step2;
    @ViewById
    TextView tv_ts;

    @ViewById
    LinearLayout exceptionRl; // 网络异常、无网络视图
    @ViewById
    ImageView exceptionImg;
    @ViewById
    TextView exceptionTxt;
    @ViewById
    TextView tv_title;
    /**
     * Collects card names as "name、" during setView. It is reset at the start of each call so
     * names from an earlier response are not repeated.
     */
    private String strs = "";


    public static FG_Welfare_Yhyl_ newInstance() {
        return new FG_Welfare_Yhyl_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled before any request goes out, so the onEventMainThread handlers below receive the
        // reply or the error for this page.
        setNeedEventBus(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so cards and rewards are fetched again whenever the page returns
        // to the foreground.
        loadData();//加载数据
    }

    @AfterViews
    public void afterViews() {
        SpannableStringBuilder spannable = new SpannableStringBuilder(getResources().getString(R.string.txt_yhyl_steptwo));
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the red text
        // is inert.
        tv_step2.setMovementMethod(LinkMovementMethod.getInstance());
        // Covers characters 10 through 13 of the step-two string, since the end index is
        // exclusive. The indices must follow any change to that resource, or setSpan may throw or
        // mark the wrong words.
        spannable.setSpan(new TextClick(), 10, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_step2.setText(spannable);
    }

    private void loadData() {
        // TOKEN and 2 go into the request parameters. The reply is matched by
        // TASKID_GET_MEMBERCENTER_YHYL and its body is cast to BN_GMBenefitBody.
        HM_MemberCenter_Hyqy hm_memberCenter_hyqy = new HM_MemberCenter_Hyqy(TOKEN, 2);
        ET_MemberCenter et = new ET_MemberCenter(ET_MemberCenter.TASKID_GET_MEMBERCENTER_YHYL, new BN_GMBenefitBody());
        API_MemberCenter.queryMemberCenterHyqy(getActivity(), hm_memberCenter_hyqy, et);
    }

    /**
     * 功能描述 : 设置数据
     */
    private void setView(BN_GMBenefitBody body) {
        // Clearing first stops chips from piling up, because every resume ends in another setView
        // call.
        fl_cards.removeAllViews();
        strs = "";
        for (BN_MemberCard memberCard : body.getCards()) {
            // Inflated without a parent, so item_hyqy_card's root layout params are not applied
            // and fl_cards lays the chip out with its own defaults.
            View mView = LayoutInflater.from(getActivity()).inflate(R.layout.item_hyqy_card, null);
            TextView tv_rules = (TextView) mView.findViewById(R.id.tv_name);
            // Cards where isMine is true get shape_corner2_f5a623 and the rest get
            // shape_corner2_d8, so owned cards stand apart from the others.
            if (memberCard.isMine()) {
                tv_rules.setBackgroundResource(R.drawable.shape_corner2_f5a623);
            } else {
                tv_rules.setBackgroundResource(R.drawable.shape_corner2_d8);
            }
            tv_rules.setText(memberCard.getCardName());
            fl_cards.addView(mView);
            strs += memberCard.getCardName() + "、";
        }
        // Drops the trailing "、": cards "A" and "B" give "A、B、", then "A、B" plus the suffix. With
        // no cards the empty string is used as is.
        tv_flnr.setText((strs.isEmpty() ? strs : strs.substring(0, strs.length() - 1)) + "奖励不同的优惠");

        //礼品层填充

        AD_Mc_Hyqy_Gift ad_mc_hyqy_gift = new AD_Mc_Hyqy_Gift(getActivity());
        // A new gift adapter is created for each response, and the items are set after it is
        // attached to the grid.
        gv_fl.setAdapter(ad_mc_hyqy_gift);
        ad_mc_hyqy_gift.setDatas(body.getItems());

    }

    /**
     * 功能描述 : 点击展现详情
     * 参数 : entity
     */
    @ItemClick(R.id.gv_fl)
    void onItemClicked(BN_GMBenefitItem entity) {
        // Only type 3 items open the coupon detail, tagged with the source "hyqy"; other types
        // ignore the tap.
        if (entity.getItemType() == 3) {
            final Intent intent = FG_ZyCouponDetail.createIntent(getActivity(), entity.getItemId(), "hyqy", "");// 专业券
            startActivity(intent);
        }
    }

    @Click({R.id.tv_to_list, R.id.tv_my_pacakge, R.id.tv_my_coupons, R.id.exceptionRl})
    void onClick(View v) {
        switch (v.getId()) {
            /** 会员卡列表 */
            case R.id.tv_to_list:
                // The card list opens without a login check, unlike the package and coupon entries
                // below.
                Intent intent = AC_ContainFGBase
                        .createAnotationIntent(getActivity(), FG_MemberCardList.class.getName(),
                                "会员卡", null);
                startActivity(intent);
                break;
            /** 我的套餐 */
            case R.id.tv_my_pacakge:
                // The personal lists need a session, so logged-out users are sent through toLogin
                // instead.
                if (ISLOGIN) {
                    Intent intent1 = AC_ContainFGBase.createIntent(getActivity(), FG_MyPackage.class.getName(), getString(R.string.title_mypackage));
                    startActivity(intent1);
                } else {
                    toLogin();
                }
                break;
            /** 我的优惠券 */
            case R.id.tv_my_coupons:
                if (ISLOGIN) {
                    Intent couponintent = AC_ContainFGBase
                            .createIntent(getActivity(), FG_Coupon.class.getName(), getString(R.string.coupon), null);
                    startActivity(couponintent);
                } else {
                    toLogin();
                }

                break;
            /** 异常布局 重新加载*/
            case R.id.exceptionRl:// 网络异常时，重新加载
                // Shows progress before the retry; it is closed when this task's result or error
                // event arrives.
                Utils_Dialog.showProgressDialog(getActivity());
                loadData();
                break;
            default:
                break;
        }
    }


    //网络处理

    public void onEventMainThread(ET_MemberCenter et) {
        // Filters on this page's task id because the same event type also carries the 完善有礼 query's
        // reply.
        if (et.taskId == ET_MemberCenter.TASKID_GET_MEMBERCENTER_YHYL) {
            Utils_Dialog.dismissProgressDialog();
            sv_content.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);    // 隐藏"无网络"异常布局
            // Kept local rather than in a field, since nothing in this class reads the body after
            // setView.
            BN_GMBenefitBody body = (BN_GMBenefitBody) et.httpResponse;
            setView(body);

        }
    }

    @Override
    public void onEventMainThread(ET_HttpError et) {// 网络处理
        // Closed before the task check, so any request's error clears the dialog.
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == ET_MemberCenter.TASKID_GET_MEMBERCENTER_YHYL) {
            // errorcode_9001 shows the no-network image and text. errorcode_9002 and every other
            // code share the server-error image and text.
            if (et.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {// 无网络
                sv_content.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionImg.setBackgroundResource(R.drawable.abnormal_network);
                exceptionTxt.setText(getResources().getString(R.string.network_error_notice));
            } else if (et.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {// 服务器异常
                sv_content.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                exceptionTxt.setText(getResources().getString(R.string.server_error));
            } else {// 其他
                sv_content.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                exceptionTxt.setText(getResources().getString(R.string.server_error));
            }
        }

    }

    /**
     * Makes the span in tv_step2 open My Package for logged-in users and start login otherwise.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            if (ISLOGIN) {
                Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_MyPackage.class.getName(), getString(R.string.title_mypackage));
                startActivity(intent);
            } else {

                toLogin();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Skips super, so no default link color or underline is applied; only the red text
            // color is set.
            ds.setColor(getResources().getColor(R.color.color_red));
        }
    }

}
