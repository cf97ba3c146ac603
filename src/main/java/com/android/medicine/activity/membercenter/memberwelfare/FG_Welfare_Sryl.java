/*
 * Shows birthday benefits. On each resume it requests the birthday gift body with the user's
 * token. The reply, filtered by its task id, drives two things: setView, which picks the header
 * look from login state, whether a birthday is on file and the days remaining; and a fresh
 * AD_Mc_Sryl adapter for the gift grid. Two entry points, the tv_add_birth button and a clickable
 * span in the tv_ms text, open FG_PersonInfo when logged in and login otherwise. Because loading
 * happens on resume, returning from the personal info page fetches the birthday state again.
 * Request failures swap the content for an error panel whose image retries.
 */
package com.android.medicine.activity.membercenter.memberwelfare;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.pickcoupon.FG_ZyCouponDetail;
import com.android.medicine.activity.my.personinfo.FG_PersonInfo;
import com.android.medicine.api.API_MemberCenter;
import com.android.medicine.bean.HM_Token;
import com.android.medicine.bean.eventtypes.ET_MemberCenter;
import com.android.medicine.bean.membercenter.BN_GMBenefitItem;
import com.android.medicine.bean.membercenter.BN_GMBirthDayGiftItemBody;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.MyGridView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_sryl)
public class FG_Welfare_Sryl extends FG_MedicineBase {

    @ViewById TextView tv_ms;
    @ViewById MyGridView gv_fl;
    @ViewById ImageView iv_sryl;
    @ViewById TextView tv_title;
    @ViewById TextView tv_ts;
    @ViewById TextView tv_zf;
    @ViewById TextView tv_add_birth;
    @ViewById ScrollView sv_content;
    @ViewById ImageView exceptionImg;
    @ViewById LinearLayout exceptionRl;
    @ViewById TextView exceptionTxt;
    @ViewById LinearLayout ly_sr_bg;

    /**
     * Returns the AndroidAnnotations subclass that binds the views and click handlers used below.
     */
    public static FG_Welfare_Sryl_ newInstance() {
        return new FG_Welfare_Sryl_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, including after the user comes back from
        // editing personal info.
        loadData();
    }


    private void loadData() {
        ET_MemberCenter et = new ET_MemberCenter(ET_MemberCenter.TASKID_GET_MEMBERCENTER_SRYL, new BN_GMBirthDayGiftItemBody());
        // Unlike the other benefit tabs, this request takes only an HM_Token and uses its own API
        // method. The reply is later cast to BN_GMBirthDayGiftItemBody.
        API_MemberCenter.queryMemberCenterSryl(getActivity(), new HM_Token(TOKEN), et);
    }

    @AfterViews
    public void afterViews() {
        SpannableStringBuilder spannable = new SpannableStringBuilder(getResources().getString(R.string.txt_sryl_stepone));
        // Without LinkMovementMethod the span set below would be drawn but would not respond to
        // taps.
        tv_ms.setMovementMethod(LinkMovementMethod.getInstance());
        // Characters 1 to 4 of the resource text become the link, since the end index 5 is
        // exclusive. The string must have at least five characters, and changing its wording
        // shifts what is linked.
        spannable.setSpan(new TextClick(), 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_ms.setText(spannable);
    }

    @ItemClick(R.id.gv_fl)
    void onItemClicked(BN_GMBenefitItem entity) {
        // Only type 3 items open FG_ZyCouponDetail; other item types ignore taps.
        if (entity.getItemType() == 3) {
            Intent it = FG_ZyCouponDetail.createIntent(getActivity(), entity.getItemId(), "hyqy", "");
            startActivity(it);
        }
    }

    @Click({R.id.exceptionImg, R.id.tv_add_birth})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.exceptionImg://终端网络异常点击刷新接口
                Utils_Dialog.showProgressDialog(getActivity());
                loadData();
                break;
            case R.id.tv_add_birth://完善生日页面
                // The button and the TextClick span apply the same login check and open the same
                // destination.
                if (ISLOGIN) {
                    Intent itPersonInfo = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PersonInfo.class.getName(), getString(R.string.my_account_personal_info), null);
                    startActivity(itPersonInfo);
                } else {
                    toLogin();
                }
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void setView(BN_GMBirthDayGiftItemBody bean) {
        // There are four states: logged in with a birthday and interval 0, logged in with a
        // birthday and a nonzero interval, logged in without a birthday, and logged out. Each sets
        // iv_sryl, ly_sr_bg, tv_ts visibility, tv_zf color and tv_add_birth visibility, so a
        // reload never keeps the previous state's look for those views.
        if (ISLOGIN) { //如果已登录
            if (bean.isHasBirthDay()) { //是否已填写生日
                tv_add_birth.setVisibility(View.GONE);
                // Only this branch sets tv_title, and it uses the orange background and white icon
                // with the countdown hidden.
                if (bean.getInterval() == 0) {  //如果还剩零天,显示生日快乐文字
                    iv_sryl.setBackgroundResource(R.drawable.hyfl_icon_sryl_white);
                    tv_title.setText("祝您生日快乐");
                    tv_ts.setVisibility(View.GONE);
                    tv_zf.setTextColor(getResources().getColor(R.color.color_f4));
                    ly_sr_bg.setBackgroundResource(R.drawable.hyfl_bgimg_orange);
                } else { //还剩n天
                    ly_sr_bg.setBackgroundResource(R.drawable.hyfl_bgimg_gray);
                    iv_sryl.setBackgroundResource(R.drawable.hyfl_icon_sryl);
                    tv_ts.setVisibility(View.VISIBLE);
                    // With an interval of 5, the countdown text has 5 inserted before the day
                    // unit.
                    tv_ts.setText("距离生日还有" + bean.getInterval() + "天");
                    tv_zf.setTextColor(getResources().getColor(R.color.color_q3));
                }
            } else {
                iv_sryl.setBackgroundResource(R.drawable.hyfl_icon_sryl);
                ly_sr_bg.setBackgroundResource(R.drawable.hyfl_bgimg_gray);
                tv_ts.setVisibility(View.GONE);
                tv_add_birth.setVisibility(View.VISIBLE);
                tv_zf.setTextColor(getResources().getColor(R.color.color_q3));
            }
        } else {
            // A logged-out user gets the same gray look and visible add button as a missing
            // birthday, whatever the response contains.
            iv_sryl.setBackgroundResource(R.drawable.hyfl_icon_sryl);
            tv_add_birth.setVisibility(View.VISIBLE);
            tv_ts.setVisibility(View.GONE);
            ly_sr_bg.setBackgroundResource(R.drawable.hyfl_bgimg_gray);
            tv_zf.setTextColor(getResources().getColor(R.color.color_q3));
        }
    }

    public void onEventMainThread(ET_MemberCenter et) {
        // Replies for other task ids of the shared event type are ignored here.
        if (et.taskId == ET_MemberCenter.TASKID_GET_MEMBERCENTER_SRYL) {
            Utils_Dialog.dismissProgressDialog();
            sv_content.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);
            BN_GMBirthDayGiftItemBody bean = (BN_GMBirthDayGiftItemBody) et.httpResponse;
            // setView runs first. The adapter then receives isHasBirthDay from this same response,
            // and the grid gets a new adapter on every reply.
            setView(bean);
            AD_Mc_Sryl mAd = new AD_Mc_Sryl(getActivity(), bean.isHasBirthDay());
            gv_fl.setAdapter(mAd);
            mAd.setDatas(bean.getItems());
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError et) {
        // The dialog is closed for every failed request, before the task-id filter.
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == ET_MemberCenter.TASKID_GET_MEMBERCENTER_SRYL) {
            // errorcode_9001 shows the network image and notice. errorcode_9002 and any other code
            // show the no-content image and server-error text.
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
     * Span inside tv_ms. It applies the same login check and opens the same personal info page as
     * tv_add_birth.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            if (ISLOGIN) {
                Intent itPersonInfo = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PersonInfo.class.getName(), getString(R.string.my_account_personal_info), null);
                startActivity(itPersonInfo);
            } else {
                toLogin();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overriding without super keeps only the red color, so the link has no underline.
            ds.setColor(getResources().getColor(R.color.color_red));
        }
    }
}
