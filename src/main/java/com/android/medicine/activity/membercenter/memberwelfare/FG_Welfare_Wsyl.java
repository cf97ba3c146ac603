/*
 * Shows the member "完善有礼" page. Each resume requests the gift data; the result event fills the
 * button, the hint and the gift grid, and an error event swaps the content for the exception
 * layout. The loaded body is kept in a field and read again by the button click, so the button's
 * target follows the last response. Taps lead to the package list, the personal info page, a
 * coupon detail or the login flow, depending on login state and whether the body reports the
 * information as full.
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
import com.android.medicine.activity.my.mypackage.FG_MyPackage;
import com.android.medicine.activity.my.personinfo.FG_PersonInfo;
import com.android.medicine.api.API_MemberCenter;
import com.android.medicine.bean.HM_Token;
import com.android.medicine.bean.eventtypes.ET_MemberCenter;
import com.android.medicine.bean.membercenter.BN_GMBenefitItem;
import com.android.medicine.bean.membercenter.BN_GMFullGiftItemBody;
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

/**
 * <br>
 * 类描述:完善有礼
 * <br>
 */
@EFragment(R.layout.fg_wsyl)
public class FG_Welfare_Wsyl extends FG_MedicineBase {
    @ViewById
    ScrollView sv_content;
    @ViewById
    MyGridView gv_fl;//礼品列表
    @ViewById
    TextView tv_bt;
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
    @ViewById
    TextView tv_ms;

    /**
     * Holds the last response from the gift query. Each successful result event replaces it, and
     * setView and the tv_bt click read it.
     */
    private BN_GMFullGiftItemBody body;

    public static FG_Welfare_Wsyl_ newInstance() {
        return new FG_Welfare_Wsyl_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turned on before any request is sent, so the two onEventMainThread handlers below can
        // receive this query's result or error.
        setNeedEventBus(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes the button, hint and grid reflect the latest server data
        // each time the page comes back to the foreground, for example after the personal info
        // page closes.
        loadData();//加载数据
    }

    @AfterViews
    public void afterViews() {
        SpannableStringBuilder spannable = new SpannableStringBuilder(getResources().getString(R.string.txt_wsyl_stepone));
        // Without LinkMovementMethod the TextClick span would still draw but would never receive
        // taps.
        tv_ms.setMovementMethod(LinkMovementMethod.getInstance());
        // The clickable range is characters 1 through 4 of the string resource, because the end
        // index 5 is exclusive. If the resource text changes, these indices must change with it,
        // or setSpan may throw IndexOutOfBoundsException or cover the wrong words.
        spannable.setSpan(new TextClick(), 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_ms.setText(spannable);
    }

    private void loadData() {
        // The task id is how the result handler recognises this request's reply. The handler casts
        // et.httpResponse to BN_GMFullGiftItemBody, the same type passed in here.
        ET_MemberCenter et = new ET_MemberCenter(ET_MemberCenter.TASKID_GET_MEMBERCENTER_WSYL, new BN_GMFullGiftItemBody());
        API_MemberCenter.queryMemberCenterWsyl(getActivity(), new HM_Token(TOKEN), et);
    }

    /**
     * 功能描述 : 设置数据
     */
    private void setView() {
        // A logged-out user sees the same text as a logged-in user whose information is not yet
        // full, so the button invites completion unless the user is logged in and the body reports
        // isFull.
        if (ISLOGIN) {
            if (body.isFull()) {
                tv_bt.setText("查看");
                tv_ts.setText("您的信息超齐全，我们将尽心为您服务");
            } else {
                tv_bt.setText("立即完善");
                tv_ts.setText("首次完善个人信息，即得礼包~");
            }
        } else {
            tv_bt.setText("立即完善");
            tv_ts.setText("首次完善个人信息，即得礼包~");
        }
    }

    /**
     * 功能描述 : 点击展现详情
     * 参数 : entity
     */
    @ItemClick(R.id.gv_fl)
    void onItemClicked(BN_GMBenefitItem entity) {
        // Only item type 3 opens a detail page, the coupon detail with the source tag "hyqy"; taps
        // on any other type do nothing.
        if (entity.getItemType() == 3) {
            final Intent intent = FG_ZyCouponDetail.createIntent(getActivity(), entity.getItemId(), "hyqy", "");// 专业券
            startActivity(intent);
        }
    }

    @Click({R.id.tv_bt, R.id.exceptionRl})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.exceptionRl:// 网络异常时，重新加载
                // The progress dialog shown here is closed by whichever handler receives this
                // task's reply.
                Utils_Dialog.showProgressDialog(getActivity());
                loadData();
                break;
            case R.id.tv_bt:
                // body must already have been set by a result event, because isFull is read from
                // it. Logged in and full opens the package list, logged in and not full opens
                // personal info, and logged out starts the login flow.
                if (ISLOGIN) {
                    if (body.isFull()) {//完善
                        Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_MyPackage.class.getName(), getString(R.string.title_mypackage));
                        startActivity(intent);
                    } else {//跳转到个人信息页面
                        Intent itPersonInfo = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PersonInfo.class.getName(), getString(R.string.my_account_personal_info), null);
                        startActivity(itPersonInfo);
                    }
                } else {
                    toLogin();
                }

                break;
            default:
                break;
        }
    }


    //网络处理

    public void onEventMainThread(ET_MemberCenter et) {
        // The same event type also carries other tasks, such as TASKID_GET_MEMBERCENTER_YHYL, so
        // this filter keeps the page from reacting to them.
        if (et.taskId == ET_MemberCenter.TASKID_GET_MEMBERCENTER_WSYL) {
            Utils_Dialog.dismissProgressDialog();
            // Restores the content and hides any exception layout left by an earlier failed load.
            sv_content.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);    // 隐藏"无网络"异常布局
            // Stored before setView, which reads the field rather than taking a parameter.
            body = (BN_GMFullGiftItemBody) et.httpResponse;
            setView();
            // A fresh adapter is created on each response so it gets the current isFull value
            // through its constructor. The items are handed over after it is attached to the grid.
            AD_Mc_Sryl ad_mc_sryl = new AD_Mc_Sryl(getActivity(), body.isFull());
            gv_fl.setAdapter(ad_mc_sryl);
            ad_mc_sryl.setDatas(body.getItems());
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError et) {// 网络处理
        // Dismissed before the task check, so an error from any request closes the dialog.
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == ET_MemberCenter.TASKID_GET_MEMBERCENTER_WSYL) {
            // The codes come from string resources parsed to int. errorcode_9001 gets the
            // no-network image and text; errorcode_9002 and any other code get the same
            // server-error image and text.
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
     * Turns the span inside tv_ms into a link to the personal info page, and sends logged-out
     * users to login instead.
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
            // Overrides without calling super, so ClickableSpan's default link color and underline
            // are not applied; the span is only drawn red.
            ds.setColor(getResources().getColor(R.color.color_red));
        }
    }

}
