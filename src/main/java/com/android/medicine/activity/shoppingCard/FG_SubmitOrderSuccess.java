/*
 * Shows the order-confirmation page after an order is submitted, filled from a server query keyed
 * by the orderId in the fragment arguments. The query runs each time the page resumes. The
 * ET_SubmitSuccess reply fills in the confirm code and the hint, and shows or hides the
 * prescription notice. It also shows either a gift-package banner or a bind-mobile prompt, plus a
 * pager of product tips. An ET_HttpError for the same task hides the pager. The back key, the
 * header's back event and the detail link all go through gotoOrderDetail, which opens the order
 * detail and finishes this activity. Other clicks record analytics, then open the gift packages,
 * the phone-binding page, a reminder page carrying the order id, or the home screen.
 */
package com.android.medicine.activity.shoppingCard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.AC_Main;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.my.login.FG_BindingMobile;
import com.android.medicine.activity.my.mydrugremind.FG_Fragment_Contaner;
import com.android.medicine.activity.my.myorder.FG_OrderDetail;
import com.android.medicine.activity.my.myorder.FG_OrderDetail_;
import com.android.medicine.activity.my.mypackage.FG_MyPackage;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_SubmitSuccess;
import com.android.medicine.bean.shoppingcar.BN_SubmitOrderBody;
import com.android.medicine.bean.shoppingcar.HM_SubmitSuccess;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListener;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_submitordersuccess)
public class FG_SubmitOrderSuccess extends FG_MedicineBase implements OnKeyDownListener {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.codeTv)
    TextView codeTv;

    @ViewById(R.id.methodNoticeTv)
    TextView methodNoticeTv;

    @ViewById(R.id.chufangTv)
    TextView chufangTv;

    @ViewById(R.id.completeLl)
    LinearLayout completeLl;

    @ViewById(R.id.mViewPager)
    ViewPager mViewPager;

    @ViewById(R.id.rl_close)
    RelativeLayout rl_close;

    @ViewById(R.id.ly_lbts)
    LinearLayout ly_lbts;

    @ViewById(R.id.tv_ts)
    TextView tv_ts;

    @ViewById(R.id.tv_add_yytx)
    TextView tv_add_yytx;

    private AD_ProductTips adapter;

    private ViewPager.OnPageChangeListener tipsPageListener;

    private String orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);

        Bundle extras = getArguments();

        // With no arguments, orderId stays null and that null is passed to the query and to every
        // screen opened from here.
        if (extras != null) {
            orderId = extras.getString("orderId");
        }
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_tjcg, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying in onResume rather than afterViews fetches the data again each time the page
        // comes back to the foreground, so every visibility choice in the reply handler is
        // recomputed from fresh server data.
        loadData();
    }

    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setTitle(getString(R.string.submit_success));
        headViewRelativeLayout.setShowMessageItem(false);
        // Passing this fragment lets the header's back action reach onBackEvent.
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
    }

    private void loadData() {
        HM_SubmitSuccess hm = new HM_SubmitSuccess(orderId);
        // TASKID_GET_INFO links this request to both the success handler and the error handler
        // below.
        ET_SubmitSuccess et = new ET_SubmitSuccess(ET_SubmitSuccess.TASKID_GET_INFO, new BN_SubmitOrderBody());
        API_Common.invokeServerInterface(API_Common.createHttpTask(getActivity(), HttpType.GET, HttpUrl.QUERY_ORDER_RESULT, hm, et));
    }

    @Click(R.id.rl_close)
    void closeTsClick() {
        ly_lbts.setVisibility(View.GONE);
    }

    @Click(R.id.tv_add_yytx)
    void lbTsClick() {
        // 跳转到我的礼包
        Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_MyPackage.class.getName(), getString(R.string.title_mypackage));
        startActivity(intent);
    }

    @Click(R.id.completeLl)
    void completeClick() {
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_tjcg_qws, true);
        // 跳转到绑定手机号页面
        Intent intent = AC_ContainFGBase.createAnotationIntent(
                getActivity(), FG_BindingMobile.class.getName(), getString(R.string.my_account_binding_mobile), null);
        startActivity(intent);

    }

    @Click(R.id.goShoppingTv)
    void goShoppingTv_Click() {
        //跳转到首页
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_tjcg_jxgw, true);
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_tjcg_gw, true);

        ActivityMgr.getInstance().finishChatActivity();
        Intent it = new Intent(getActivity(), AC_Main.class);
        // CLEAR_TOP with SINGLE_TOP closes the activities above an existing AC_Main, including
        // this one, and hands the intent to that AC_Main instead of creating a new one.
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.putExtra("is_back_to_home", true);
        getActivity().startActivity(it);
    }

    @Click(R.id.tv_add_remind)
    void addRemind() {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        // The reminder page gets the order id in its bundle and an empty title.
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Fragment_Contaner.class.getName(), "", bundle);
        startActivity(intent);
    }

    @Override
    public void onBackEvent() {
        gotoOrderDetail();
    }

    @Click(R.id.detailTv)
    void detailTv_Click() {
        // 跳转到订单详情
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_tjcg_ckxq, true);
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_tjcg_ck, true);
        gotoOrderDetail();
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; all other keys are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            gotoOrderDetail();
        }
    }

    private void gotoOrderDetail() {
        Intent intent = AC_ContainFGBase.createIntent(getActivity(),
                FG_OrderDetail_.class.getName(), getString(R.string.fg_order_detail_title), FG_OrderDetail
                        .createBundle(orderId, "confirmOrder"));
        startActivity(intent);

        // Finishing after starting the detail screen removes this page from the back stack, so
        // Back on the detail screen does not return here.
        finishActivity();
    }

    public void onEventMainThread(ET_SubmitSuccess et) {
        if (et.taskId == ET_SubmitSuccess.TASKID_GET_INFO) {
            BN_SubmitOrderBody body = (BN_SubmitOrderBody) et.httpResponse;
            methodNoticeTv.setText(body.getHint());

            codeTv.setText(body.getConfirmCode());

            // A non-empty orderActId takes precedence: the gift banner shows and the bind-mobile
            // row is hidden whatever hasMobile says. For example, an empty orderActId with
            // hasMobile false hides the banner and shows completeLl.
            if (!TextUtils.isEmpty(body.getOrderActId())) {
                ly_lbts.setVisibility(View.VISIBLE);
                completeLl.setVisibility(View.GONE);
                tv_ts.setText(body.getGiftPkgTitle());
            } else {
                ly_lbts.setVisibility(View.GONE);
                if (body.isHasMobile()) {
                    completeLl.setVisibility(View.GONE);
                } else {
                    completeLl.setVisibility(View.VISIBLE);
                }
            }

            chufangTv.setVisibility(body.isReserve() ? View.VISIBLE : View.GONE);

            // An empty tips list hides the pager. Any other list builds a new adapter on each
            // reply, because the query runs on every resume.
            if (body.getTips().size() == 0) {

                mViewPager.setVisibility(View.GONE);
            } else {
                mViewPager.setVisibility(View.VISIBLE);
                adapter = new AD_ProductTips(getChildFragmentManager());
                adapter.setData(body.getTips());
                mViewPager.setAdapter(adapter);
                mViewPager.setCurrentItem(0);
                // The previous listener is removed before a new one is added, so only one
                // analytics listener stays attached across repeated replies.
                mViewPager.removeOnPageChangeListener(tipsPageListener);
                mViewPager.addOnPageChangeListener(tipsPageListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Each page change in the tips pager records one analytics event.
                        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_tjcg_tj, true);
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {

                    }
                });
            }
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        if (httpError.taskId == ET_SubmitSuccess.TASKID_GET_INFO) {
            // Dismisses the progress dialog and hides the tips pager. The other fields keep
            // whatever they already showed.
            Utils_Dialog.dismissProgressDialog();
            mViewPager.setVisibility(View.GONE);
        }
    }
}
