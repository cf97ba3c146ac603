/*
 * Shows a pharmacy's detail screen and lets the user follow it, call it, consult it, view its map
 * location, read its reviews or report it. After the views are injected, getPharmacyDetail sends a
 * request for the pharmacy in the "group_id" argument. The reply arrives as an
 * ET_PharmacyDetail_Noopen event, which stores the pharmacy, fills the views and adds the
 * marketing and coupon child fragments. Follow state goes through collectMethod with action codes
 * 1, 2 and 3 and comes back as a BN_CollectAll event. Both replies reach this fragment only while
 * it is registered on the event bus, between onResume and onPause.
 */
package com.android.medicine.activity.pharmacies;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.chat.FG_ChatNewCustomP2P;
import com.android.medicine.activity.home.nearbypharmacy.FG_EvaluateList;
import com.android.medicine.activity.home.nearbypharmacy.FG_MarketingActivity;
import com.android.medicine.activity.home.nearbypharmacy.FG_MarketingActivity_;
import com.android.medicine.activity.home.nearbypharmacy.FG_PharmacyMap;
import com.android.medicine.activity.home.nearbypharmacy.FG_ReportPharmacy;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_PharmacyDetail_Noopen;
import com.android.medicine.bean.nearbypharmacy.BN_CollectAll;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_Collect;
import com.android.medicine.bean.pharmacies.BN_PharmacyDetail_NoopenBody;
import com.android.medicine.bean.pharmacies.HM_PharmacyDetailNew;
import com.android.medicine.utils.Utils_Base;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.ShowAllDataListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.widgetview.ActionSheet;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.HashMap;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * @Description: 药房详情 (未加入微商的药房)
 */

@SuppressLint("NewApi")
@EFragment(R.layout.fg_pharmacydetai_no_open)
public class FG_PharmacyDetail_Noopen extends FG_MedicineBase implements ActionSheet.ActionSheetListener {

    /**
     * Set from getActivity() in onCreate; it is used for network checks, intents and toasts.
     */
    private Context context;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.pharmacy_icon)
    SketchImageView pharmacyIcon; //药房图标

    @ViewById(R.id.name_tv)
    TextView nameTv; //店铺名称

    @ViewById(R.id.rating_score)
    RatingBar ratingBar; //店铺星级

    @ViewById(R.id.collectImg)
    TextView collectImg; //关注按钮/图片

    @ViewById(R.id.addrRl)
    RelativeLayout addrRl; //店铺地址点击区域

    @ViewById(R.id.addrTv)
    TextView addrTv; //店铺地址

    @ViewById(R.id.toTimeTv)
    TextView toTimeTv; //店铺营业时间

    @ViewById(R.id.taiduTv)
    TextView taiduTv;//服务态度星级

    @ViewById(R.id.suduTv)
    TextView suduTv;//服务速度星级

    @ViewById(R.id.toLine)
    View toLine;

    @ViewById(R.id.toLl)
    LinearLayout toLl;

    @ViewById(R.id.ll_store_info)
    LinearLayout storeLl; // 店铺信息展示区

    @ViewById(R.id.consultLl)
    LinearLayout consultLl; // 在线咨询点击区域

    @ViewById(R.id.phoneLl)
    LinearLayout phoneLl; // 拨打电话点击区域

    @ViewById(R.id.detailLl)
    LinearLayout detailLl; // 药房详情的主布局

    @ViewById(R.id.imageView1)
    ImageView exceptionIsg; // 异常界面图片

    @ViewById(R.id.tv_abnormal_network1)
    TextView exceptionMsg; // 异常界面文字提示

    @ViewById(R.id.abnormal_network)
    LinearLayout newworkExceptionLl; // 异常界面 布局

    @ViewById(R.id.consultImg)
    ImageView consultImg; // 咨询图标

    @ViewById(R.id.phoneImg)
    ImageView phoneImg; // 电话图标

    /**
     * Raw result code from the last follow reply: "1" already followed, "2" follow added, "4"
     * follow removed.
     */
    private String collectResult; // 是否关注

    /**
     * Updated by each follow reply and read by collectLlClicked to pick the next action: true
     * sends 3, false sends 2.
     */
    private boolean isCollect = false; //是否关注

    @ViewById(R.id.evaluate_listview)
    ShowAllDataListView evaluateLv;

    @ViewById(R.id.evaluate_more_btn)
    TextView evaluateMoreBtn;

    @ViewById(R.id.evaluate_empty_tv)
    TextView evaluateEmptyTv;

    @ViewById(R.id.evaluateRl)
    RelativeLayout evaluateR1;

    @ViewById(R.id.myScrollView)
    ScrollView myScrollView;

    // 药房的id
    private String groupId;

    /**
     * Stays null until the detail reply arrives, so every click handler that reads it checks for
     * null first.
     */
    private BN_PharmacyDetail_NoopenBody pharmacy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The analytics call below reads "title" from the arguments, so the fragment must be
        // created with an arguments Bundle.
        super.onCreate(savedInstanceState);
        //事件统计
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("是否开通微商", "否");
        map.put("上级页面", "列表");
        map.put("药房名", getArguments().get("title"));

        // Records the page view together with the pharmacy name taken from the "title" argument.
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yfxq_xq, map, true);

        context = getActivity();
        setHasOptionsMenu(false);
        hideActionBar();
    }

    @Override
    public void onCustomTextEvent() {
        // Runs when the header's custom text is tapped; afterViews sets that text to the report
        // label.
        super.onCustomTextEvent();
        //事件统计
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("药房名", getArguments().get("title"));

        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yfxq_jb, map, true);

        // 举报
        Bundle b = new Bundle();
        b.putString("group_id", groupId);
        // The report screen receives the pharmacy id and a fixed type of 1.
        b.putInt("type", 1);
        Intent intent = AC_ContainFGBase.createAnotationIntent(context,
                FG_ReportPharmacy.class.getName(), "", b);
        startActivity(intent);
    }

    @Override
    public void onBackEvent() {
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yfxq_fh, true);

        // Back finishes the whole host activity rather than popping a fragment.
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means the detail and follow replies are
        // handled only while the screen is in front.
        EventType.registerEventBus(this);
        headViewRelativeLayout.initUnreadCount();
        // The login flag is read again on every resume, so coming back from the login screen
        // starts a follow-state query without another tap.
        ISLOGIN = sharedPreferences.getBoolean("isLogin", false);
        if (ISLOGIN) {
            // action 1表示查询 判断是否关注
            collectMethod("1");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventType.unRegisterEventBus(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header view holds its own event bus registration, which is released with the view.
        headViewRelativeLayout.unregisterEventBus();
    }

    @AfterViews
    @SuppressWarnings("deprecation")
    void afterViews() {
        // Making the main layout focusable in touch mode lets it take focus when the screen opens.
        detailLl.setFocusable(true);
        detailLl.setFocusableInTouchMode(true);

        // Every request below uses this id: detail, follow, report, evaluations and the child
        // fragments.
        groupId = getArguments().getString("group_id");

        // 标题栏， 默认是左边返回，中间标题，右边无设置
        headViewRelativeLayout.setTitle(getString(R.string.pharmacy_detail));
        // 设置对headView监听的对象
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.showCustomTextView(getString(R.string.item_viewflow_report));
        // The first load starts here; the first follow query starts later, in onResume.
        getPharmacyDetail();
    }

    /**
     * 获取药房详情
     */
    private void getPharmacyDetail() {
        // When offline, no request is sent and no progress dialog is shown; the exception layout
        // replaces the store info area instead.
        if (NetworkUtils.isNetworkAvaiable(context)) {
            Utils_Dialog.showProgressDialog(getActivity());
            HM_PharmacyDetailNew httpModel = new HM_PharmacyDetailNew(groupId);
            // The event object carries the task id, so the reply handler and the error handler can
            // tell this request apart from others.
            ET_PharmacyDetail_Noopen base = new ET_PharmacyDetail_Noopen(ET_PharmacyDetail_Noopen.TASKID_GET_DETAIL, new BN_PharmacyDetail_NoopenBody());
            API_PharmacyNew.pharmacyDetail_Noopen(context, httpModel, base);
        } else {
            ToastUtil.toast(getActivity(), R.string.network_error);
            newworkExceptionLl.setVisibility(View.VISIBLE);
            storeLl.setVisibility(View.GONE);
        }
    }

    /**
     * 网络异常情况
     */
    @Click(R.id.abnormal_network)
    void networkExceptionLlClick() {
        if (NetworkUtils.isNetworkAvaiable(context)) {
            // A tap retries only if the exception text mentions the network and a connection is
            // now available; any other exception message leaves the screen as it is.
            if (exceptionMsg.getText().toString().contains("网络")) {
                newworkExceptionLl.setVisibility(View.GONE);
                storeLl.setVisibility(View.VISIBLE);
                getPharmacyDetail();

                // The follow state is queried again, because a query from onResume may have been
                // skipped while offline.
                if (ISLOGIN) {
                    // action 1表示查询 判断是否关注
                    collectMethod("1");
                }
            }
        }
    }

    /**
     * 咨询店员
     */
    @Click(R.id.consultLl)
    void consultClick() {
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_yfxq_zxzx, true);
        // Login is checked first. A logged-in user gets the chat only if the detail has loaded and
        // reports the pharmacy as online; otherwise a toast says consulting is not available.
        if (ISLOGIN) {
            if (pharmacy != null && pharmacy.isOnline()) {
                // The chat is opened with the pharmacy's name and id; the other arguments are
                // passed as zero or null.
                Bundle b = FG_ChatNewCustomP2P.createBundle(pharmacy.getName(), 0L, null, 0, pharmacy.getId());
                Intent it = AC_Chat.createIntent(getActivity(), FG_ChatNewCustomP2P.class.getName(), getString(R.string.consult_pharmacist), b, AC_Chat.class);
                startActivity(it);
            } else {
                ToastUtil.toast(getActivity(), "暂未开通咨询功能");
            }
        } else {
            toLogin();
        }
    }

    /**
     * 拨打电话
     */
    @Click(R.id.phoneLl)
    void telephoneClick() {
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_dnyp_xzdh, true);
        // With no loaded detail or an empty phone list, the tap does nothing after the first
        // analytics call.
        if (pharmacy != null && pharmacy.getLinks() != null && pharmacy.getLinks().size() > 0) {
            //事件统计
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("药房名", getArguments().get("title"));

            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yfxq_dh, map, true);
            // Each phone number becomes one button in the action sheet, and the taps come back to
            // onOtherButtonClick.
            showActionSheet(pharmacy.getLinks());
        }
    }

    /**
     * 店铺地址
     */
    @Click({R.id.addrRl})
    void addressClick() {
        // Only the address text is checked; latitude and longitude are passed to the map screen
        // exactly as received, even if they are empty.
        if(pharmacy != null && !TextUtils.isEmpty(pharmacy.getAddress())){
            //事件统计
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("药房名", getArguments().get("title"));
            map.put("地址", pharmacy.getAddress());
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yfxq_dw, map, true);

            Bundle b = new Bundle();
            b.putString("addr", pharmacy.getAddress());
            b.putString("lat", pharmacy.getLat());
            b.putString("lng", pharmacy.getLng());
            Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_PharmacyMap.class.getName(), getString(R.string.address_txt), b);
            startActivity(intent);
        }else{
            ToastUtil.toast(getActivity(), "地址信息不完整");
        }
    }

    /**
     * 查看所有评价
     */
    @Click(R.id.evaluateRl)
    void evaluateRl_Click(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("group_id", groupId);
        // This entry passes "from" = 1, while the more-button path below omits it, so the
        // evaluation list is opened in two different ways.
        bundle.putInt("from", 1);
        Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_EvaluateList.class.getName(), getString(R.string.pharmacy_rating), bundle);
        startActivity(intent);
    }

    // 关注
    @Click(R.id.collectLl)
    void collectLlClicked() {
        //事件统计
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("药房名", getArguments().get("title"));

        // Logged-out users are sent to login, but the analytics event below is still recorded.
        if (ISLOGIN) {
            // The action follows the cached state: already followed sends 3 to remove the follow,
            // not followed sends 2 to add one. The visible state changes only when the
            // BN_CollectAll reply arrives.
            if (isCollect) {
                map.put("关注、取消关注", "关注");
                collectMethod("3"); // action 3表示取消关注
            } else {
                map.put("关注、取消关注", "取消关注");
                collectMethod("2"); // action 2表示添加关注
            }
        } else {
            toLogin();
        }

        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yfxq_gz, map, true);
    }


    /**
     * 更多评价按钮
     */
    @Click(R.id.evaluate_more_btn)
    void moreBtnClick(View v) {
        // Nothing happens when offline. The switch has only the one id this handler is bound to.
        if (NetworkUtils.isNetworkAvaiable(context)) {
            switch (v.getId()) {
                case R.id.evaluate_more_btn:
                    Bundle bundle = new Bundle();
                    bundle.putString("group_id", groupId);
                    Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_EvaluateList.class.getName(), getString(R.string.pharmacy_rating), bundle);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Runs on each successful detail reply. replace swaps out any fragments already in the two
     * containers, so a repeated load does not stack copies.
     */
    private void addOtherOption() {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        //活动
        FG_MarketingActivity ma = new FG_MarketingActivity_();
        ma.setGruopId(groupId);
        transaction.replace(R.id.fl_marketing_activity, ma);

        //优惠券
        FG_PharmacyCouponNew pc = new FG_PharmacyCouponNew_();
        pc.setGruopId(groupId);
        // The coupon fragment is told the pharmacy is not open, matching this screen.
        pc.setOpen(false);
        transaction.replace(R.id.fl_coupon, pc);

        // commitAllowingStateLoss lets the commit go through even if the reply arrives after the
        // activity state has been saved.
        transaction.commitAllowingStateLoss();
    }

    private void collectMethod(String method) {
        // Offline calls are dropped without feedback, and in that case the button stays enabled.
        if (NetworkUtils.isNetworkAvaiable(context)) {

            // 1表示查询 判断是否关注  2:表示添加关注 3：取消关注
            collectImg.setEnabled(false);//防止短时间多次点击
            // The request carries the user token, the pharmacy id, a fixed type of 7 and the
            // action code 1, 2 or 3.
            HM_Collect httpModel = new HM_Collect(TOKEN, groupId, 7, method);
            API_Pharmacy.collect(httpModel);
        }
    }

    /**
     * 是否关注
     */
    public void onEventMainThread(BN_CollectAll beanAll) {
        // The views are updated only when both the result code and the api status are 0. Result
        // code 3 shows the network toast, 4 shows the server message, and 2 is ignored.
        if (beanAll.getResultCode() == 0) {
            if (beanAll.getBody().getApiStatus() == 0) {
                collectResult = "";
                collectResult = beanAll.getBody().getResult();
                // 1： 表示已关注 2：添加关注成功 4：取消关注成功
                if (collectResult.equals("1")) {
                    isCollect = true;
                }

                if (collectResult.equals("2")) {
                    isCollect = true;
                }

                if (collectResult.equals("4")) {
                    isCollect = false;
                }

                // Any result that is not 1, 2 or 4 still re-enables the button, but leaves
                // isCollect and the button's look unchanged.
                collectImg.setEnabled(true);

                // A query result ("1") changes only the look, while "2" and "4" also show a
                // success toast for the add or the removal.
                if (collectResult.equals("1")) {
                    if (isCollect) {
                        collectImg.setBackgroundResource(R.drawable.button_yellow);
                        collectImg.setText("已关注");
                        collectImg.setTextColor(getResources().getColor(R.color.color_04));
                    } else {
                        collectImg.setBackgroundResource(R.drawable.button_orange_line_white_background);
                        collectImg.setText("+关注");
                        collectImg.setTextColor(getResources().getColor(R.color.color_02));
                    }
                } else if (collectResult.equals("2")) {
                    ToastUtil.toast(context, getResources().getString(R.string.success_attention));
                    collectImg.setBackgroundResource(R.drawable.button_yellow);
                    collectImg.setText("已关注");
                    collectImg.setTextColor(getResources().getColor(R.color.color_04));
                } else if (collectResult.equals("4")) {
                    ToastUtil.toast(context, getResources().getString(R.string.cancel_attention));
                    collectImg.setBackgroundResource(R.drawable.button_orange_line_white_background);
                    collectImg.setText("+关注");
                    collectImg.setTextColor(getResources().getColor(R.color.color_02));
                }
            }
        } else if (beanAll.getResultCode() == 3) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (beanAll.getResultCode() == 4) {
            ToastUtil.toast(getActivity(), beanAll.getMsg());
        } else if (beanAll.getResultCode() == 2) {
        }
    }

    public void onEventMainThread(ET_PharmacyDetail_Noopen myEventType) {
        // The progress dialog from getPharmacyDetail is closed before the task id is checked.
        Utils_Dialog.dismissProgressDialog();
        if (myEventType.taskId == ET_PharmacyDetail_Noopen.TASKID_GET_DETAIL) {
            // The response is cast to the body type that getPharmacyDetail put into the event.
            pharmacy = (BN_PharmacyDetail_NoopenBody) myEventType.httpResponse;
            addOtherOption();
            // Grey icons show when consulting or calling is not possible, matching the checks in
            // consultClick and telephoneClick.
            if (pharmacy.isOnline()) {
                consultImg.setImageResource(R.drawable.btn_img_advisory);
            } else {
                consultImg.setImageResource(R.drawable.advisorygray_big);
            }
            if (pharmacy.getLinks() != null && pharmacy.getLinks().size() > 0) {
                phoneImg.setImageResource(R.drawable.btn_img_phone);
            } else {
                phoneImg.setImageResource(R.drawable.btn_img_phone_gray);
            }

            // 头像有的话，显示，没有默认显示
            ImageLoader.getInstance().displayImage(pharmacy.getLogo(), pharmacyIcon, ImageLoaderUtil.getInstance(getContext()).createNoRoundedOptions(R.drawable.pharmacy_default), SketchImageView.ImageShape.RECT);
            // 名字，店铺名字，必须有
            nameTv.setText(pharmacy.getName());
            // 店铺评分
            ratingBar.setRating(pharmacy.getStars() == 0 ? 0 : (float) pharmacy.getStars() / 2);
            // 店铺地址，可能有
            if (!TextUtils.isEmpty(pharmacy.getAddress())) {
                addrTv.setText(pharmacy.getAddress());
            } else {
                addrTv.setText(getString(R.string.no_address));
            }

            // 营业时间
            if (!TextUtils.isEmpty(pharmacy.getBegin()) && !TextUtils.isEmpty(pharmacy.getEnd())) {
                // The hours row and its divider are shown only when both the start and end times
                // are present; otherwise both are hidden.
                toLl.setVisibility(View.VISIBLE);
                toLine.setVisibility(View.VISIBLE);
                toTimeTv.setText("营业时间: " + pharmacy.getBegin() + "  -  " + pharmacy.getEnd());
            } else {
                toLl.setVisibility(View.GONE);
                toLine.setVisibility(View.GONE);
            }

            // 服务态度
            taiduTv.setText("-");
            // 服务速度
            suduTv.setText("-");
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        // The dialog is closed for every HTTP error, but a toast is shown only for the detail task
        // and only when the error is not flagged isUIGetDbData.
        Utils_Dialog.dismissProgressDialog();
        if (httpError.taskId == ET_PharmacyDetail_Noopen.TASKID_GET_DETAIL && !httpError.isUIGetDbData) {
            ToastUtil.toast(getActivity(), httpError.errorDescription);
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // The index is the button position from showActionSheet. With two numbers, index 1 calls
        // the second number, and index 2 fails the size check and does nothing.
        switch (index) {
            case 0:
                try {
                    // Any exception from the call, including a null pharmacy or null links, is
                    // caught and logged, so a failed call does not leave this handler.
                    if (pharmacy.getLinks().size() > 0) {
                        Utils_Base.telePhoneCall(context, pharmacy.getLinks().get(0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    if (pharmacy.getLinks().size() > 1) {
                        Utils_Base.telePhoneCall(context, pharmacy.getLinks().get(1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    if (pharmacy.getLinks().size() > 2) {
                        Utils_Base.telePhoneCall(context, pharmacy.getLinks().get(2));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Indexes above 2 place no call, so only the first three numbers can be dialled.
            default:
                break;
        }
    }

    public void showActionSheet(List<String> list) {
        // The list is copied into an array because the builder takes button titles as a String
        // array.
        String[] funcs = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            funcs[i] = list.get(i);
        }
        // This fragment is the listener, so a tap on a number comes back to onOtherButtonClick
        // with its position.
        ActionSheet
                .createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel))
                .setOtherButtonTitles(funcs)
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

}
