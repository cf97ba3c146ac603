/*
 * Shows one pharmacy's detail screen for the branch id passed in the arguments. After the views
 * are bound it sends two requests: one for the pharmacy detail and one for its notice. Both
 * replies come back as ET_PharmacyDetail_OPen events, and the handler tells them apart by task id
 * before filling the header, delivery rows, latest review and notice bar. The loaded pharmacy and
 * notice are kept in fields, and the click handlers read those fields. Follow state is queried on
 * every resume and changed from the follow icon; BN_CollectAll events refresh the icon.
 */
package com.android.medicine.activity.pharmacies;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.AC_Main;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.chat.FG_ChatNewCustomP2P;
import com.android.medicine.activity.home.FG_MedicineAsk;
import com.android.medicine.activity.home.nearbypharmacy.FG_PharmacyComment;
import com.android.medicine.activity.home.nearbypharmacy.FG_PharmacyMap;
import com.android.medicine.activity.home.nearbypharmacy.FG_ReportPharmacy;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_PharmacyDetail_OPen;
import com.android.medicine.bean.nearbypharmacy.BN_CollectAll;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_Collect;
import com.android.medicine.bean.pharmacies.BN_BranchNoticeBody;
import com.android.medicine.bean.pharmacies.BN_PharmacyDetail_OpenBody;
import com.android.medicine.bean.pharmacies.BN_PostTip;
import com.android.medicine.bean.pharmacies.HM_PharmacyDetailNew;
import com.android.medicine.bean.pharmacies.HM_PharmacyProductList;
import com.android.medicine.utils.Utils_Base;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Share;
import com.android.medicine.widget.AlwaysMarqueeTextView;
import com.android.medicine.widget.ViewFlowPopupWindow;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.widgetview.ActionSheet;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_pharmacydetai_open)
public class FG_PharmacyDetail_OPen extends FG_MedicineBase
        implements ActionSheet.ActionSheetListener, ViewFlowPopupWindow.OnViewFlowPopupWindowItemClickListener {
    @ViewById(R.id.pharmacyRl)
    RelativeLayout pharmacyRl;
    @ViewById(R.id.pharmacyIv)
    SketchImageView pharmacyIv;
    @ViewById(R.id.nameTv)
    TextView nameTv;
    @ViewById(R.id.addrTv)
    TextView addrTv;
    @ViewById(R.id.expressLl)
    LinearLayout expressLl;
    @ViewById(R.id.expressFeeTv)
    TextView expressFeeTv;
    @ViewById(R.id.expressTimeTv)
    TextView expressTimeTv;
    @ViewById(R.id.expressNoticeTv)
    TextView expressNoticeTv;
    @ViewById(R.id.expressLine)
    View expressLine;
    @ViewById(R.id.doorLl)
    LinearLayout doorLl;
    @ViewById(R.id.doorFeeTv)
    TextView doorFeeTv;
    @ViewById(R.id.doorTimeTv)
    TextView doorTimeTv;
    @ViewById(R.id.doorNoticeTv)
    TextView doorNoticeTv;
    @ViewById(R.id.doorLine)
    View doorLine;
    @ViewById(R.id.toLl)
    LinearLayout toLl;
    @ViewById(R.id.toTimeTv)
    TextView toTimeTv;
    @ViewById(R.id.toLine)
    View toLine;
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    @ViewById(R.id.collectImg)
    ImageView collectIv;
    @ViewById(R.id.shareIv)
    ImageView shareImg;
    @ViewById(R.id.noticeRl)
    RelativeLayout noticeRl;
    @ViewById(R.id.noticeTv)
    AlwaysMarqueeTextView noticeTv;
    @ViewById(R.id.app_ratingbar)
    RatingBar app_ratingbar;// 评分
    @ViewById(R.id.rl_title)
    RelativeLayout rl_title;
    //---用户评价一系列属性
    @ViewById(R.id.tv_user_name)
    TextView tv_user_name;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.rt_pjfwtd)
    RatingBar rt_pjfwtd;
    @ViewById(R.id.rt_psfwtd)
    RatingBar rt_psfwtd;
    @ViewById(R.id.tv_pjnr)
    TextView tv_pjnr;
    @ViewById(R.id.ly_sjhf)
    LinearLayout ly_sjhf;
    @ViewById(R.id.tv_sjhf)
    TextView tv_sjhf;
    @ViewById(R.id.ly_yhpj)
    LinearLayout ly_yhpj;
    @ViewById(R.id.ly_psfw)
    LinearLayout ly_psfw;
    @ViewById(R.id.ly_ckzzzm)
    LinearLayout ly_ckzzzm;
    @ViewById(R.id.tv_ckgdpj)
    TextView tv_ckgdpj;
    @ViewById(R.id.line_yhpj)
    View line_yhpj;

    @ViewById(R.id.paymentMethodRl)
    RelativeLayout paymentMethodRl;

    @ViewById(R.id.myScrollView)
    ScrollView myScrollView;

    @ViewById(R.id.addrRl)
    RelativeLayout addrRl;
    @ViewById(R.id.consultLl)
    LinearLayout consultLl;

    /**
     * Decides whether the share icon may show for a non-virtual pharmacy. It defaults to true, and
     * onCreate sets it from the "isShare" argument.
     */
    private boolean isShare = true;// 是否显示分享

    /**
     * Each fragment instance draws its own random task id. The event handlers can then pick out
     * the replies to this instance's detail request and ignore events carrying any other id.
     */
    private int TASKID_GET_DETAIL = UUID.randomUUID().hashCode();

    /**
     * Task id for the notice request, drawn the same way as the detail id. It lets the shared
     * ET_PharmacyDetail_OPen handler route notice replies to the notice bar.
     */
    private int QUERYNOTICE = UUID.randomUUID().hashCode();
    /**
     * Read from the "group_id" argument and sent in every request and follow call. It stays null
     * when the fragment has no arguments.
     */
    private String branchId;
    private String collectResult;
    private AlertDialog dialog;
    /**
     * Stays null until the first successful detail reply. For that reason the share, consult,
     * products, phone and map handlers all check it before use.
     */
    private BN_PharmacyDetail_OpenBody pharmacy;
    /**
     * Set by the notice reply. setNoticeRlClick reads it to open the full notice dialog.
     */
    private BN_BranchNoticeBody noticeBody;

    /**
     * Returns the generated subclass, so the injected views and click bindings are present.
     */
    public static FG_PharmacyDetail_OPen_ getInstance() {
        return new FG_PharmacyDetail_OPen_();
    }

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored once here and reused by requests and toasts. Its lifetime is tied to the activity
        // that created the fragment.
        context = getActivity();
        setNeedEventBus(true);
        setHasOptionsMenu(false);

        Bundle b = getArguments();
        if (b != null) {
            branchId = b.getString("group_id");
            // A missing key defaults to "Y". An empty value or "Y" turns sharing on, while any
            // other value, such as "N", turns it off.
            String shareVal = b.getString("isShare", "Y");
            if (TextUtils.isEmpty(shareVal) || "Y".equals(shareVal)) {
                isShare = true;
            } else {
                isShare = false;
            }

            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yfxq, true);
        }
    }

    @AfterViews
    void afterViews() {
        // Gives the top header focus in touch mode, so initial focus lands on the header rather
        // than on a child further down the scroll view.
        pharmacyRl.setFocusable(true);
        pharmacyRl.setFocusableInTouchMode(true);
        // Sends both requests in the same pass. Only queryBranchNotice shows the progress dialog,
        // and the first reply or error of either kind dismisses it.
        loadData();

        queryBranchNotice();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause. The event handlers below are meant to run
        // only while the fragment is resumed.
        EventType.registerEventBus(this);

        // Called before ISLOGIN is read, so the login check below uses the state this call leaves.
        getUserInfo();

        if (ISLOGIN) {
            // Method "1" only queries the follow state. Sending it on each resume refreshes the
            // icon after returning, for example, from a login screen.
            collectMethod("1");
        }

        // Setting the notice text view selected is what lets its marquee scroll. onPause clears
        // the flag to stop it.
        noticeTv.setSelected(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventType.unRegisterEventBus(this);
        noticeTv.setSelected(false);
    }

    private void loadData() {
        // Builds the detail request for branchId and tags it with TASKID_GET_DETAIL. The reply
        // then arrives in onEventMainThread(ET_PharmacyDetail_OPen) carrying a
        // BN_PharmacyDetail_OpenBody.
        HM_PharmacyDetailNew httpModel = new HM_PharmacyDetailNew(branchId);
        ET_PharmacyDetail_OPen base = new ET_PharmacyDetail_OPen(TASKID_GET_DETAIL, new BN_PharmacyDetail_OpenBody());
        API_PharmacyNew.pharmacyDetail_Open(context, httpModel, base);
    }

    private void queryBranchNotice() {
        Utils_Dialog.showProgressDialog(getActivity());
        HM_PharmacyProductList httpModel = new HM_PharmacyProductList(branchId);
        // Uses the same event class as the detail request, only with the QUERYNOTICE id and a
        // BN_BranchNoticeBody. The shared handler must therefore branch on taskId.
        ET_PharmacyDetail_OPen et = new ET_PharmacyDetail_OPen(QUERYNOTICE, new BN_BranchNoticeBody());
        API_PharmacyNew.queryBranchNotice(getActivity(), httpModel, et);
    }

    @Click(R.id.backImg)
    void gobackClick() {
        getActivity().finish();
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yfxq_fh, true);
    }

    @Click(R.id.consultLl)
    void gotoPharmacyPage() {
        // The ask page shows the current pharmacy, so this one becomes it.
        setCurrentPharmacyInfo(branchId, nameTv.getText().toString());
        Intent it = AC_Chat.createAnotationIntent(getActivity(),FG_MedicineAsk.class.getName(),"");
        getActivity().startActivity(it);
    }

    @Click(R.id.view_branch_certifile)
    void view_branch_certifile() {

        // Passes only the branch id under "branchId". FG_PharmacyZz loads the certificate data
        // itself.
        Bundle bundle = new Bundle();
        bundle.putString("branchId",branchId);
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(),FG_PharmacyZz.class.getName(),"",bundle);
        getActivity().startActivity(it);

    }

    @Click(R.id.collectImg)
    void collectrIvClick() {
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yfxq_gz, true);
        // 判断是否登录
        if (ISLOGIN) {
            // isCollect comes from the last BN_CollectAll reply. If that reply has not arrived
            // yet, the field is still false and a tap sends "2". "3" is sent when the state is
            // already followed.
            if (isCollect) {
                collectMethod("3");
            } else {
                collectMethod("2");
            }
        } else {
            // No request is sent for a guest. The login screen opens instead, and onResume queries
            // the state once the user returns.
            toLogin();
        }
    }

    @Click(R.id.shareIv)
    void shareClick() {
        // Keys are resource ids turned into strings; onItemClick later receives the matching int
        // id. A LinkedHashMap keeps the insertion order of the popup items.
        LinkedHashMap<String, Integer> otherItemMap = new LinkedHashMap<String, Integer>();
        otherItemMap.put(String.valueOf(R.string.item_viewflow_share), R.drawable.icon_share_healthinfo_detail);

        // With showMsgItem false and isCustomerOrder false, the popup lists the home item first,
        // then share.
        showPopwindowItem(rl_title, this, false, otherItemMap, false, true);
    }

    private void showPopwindowItem(View view, ViewFlowPopupWindow.OnViewFlowPopupWindowItemClickListener listener,
                                   boolean showMsgItem, LinkedHashMap<String, Integer> otherItem,
                                   boolean isCustomerOrder, boolean isRed) {
        // Items are added in a fixed order: message (when asked for), home (unless
        // isCustomerOrder), then the caller's extra items. putAll keeps the caller's own order.
        LinkedHashMap<String, Integer> map = new LinkedHashMap<String, Integer>();
        if (showMsgItem)
            map.put(String.valueOf(R.string.item_viewflow_message), R.drawable.icon_message);

        // 是下单的时候不显示首页图标
        if (!isCustomerOrder) {
            map.put(String.valueOf(R.string.item_viewflow_home), R.drawable.icon_home_item);
        }
        if (otherItem != null)
            map.putAll(otherItem);

        // Anchored to the title bar and shown to its lower right. Taps come back through
        // listener.onItemClick.
        ViewFlowPopupWindow popupWindow = new ViewFlowPopupWindow(getActivity(), map, listener , isRed);
        popupWindow.showAsRightBottom(view);
    }

    @Override
    public void onItemClick(int itemTextId, int itemImageId) {
        if (itemTextId == R.string.item_viewflow_share) {
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yfxq_fx, true);
            // Sharing is silently skipped before the detail has loaded. The shared title uses the
            // short name, falling back to the full name when the short name is empty.
            if (pharmacy != null) {
                String s;
                if (TextUtils.isEmpty(pharmacy.getShortName())) {
                    s = pharmacy.getName();
                } else {
                    s = pharmacy.getShortName();
                }

                Utils_Share.getInstance()
                        .startShare(
                                new Utils_Share.Builder(getActivity(), Utils_Share.ShareType.PHARMACY_SHARE_V320,
                                        pharmacy.getId(), s)
                                        .setImageUrl(pharmacy.getLogo())
                                        .setContent(getString(R.string.pharmacy_share_content)));
            }
        } else if (itemTextId == R.string.item_viewflow_home) {
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_spxq_sy, true);
            skipHome();
        }

    }

    @Click(R.id.reportRl)
    void reportRlClick() {
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yfxq_ts, true);
        Bundle b = new Bundle();
        b.putString("group_id", branchId);
        // The type value 3 and the branch id are the only inputs handed to the report page.
        b.putInt("type", 3);
        Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_ReportPharmacy.class.getName(),
                getResources().getString(R.string.pharmacy_report_error), b);
        startActivity(intent);
    }

    /**
     * Kept as a field so the anonymous OK listener can reach the dialog it must dismiss.
     */
    private NiftyDialogBuilder mDialog;

    @Click(R.id.consultclinic)
    void consultClick() {
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_yfxq_zx, true);
        // Does nothing until the detail has loaded, because the chat needs the pharmacy's name and
        // id.
        if (pharmacy != null) {
            // 判断是否登录
            if (ISLOGIN) {
                // Opens a one-to-one chat keyed by the pharmacy id. The other arguments are passed
                // as 0L, null and 0.
                Bundle b = FG_ChatNewCustomP2P.createBundle(pharmacy.getName(), 0L, null, 0, pharmacy.getId());
                Intent it = AC_Chat.createIntent(getActivity(), FG_ChatNewCustomP2P.class.getName(),
                        getString(R.string.consult_pharmacist), b, AC_Chat.class);
                startActivity(it);
            } else {
                toLogin();
            }
        }
    }

    @Click(R.id.productsLl)
    void productsLlClick() {
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_yfxq_bdsp, true);
        if (pharmacy != null) {
            // A virtual pharmacy has no product page, so only an explanatory dialog opens, with a
            // single OK button.
            if (pharmacy.isVirtual() ) {
                mDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null,
                        getString(R.string.pharmacy_canot_insile), null, getString(R.string.ok), null, null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                mDialog.dismiss();
                            }
                        });
                mDialog.show();
            } else {
                // Must run before goToDrugCategory, because that page receives no pharmacy id and
                // only the "isNewPage" flag.
                setCurrentPharmacyInfo(pharmacy.getId(),
                        TextUtils.isEmpty(pharmacy.getShortName()) ? pharmacy.getName() : pharmacy.getShortName());
                goToDrugCategory();
            }
        }

    }

    protected void skipFenLei() {
        // Closes the chat activities first. CLEAR_TOP together with SINGLE_TOP then returns to an
        // existing AC_Main, removing the activities above it, instead of stacking a new one. The
        // extra asks that screen to show its category tab.
        ActivityMgr.getInstance().finishChatActivity();
        Intent it = new Intent(getActivity(), AC_Main.class);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        it.putExtra("is_back_to_fenlei", true);
        startActivity(it);
    }

    /**
     * 跳转到药房商品页面
     */
    private void goToDrugCategory() {
        Bundle b = new Bundle();
        b.putBoolean("isNewPage", true);
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyDrug.class.getName(), "",
                b);
        startActivity(intent);
    }

    @Click(R.id.setNoticeRl)
    void setNoticeRlClick() {
        // Opens only when a notice with non-empty content has loaded. Otherwise the tap does
        // nothing.
        if (noticeBody != null && !TextUtils.isEmpty(noticeBody.getContent())) {
            dialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.notice_popupwindow, null);
            // This local noticeTv belongs to the dialog's layout and hides the marquee field of
            // the same name.
            TextView noticeTv = (TextView) view.findViewById(R.id.noticeTv);
            ImageView closeIv = (ImageView) view.findViewById(R.id.closeIv);
            noticeTv.setText(Html.fromHtml(noticeBody.getContent()));
            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.share_board_animation);
            dialog.setCanceledOnTouchOutside(true);
            // The content view is set after show(), and the width is forced to MATCH_PARENT after
            // that, so the bottom sheet spans the screen.
            dialog.show();
            dialog.setContentView(view);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);
        }


    }

    @Click(R.id.telephone)
    void telephoneClick() {
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yfxq_dh, true);

        if (pharmacy != null && pharmacy.getLinks() != null) {
            // The sheet opens only when at least one phone number exists. The event attributes use
            // the "title" argument as the pharmacy name.
            if (pharmacy.getLinks().size() > 0) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("药房名", getArguments().get("title"));
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yfxq_dh, map, true);
                showActionSheet(pharmacy.getLinks());
            }
        }
    }

    @Click(R.id.addressImg)
    void addressClick() {
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yfxq_yfdz, true);
        // Only the latitude is checked. With an empty latitude, or with no detail loaded, a toast
        // appears and the map is not opened.
        if (pharmacy == null || TextUtils.isEmpty(pharmacy.getLat())) {
            ToastUtil.toast(getActivity(),"地址信息不完整");
            return;
        }else {
            Bundle b = new Bundle();
            b.putString("addr", pharmacy.getAddress());
            b.putString("lat", pharmacy.getLat());
            b.putString("lng", pharmacy.getLng());
            Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_PharmacyMap.class.getName(),
                    getString(R.string.address_txt), b);
            startActivity(intent);
        }
    }

    @Click(R.id.evaluateRl)
    void evaluateRl_Click(View v) {
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yfxq_pj, true);
        Bundle bundle = new Bundle();
        // Hands over the branch id as "pharmacy_id", so the comment page loads its own list.
        bundle.putString("pharmacy_id", branchId);
        Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_PharmacyComment.class.getName(),
                getString(R.string.pharmacy_rating), bundle);
        startActivity(intent);
    }

    public void onEventMainThread(ET_PharmacyDetail_OPen myEventType) {

        // Dismissed for either task id, since only the notice request showed the dialog.
        Utils_Dialog.dismissProgressDialog();

        if(myEventType.taskId == TASKID_GET_DETAIL){
            // A successful reply hides any error panel left by an earlier failed load.
            myScrollView.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);
            pharmacy = (BN_PharmacyDetail_OpenBody)myEventType.httpResponse;

            // Follow and share are hidden for a virtual pharmacy. Otherwise follow always shows,
            // and share shows only when isShare allows it. INVISIBLE keeps the icons' space in the
            // title bar.
            if (pharmacy.isVirtual()) {
                collectIv.setVisibility(View.INVISIBLE);
                shareImg.setVisibility(View.INVISIBLE);
            } else {
                collectIv.setVisibility(View.VISIBLE);
                shareImg.setVisibility(isShare ? View.VISIBLE : View.INVISIBLE);
            }

            ImageLoader.getInstance().displayImage(pharmacy.getLogo(), pharmacyIv, OptionsType.ABOUTME,
                    SketchImageView.ImageShape.CIRCLE);

            String name;
            if (TextUtils.isEmpty(pharmacy.getShortName())) {
                name = pharmacy.getName();
            } else {
                name = pharmacy.getShortName();
            }

            nameTv.setText(name);
            // Stars come on a scale twice that of the bar. For example, 7 shows as 3.5 and 10 as
            // 5.0, while 0 stays 0.
            app_ratingbar.setRating(pharmacy.getStars() == 0 ? 0f : (float) pharmacy.getStars() / 2);
            if (!TextUtils.isEmpty(pharmacy.getAddress())) {
                addrTv.setText(pharmacy.getAddress());
            } else {
                addrTv.setText(getString(R.string.no_address));
            }

            List<BN_PostTip> postTips = pharmacy.getPostTips();
            // Each row is made visible only when a tip with its exact title arrives, and tips with
            // any other title are ignored. The three titles matched pick the express, door and
            // pickup rows in that order.
            for (int i = 0; i < postTips.size(); i++) {
                BN_PostTip tip = postTips.get(i);
                if (tip.getTitle().equals("物流快递")) {
                    expressLl.setVisibility(View.VISIBLE);
                    expressFeeTv.setText(tip.getFeeTip());
                    expressTimeTv.setText(tip.getTimeSliceTip());
                    // When a tip has no man-tip text, its notice line is hidden. A row whose tip
                    // has text leaves its notice line as laid out.
                    if (TextUtils.isEmpty(tip.getManTip())) {
                        expressNoticeTv.setVisibility(View.GONE);
                    } else {
                        expressNoticeTv.setText(tip.getManTip());
                    }
                    expressLine.setVisibility(View.VISIBLE);
                } else if (tip.getTitle().equals("送货上门")) {
                    doorLl.setVisibility(View.VISIBLE);
                    doorFeeTv.setText(tip.getFeeTip());
                    doorTimeTv.setText(tip.getTimeSliceTip());
                    if (TextUtils.isEmpty(tip.getManTip())) {
                        doorNoticeTv.setVisibility(View.GONE);
                    } else {
                        doorNoticeTv.setText(tip.getManTip());
                    }
                    doorLine.setVisibility(View.VISIBLE);
                } else if (tip.getTitle().equals("到店取货")) {
                    toLl.setVisibility(View.VISIBLE);
                    // The pickup row shows only the time slice; fee and man-tip are not read for
                    // it.
                    toTimeTv.setText(tip.getTimeSliceTip());
                    toLine.setVisibility(View.VISIBLE);
                }
            }

            // A null appraisal hides the review block and its divider. Otherwise the block shows
            // the newest review returned with the detail.
            if (pharmacy.getAppraise()==null){
                line_yhpj.setVisibility(View.GONE);
                ly_yhpj.setVisibility(View.GONE);

            }else{

                line_yhpj.setVisibility(View.VISIBLE);
                ly_yhpj.setVisibility(View.VISIBLE);

                // When the nick is empty, the fixed default name shown here is used instead.
                tv_user_name.setText(TextUtils.isEmpty(pharmacy.getAppraise().getNick()) ? "全亿问药君" : pharmacy.getAppraise().getNick());
                tv_time.setText(pharmacy.getAppraise().getDate());
                // Halved the same way as the pharmacy stars; for example, 9 gives 4.5.
                rt_pjfwtd.setRating(pharmacy.getAppraise().getServiceStars() / 2f);
                // The delivery rating row is shown only for a positive score. A 0 means no
                // delivery was rated, so the row is hidden.
                if (pharmacy.getAppraise().getDeliverStars() > 0) {
                    ly_psfw.setVisibility(View.VISIBLE);
                    rt_psfwtd.setRating(pharmacy.getAppraise().getDeliverStars() / 2f);
                } else {
                    ly_psfw.setVisibility(View.GONE);
                }
                tv_pjnr.setText(TextUtils.isEmpty(pharmacy.getAppraise().getRemark())?"用户评价内容为空...":pharmacy.getAppraise().getRemark());

                // The merchant reply row appears only when a reply text exists.
                if (TextUtils.isEmpty(pharmacy.getAppraise().getGroupReplay())) {
                    ly_sjhf.setVisibility(View.GONE);
                } else {
                    ly_sjhf.setVisibility(View.VISIBLE);
                    tv_sjhf.setText(pharmacy.getAppraise().getGroupReplay());
                }
            }


            // The payment method row depends only on whether the pharmacy supports online trading.
            if (pharmacy.isSupportOnlineTrading()) {
                paymentMethodRl.setVisibility(View.VISIBLE);
            } else {
                paymentMethodRl.setVisibility(View.GONE);
            }
        }else if(myEventType.taskId == QUERYNOTICE){
            noticeBody = (BN_BranchNoticeBody)myEventType.httpResponse;
            // A missing body or empty content hides the bar. Otherwise the HTML content is
            // rendered, and selecting the view restarts the marquee.
            if (noticeBody != null && !TextUtils.isEmpty(noticeBody.getContent())) {
                noticeTv.setText(Html.fromHtml(noticeBody.getContent()));
                noticeRl.setVisibility(View.VISIBLE);
                noticeTv.setSelected(true);
            } else {
                noticeRl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        if (httpError.taskId == TASKID_GET_DETAIL) {
            // Errors flagged isUIGetDbData are skipped entirely. For the rest a toast shows, and
            // only codes 9001 and 9002 also swap the content for the error panel; any other code
            // leaves the screen as it was.
            if (!httpError.isUIGetDbData) {
                ToastUtil.toast(getActivity(), httpError.errorDescription);
                if (httpError.errorCode == 9001) {
                    myScrollView.setVisibility(View.GONE);
                    exceptionRl.setVisibility(View.VISIBLE);
                    exceptionIsg.setImageResource(R.drawable.bg_nowifi_disable);
                    exceptionMsg.setText(getString(R.string.network_fail));
                } else if (httpError.errorCode == 9002) {
                    myScrollView.setVisibility(View.GONE);
                    exceptionRl.setVisibility(View.VISIBLE);
                    exceptionIsg.setImageResource(R.drawable.image_no_content);
                    exceptionMsg.setText(getString(R.string.server_error));
                }
            }
        }else if(httpError.taskId == QUERYNOTICE){
            if (!httpError.isUIGetDbData) {
                // A failed notice request just hides the notice bar, and the detail content stays.
                noticeRl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // The button index equals the index into pharmacy.getLinks(), because showActionSheet
        // builds the titles in list order. Only indices 0 to 2 place a call, and each size check
        // keeps the get in range.
        switch (index) {
            case 0:
                try {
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
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

    }

    /**
     * 显示底部actionSheet用来拨打电话
     *
     * @param links
     */
    public void showActionSheet(List<String> links) {
        // Copies the links into an array, because the sheet takes its button titles as an array.
        // The titles are the phone numbers themselves, in list order.
        String[] funcs = new String[links.size()];
        for (int i = 0; i < links.size(); i++) {
            funcs[i] = links.get(i);
        }
        ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel)).setOtherButtonTitles(funcs).setCancelableOnTouchOutside(true)
                .setListener(this).show();
    }

    /**
     * Stays false until a BN_CollectAll reply sets it, so at first the icon tap is taken as a
     * request to follow.
     */
    private boolean isCollect;

    private void collectMethod(String method) {

        // Sends the user token, the branch id, the fixed type 7 and the method code. The reply
        // comes back as a BN_CollectAll event, not as a return value.
        HM_Collect httpModel = new HM_Collect(TOKEN, branchId, 7, method);
        API_Pharmacy.collect(httpModel);
    }

    public void onEventMainThread(BN_CollectAll beanAll) {

        // Result codes: 0 is handled further only when apiStatus is also 0; 3 shows the network
        // error toast; 4 shows the server's message; 2 does nothing.
        if (beanAll.getResultCode() == 0) {
            if (beanAll.getBody().getApiStatus() == 0) {

                collectResult = "";
                collectResult = beanAll.getBody().getResult();

                // A result of "1" or "2" marks the pharmacy as followed, while "4" marks it not
                // followed. Any other result leaves isCollect as it was.
                if (collectResult.equals("1")) {
                    isCollect = true;
                }
                if (collectResult.equals("2")) {
                    isCollect = true;
                }
                if (collectResult.equals("4")) {
                    isCollect = false;
                }

                collectIv.setEnabled(true);
                // "1" is a plain state query, so it updates the icon without a toast. "2" and "4"
                // are replies to a tap, so each also shows a toast.
                if (collectResult.equals("1")) {
                    if (isCollect) {
                        collectIv.setImageResource(R.drawable.icon_collect_pharmacy_selected);
                    } else {
                        collectIv.setImageResource(R.drawable.icon_collect_pharmacy_rest);
                    }
                } else if (collectResult.equals("2")) {
                    ToastUtil.toast(context, getResources().getString(R.string.success_attention));
                    collectIv.setImageResource(R.drawable.icon_collect_pharmacy_selected);
                } else if (collectResult.equals("4")) {
                    ToastUtil.toast(context, getResources().getString(R.string.cancel_attention));
                    collectIv.setImageResource(R.drawable.icon_collect_pharmacy_rest);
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
