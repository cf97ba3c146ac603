/*
 * Shows one pharmacy's detail page. afterViews reads group_id from the arguments, sets up the
 * header and requests the detail through API_Pharmacy. The replies arrive through the
 * onEventMainThread handlers, which are live only between onResume and onPause. A successful
 * detail reply stores pharmacy, fills the name, rating, address and tags, embeds three child
 * fragments and requests comments tagged with className. Favourite state is queried on resume with
 * "1" and toggled with "2" or "3", and the reply updates isCollect and the icon. pharmacy stays
 * null until a detail reply succeeds, so the click handlers check it first.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.chat.FG_ChatNewCustomP2P;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.nearbypharmacy.BN_CollectAll;
import com.android.medicine.bean.nearbypharmacy.BN_Pharmacy;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyComment;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyCommentListAll;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyDetailAll;
import com.android.medicine.bean.nearbypharmacy.BranchTag;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_Collect;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_PharmacyComment;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_PharmacyDetail;
import com.android.medicine.utils.Utils_Base;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Share;
import com.android.medicine.widget.ShowAllDataListView;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.message.chat.FaceConversionUtil;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 功能:药店详情
 */
@SuppressLint("NewApi")
@EFragment(R.layout.ac_agency_detail)
public class FG_PharmacyDetail extends FG_MedicineBase {
    @ViewById(R.id.name_tv)
    TextView nameTv;

    @ViewById(R.id.rating_score)
    RatingBar ratingBar;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.tag_container)
    LinearLayout tagLl;
    /**咨询*/
    @ViewById(R.id.consultImg)
    ImageView consultImg;
    @ViewById(R.id.consultLl)
    LinearLayout consultLl;

    @ViewById(R.id.detailLl)
    LinearLayout detailLl;
    /**地址*/
    @ViewById(R.id.addrTv)
    TextView addressTv;

    @ViewById(R.id.phoneImg)
    ImageView phoneImg;
    @ViewById(R.id.phoneLl)
    LinearLayout phoneLl;
    /**异常*/
    @ViewById(R.id.abnormal_network)
    LinearLayout newworkExceptionLl;
    @ViewById(R.id.tv_abnormal_network1)
    TextView exceptionMsg;
    @ViewById(R.id.imageView1)
    ImageView exceptionIsg;
    public static final String PHARMACY = "Pharmacy";
    /**
     * Set from the "group_id" argument. It is passed to the detail, comment, favourite and report
     * requests and to the child fragments; it stays null when no arguments were given.
     */
    private String groupId;
    private String fromPager;

    /**
     * Written only by the BN_CollectAll handler. collectLlClicked reads it to choose between "3"
     * (when true) and "2" (when false).
     */
    private boolean isCollect;
    @ViewById(R.id.collectImg)
    ImageView collectImg;
    /**评价列表*/
    @ViewById(R.id.evaluate_listview)
    ShowAllDataListView evaluateLv;
    @ViewById(R.id.evaluate_empty_tv)
    TextView evaluateEmptyTv;
    /**更多*/
    @ViewById(R.id.evaluate_more_btn)
    TextView evaluateMoreBtn;

    /**拨打电话的dailog*/
    NiftyDialogBuilder telDialog;

    /**仅用于判断消息是否是本类的消息*/
    private String className;

    /**
     * Assigned from getActivity() in onCreate and used afterwards for network checks, dialogs,
     * inflation and intents.
     */
    private Context context;

    /**药店详情*/
    private BN_Pharmacy pharmacy;
    /**收藏的结果，1已收藏,2收藏成功,4取消收藏成功*/
    private String collectResult;

    @ViewById(R.id.myScrollView)
    ScrollView myScrollView;
    @ViewById(R.id.ll_store_info)
    LinearLayout storeLl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here, before afterViews runs, so the network check in getPharmacyDetail already
        // has a context.
        context = getActivity();
        setHasOptionsMenu(false);
        hideActionBar();
        // Tags comment requests so the comment handler can ignore replies whose event type is a
        // different string.
        className = FG_PharmacyDetail.class.getName();
    }

    @Override
    public void onMessageForward(int itemTextId) {
        super.onMessageForward(itemTextId);
        // Sharing does nothing until the detail reply has set pharmacy. The id compared here is
        // the same string resource id used as the key in the header's item map.
        if (R.string.item_viewflow_share == itemTextId) {
            if (pharmacy != null) {
                Utils_Share.getInstance().startShare(new Utils_Share.Builder(getActivity(),
                        Utils_Share.ShareType.STORE, pharmacy.getId(), pharmacy.getName())
                        .setImageUrl(pharmacy.getBrandImgUrl())
                        .setContent(pharmacy.getIntro()));
            }
        }
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        // Opens the report page with group_id and type 1. When offline the tap does nothing and
        // shows no message.
        if (NetworkUtils.isNetworkAvaiable(context)) {
            Bundle b = new Bundle();
            b.putString("group_id", groupId);
            b.putInt("type", 1);
            Intent intent = AC_ContainFGBase.createAnotationIntent(context,
                    FG_ReportPharmacy.class.getName(), "", b);
            startActivity(intent);
        }
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Finishes the whole hosting activity instead of popping this fragment.
        getActivity().finish();
    }

    @Override
    public void onMoreBtnEvent() {
        super.onMoreBtnEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume and unregistered in onPause, so replies posted while paused
        // are not delivered to this fragment.
        EventType.registerEventBus(this);
        headViewRelativeLayout.initUnreadCount();
        // Re-read on each resume so that coming back from the login page takes effect. When logged
        // in, "1" queries whether this pharmacy is already a favourite, and the reply sets
        // isCollect and the icon.
        ISLOGIN = sharedPreferences.getBoolean("isLogin", false);
        if (ISLOGIN) {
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
        // Pairs with initUnreadCount in onResume so the header stops receiving bus events once the
        // view is gone.
        headViewRelativeLayout.unregisterEventBus();
    }

    @AfterViews
    void afterViews() {
        detailLl.setFocusable(true);
        detailLl.setFocusableInTouchMode(true);
        // With no arguments, groupId and fromPager stay null and the detail request is still sent.
        Bundle b = this.getArguments();
        if (null != b) {
            groupId = b.getString("group_id");
            fromPager = b.getString("fromPager");
        }
        headViewRelativeLayout.setTitle(getString(R.string.pharmacy_detail));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        headViewRelativeLayout.showCustomTextView(getString(R.string.item_viewflow_report));
        // LinkedHashMap keeps the menu entries in insertion order. The key is the share string's
        // resource id as text, the same id onMessageForward compares.
        LinkedHashMap<String, Integer> otherItemMap = new LinkedHashMap<>();
        otherItemMap.put(String.valueOf(R.string.item_viewflow_share), R.drawable.icon_share_healthinfo_detail);
        headViewRelativeLayout.setOtherItemMap(otherItemMap);

        getPharmacyDetail();
    }

    private void getPharmacyDetail() {
        // When offline, no request is sent. The error panel replaces the store content, and
        // tapping the panel retries.
        if (NetworkUtils.isNetworkAvaiable(context)) {
            Utils_Dialog.showProgressDialog(getActivity());
            HM_PharmacyDetail hm = new HM_PharmacyDetail(groupId);
            API_Pharmacy.getPharmacyDetail(hm);
        } else {
            ToastUtil.toast(getActivity(), R.string.network_error);
            newworkExceptionLl.setVisibility(View.VISIBLE);
            storeLl.setVisibility(View.GONE);
        }
    }

    @Click(R.id.abnormal_network)
    void networkExceptionLlClick() {
        if (NetworkUtils.isNetworkAvaiable(context)) {
            // Retries only while the panel text contains "网络". The server-error branch of the
            // detail handler replaces the text with server_error, so a tap then does nothing
            // unless that string also contains it. The favourite query is repeated because the
            // resume-time query may have been skipped while offline.
            if (exceptionMsg.getText().toString().contains("网络")) {
                newworkExceptionLl.setVisibility(View.GONE);
                storeLl.setVisibility(View.VISIBLE);
                getPharmacyDetail();
                if (ISLOGIN) {
                    collectMethod("1");
                }
            }
        }
    }

    @Click(R.id.consultLl)
    void ConsultClick() {
        // The statistic is recorded on every tap, before the login and active checks.
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_yfxq_zxzx, true);
        if (ISLOGIN) {
            // Consultation needs a loaded pharmacy with active equal to 1. In every other case,
            // including before the detail arrives, a toast says consultation is not yet open.
            if (pharmacy != null && pharmacy.getActive() == 1) {
                Bundle b = FG_ChatNewCustomP2P.createBundle(pharmacy.getName(), 0L,
                        null, 0, pharmacy.getId());
                Intent it = AC_Chat.createIntent(getActivity(),
                        FG_ChatNewCustomP2P.class.getName(),
                        getString(R.string.consult_pharmacist), b, AC_Chat.class);
                startActivity(it);
            } else {
                ToastUtil.toast(getActivity(), "暂未开通咨询功能");
            }
        } else {
            toLogin();
        }
    }

    @Click(R.id.phoneLl)
    void telephoneClick() {
        // Uses the same test as the icon choice in the detail handler, so the gray phone icon
        // never opens a dialog.
        if (pharmacy != null && !TextUtils.isEmpty(pharmacy.getTel())) {
            telDialog = Utils_CustomDialog.getInstance(context).createDialog(null, null, pharmacy.getTel(),
                    getResources().getString(R.string.cancel), getResources().getString(R.string.dialog_tel),
                    null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            telDialog.dismiss();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            telDialog.dismiss();
                            // Exceptions from placing the call are caught and printed, so a failed
                            // call leaves the screen open after the dialog is dismissed.
                            try {
                                Utils_Base.telePhoneCall(context, pharmacy.getTel());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            telDialog.show();
        }
    }

    @Click(R.id.addrTv)
    void addressClick() {
        // Opens FG_PharmacyMap only when an address exists, passing addr, lat and lng as strings.
        if (pharmacy != null && !TextUtils.isEmpty(pharmacy.getAddr())) {
            Bundle b = new Bundle();
            b.putString("addr", pharmacy.getAddr());
            b.putString("lat", pharmacy.getLatitude());
            b.putString("lng", pharmacy.getLongitude());
            Intent intent = AC_ContainFGBase.createAnotationIntent(context,
                    FG_PharmacyMap.class.getName(), getString(R.string.address_txt), b);
            startActivity(intent);
        }
    }

    @Click(R.id.collectLl)
    void collectLlClicked() {
        // Only a loaded, active pharmacy can be toggled. When isCollect is true, "3" is sent;
        // otherwise "2" is sent. Logged-out users go to login instead.
        if (ISLOGIN) {
            if (pharmacy != null && pharmacy.getActive() == 1) {
                if (isCollect) {
                    collectMethod("3");
                } else {
                    collectMethod("2");
                }
            }
        } else {
            toLogin();
        }
    }

    @Click({R.id.evaluate_more_btn})
    void moreBtnClick(View v) {
        // Opens the full comment list for groupId. When offline, the tap is ignored.
        if (NetworkUtils.isNetworkAvaiable(context)) {
            switch (v.getId()) {
                case R.id.evaluate_more_btn:
                    Bundle bundle = new Bundle();
                    bundle.putString("group_id", groupId);
                    Intent intent = AC_ContainFGBase.createAnotationIntent(context,
                            FG_EvaluateList.class.getName(),
                            getString(R.string.pharmacy_rating), bundle);
                    startActivity(intent);
                    break;
            }
        }
    }

    private void addOtherOption() {
        // The fragments are placed with replace into fixed containers, so a repeated detail reply
        // swaps them rather than stacking copies. commitAllowingStateLoss lets the commit go
        // through even if the reply lands after the activity saved its state.
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        FG_MarketingActivity_ ma = new FG_MarketingActivity_();
        ma.setGruopId(groupId);
        transaction.replace(R.id.fl_marketing_activity, ma);
        FG_PharmacyCoupon_ pc = new FG_PharmacyCoupon_();
        pc.setGruopId(groupId);
        pc.setScrollView(myScrollView);
        transaction.replace(R.id.fl_coupon, pc);
        FG_PromotionProduct_ pp = new FG_PromotionProduct_();
        // Reads pharmacy, so this method must run only after the detail handler has assigned it.
        pp.setBranchId(pharmacy.getId());
        transaction.replace(R.id.fl_promotion_product, pp);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 获取店铺详情返回
     *
     * @param beanAll 店铺详情数据
     */
    public void onEventMainThread(BN_PharmacyDetailAll beanAll) {
        // The progress dialog is dismissed for every result code, before the branches.
        Utils_Dialog.dismissProgressDialog();
        // Only result code 0 with apiStatus 0 fills the page. A nonzero apiStatus leaves the page
        // unchanged. Code 3 shows the network panel, and codes 2 or 4 show the server-error panel;
        // the panel's text decides whether tapping it retries.
        if (beanAll.getResultCode() == 0) {
            if (beanAll.getBody().getApiStatus() == 0) {
                pharmacy = beanAll.getBody();
                // Child fragments are added for inactive pharmacies too; only the icons, tags and
                // comments depend on active.
                addOtherOption();
                if (pharmacy.getActive() == 1) {
                    consultImg.setImageResource(R.drawable.btn_img_advisory);
                } else {
                    consultImg.setImageResource(R.drawable.advisorygray_big);
                }
                if (!TextUtils.isEmpty(pharmacy.getTel())) {
                    phoneImg.setImageResource(R.drawable.btn_img_phone);
                } else {
                    phoneImg.setImageResource(R.drawable.btn_img_phone_gray);
                }
                String name;
                // For "Y", two spaces' worth of text and the token "[pharmacy_star]" are appended.
                // The whole name then passes through FaceConversionUtil's getExpressionString with
                // size argument 18.
                if (pharmacy.getIsStar().equals("Y")) {
                    name = pharmacy.getName()
                            + getString(R.string.space_2)
                            + "[pharmacy_star]";
                } else {
                    name = pharmacy.getName();
                }
                nameTv.setText(FaceConversionUtil.getInstace().getExpressionString(18, context, name));
                // Province, city and address are joined with no separator; for example "A", "B"
                // and "C" become "ABC". The province and city are skipped entirely when addr is
                // empty.
                if (!TextUtils.isEmpty(pharmacy.getAddr())) {
                    addressTv.setText(pharmacy.getProvince()
                            + pharmacy.getCity()
                            + pharmacy.getAddr());
                } else {
                    addressTv.setText(getString(R.string.no_address));
                }
                // The score is halved for the bar; for example, 7 becomes 3.5 stars.
                ratingBar.setRating(pharmacy.getMshopStar() / 2.0F);
                displayTags();
                loadEvluate();
            }
        } else if (beanAll.getResultCode() == 3) {
            ToastUtil.toast(getActivity(), R.string.network_error);
            newworkExceptionLl.setVisibility(View.VISIBLE);
            storeLl.setVisibility(View.GONE);
        } else if (beanAll.getResultCode() == 2 || beanAll.getResultCode() == 4) {
            storeLl.setVisibility(View.GONE);
            newworkExceptionLl.setVisibility(View.VISIBLE);
            exceptionIsg.setImageResource(R.drawable.image_no_content);
            exceptionMsg.setText(getResources().getString(R.string.server_error));
        }
    }

    /**
     * 店铺评论列表返回
     *
     * @param beanAll 数据
     */
    public void onEventMainThread(BN_PharmacyCommentListAll beanAll) {
        // Replies tagged with any other event type are ignored, including their progress-dialog
        // dismissal.
        if (beanAll.getEventType().equals(className)) {
            Utils_Dialog.dismissProgressDialog();
            // A nonzero result code is dropped silently, leaving the list as it was.
            if (beanAll.getResultCode() == 0) {
                if (beanAll.getBody().getApiStatus() == 0) {
                    List<BN_PharmacyComment> list = beanAll.getBody().getAppraises();
                    // At most the first two comments are shown. The "more" button appears only
                    // when the reply holds three or more. An empty list changes nothing, so the
                    // empty text keeps its layout visibility.
                    if (list.size() > 0) {
                        ArrayList<BN_PharmacyComment> evaluateList1 = new ArrayList<>();
                        evaluateList1.add(list.get(0));
                        if (list.size() > 1) {
                            evaluateList1.add(list.get(1));
                        }
                        AD_CustomerEvaluateSimpleList adapter = new AD_CustomerEvaluateSimpleList(context, evaluateList1);
                        evaluateLv.setAdapter(adapter);
                        evaluateEmptyTv.setVisibility(View.GONE);
                        if (list.size() <= 2) {
                            evaluateMoreBtn.setVisibility(View.GONE);
                        } else if (list.size() > 2) {
                            evaluateMoreBtn.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A nonzero apiStatus is shown as "no comments": an empty adapter, the empty
                    // text visible and "more" hidden.
                    List<BN_PharmacyComment> list = new ArrayList<>();
                    evaluateEmptyTv.setVisibility(View.VISIBLE);
                    evaluateMoreBtn.setVisibility(View.GONE);
                    AD_CustomerEvaluateSimpleList adapter = new AD_CustomerEvaluateSimpleList(context, list);
                    evaluateLv.setAdapter(adapter);
                }
            }
        }
    }

    private void loadEvluate() {
        // Comments are requested only for active pharmacies, with the arguments 1 and 10. Inactive
        // ones show the empty text at once, and no comment reply follows.
        if (pharmacy.getActive() == 1) {
            HM_PharmacyComment hm = new HM_PharmacyComment(groupId, 1, 10);
            // The event type set here is what the comment handler matches against className.
            BN_PharmacyCommentListAll returnAll = new BN_PharmacyCommentListAll();
            returnAll.setEventType(className);
            API_Pharmacy.getPharmacyCommnet(hm, returnAll);
        } else {
            evaluateEmptyTv.setVisibility(View.VISIBLE);
            evaluateMoreBtn.setVisibility(View.GONE);
        }
    }

    private void displayTags() {
        // The row is hidden for inactive pharmacies, but its children are still rebuilt below.
        if (pharmacy.getActive() == 1) {
            tagLl.setVisibility(View.VISIBLE);
        } else {
            tagLl.setVisibility(View.GONE);
        }
        // Clearing first keeps a repeated detail reply from duplicating the labels.
        tagLl.removeAllViews();
        List<BranchTag> array = pharmacy.getTags();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                View view = inflater.inflate(R.layout.pharmacy_label_layout, null);
                TextView textView = (TextView) view.findViewById(R.id.label_name);
                BranchTag object = array.get(i);

                // Keys "1", "2" and "3" map to three label strings. Any other key creates a view
                // that is never added.
                if (object.getKey().equals("1")) {
                    textView.setText(getResources().getString(R.string.hour24_txt));
                    tagLl.addView(view);
                } else if (object.getKey().equals("2")) {
                    textView.setText(getResources().getString(R.string.point_drug_txt));
                    tagLl.addView(view);
                } else if (object.getKey().equals("3")) {
                    textView.setText(getResources().getString(R.string.free_drug_txt));
                    tagLl.addView(view);
                }
            }
        }
        // One more label, with no text set, is always appended after the tags, even when the tag
        // list is empty.
        View freeView = inflater.inflate(R.layout.pharmacy_label_layout, null);
        tagLl.addView(freeView);
    }

    private void scrollViewToTop() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                myScrollView.scrollTo(0, 0);
            }
        }, 100L);
    }

    /**
     * When offline, nothing is sent. Call sites use "1" to query, "2" to add and "3" to remove.
     */
    private void collectMethod(String method) {
        if (NetworkUtils.isNetworkAvaiable(context)) {
            // The icon is disabled until the reply handler re-enables it, which happens only when
            // both the result code and apiStatus are 0.
            collectImg.setEnabled(false);
            HM_Collect httpModel = new HM_Collect(TOKEN, groupId, 7, method);
            API_Pharmacy.collect(httpModel);
        }
    }

    /**
     * No event-type filter is applied, so any BN_CollectAll reply delivered while this fragment is
     * registered updates its state.
     */
    public void onEventMainThread(BN_CollectAll beanAll) {
        if (beanAll.getResultCode() == 0) {
            if (beanAll.getBody().getApiStatus() == 0) {
                // Per the field comment, "1" and "2" set isCollect to true and "4" sets it to
                // false. Any other result leaves isCollect and the icon unchanged but still
                // re-enables the icon.
                collectResult = "";
                collectResult = beanAll.getBody().getResult();

                if (collectResult.equals("1")) {
                    isCollect = true;
                }
                if (collectResult.equals("2")) {
                    isCollect = true;
                }
                if (collectResult.equals("4")) {
                    isCollect = false;
                }
                collectImg.setEnabled(true);
                // On "1", isCollect has just been set to true, so the selected icon is always
                // shown. "2" and "4" also show a toast: added in the first case, removed in the
                // second.
                if (collectResult.equals("1")) {
                    if (isCollect)
                        collectImg.setBackgroundResource(R.drawable.select);
                    else
                        collectImg.setBackgroundResource(R.drawable.noma);
                } else if (collectResult.equals("2")) {
                    ToastUtil.toast(context, getResources().getString(R.string.success_attention));
                    collectImg.setBackgroundResource(R.drawable.select);
                } else if (collectResult.equals("4")) {
                    ToastUtil.toast(context, getResources().getString(R.string.cancel_attention));
                    collectImg.setBackgroundResource(R.drawable.noma);
                }
            }
        } else if (beanAll.getResultCode() == 3) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (beanAll.getResultCode() == 4) {
            ToastUtil.toast(getActivity(), beanAll.getMsg());
        } else if (beanAll.getResultCode() == 2) {
        }
    }
}
