/*
 * Shows the detail page for one of the user's coupons. onCreate reads the coupon id and entry
 * flags from the arguments, afterViews sets up the header and the pull-up scroll view, and
 * loadCoupon sends the detail request with the current location. Replies come back as EventBus
 * events on the main thread. The ET_MyCouponDetail handler stores the shared myCouponDetailBody
 * and shows or hides sections by its status code, 0 to 4, while the ET_HttpError handler swaps the
 * content for an error panel. Clicks, sharing and branch paging all read that shared body. The
 * branch dialog's isShowing() decides which list onLoadMore pages.
 */
package com.android.medicine.activity.my.coupon;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.chat.FG_ChatNewCustomP2P;
import com.android.medicine.activity.home.pickcoupon.AD_CouponBranchSuitable;
import com.android.medicine.activity.home.pickcoupon.FG_CouponDetailSuitBranch;
import com.android.medicine.activity.home.pickcoupon.FG_CouponProductSuitable;
import com.android.medicine.activity.home.pickcoupon.FG_CouponProductSuitable_;
import com.android.medicine.activity.home.pickcoupon.FG_PickCouponWithOpenService;
import com.android.medicine.activity.home.pickcoupon.FG_UseCoupon;
import com.android.medicine.activity.home.pickcoupon.IV_PickCoupon;
import com.android.medicine.activity.home.pickcoupon.IV_PickCoupon_;
import com.android.medicine.activity.pharmacies.FG_PharmacyDetail_OPen;
import com.android.medicine.activity.pharmacies.FG_PharmacyDrug;
import com.android.medicine.api.API_Coupon;
import com.android.medicine.api.API_PickCoupon;
import com.android.medicine.bean.eventtypes.ET_MedicineAskSpecailLogic;
import com.android.medicine.bean.eventtypes.ET_MessageCouponRead;
import com.android.medicine.bean.eventtypes.ET_MyCouponDetail;
import com.android.medicine.bean.httpParamModels.HM_CouponShow;
import com.android.medicine.bean.messagebox.BN_MessageCouponReadBody;
import com.android.medicine.bean.my.coupon.BN_MyCouponCommentBody;
import com.android.medicine.bean.my.coupon.HM_MyCouponDetail;
import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;
import com.android.medicine.bean.pickcoupon.BN_CouponBranchSuitableBody;
import com.android.medicine.bean.pickcoupon.BN_CouponBranchSuitableBodyBranch;
import com.android.medicine.bean.pickcoupon.BN_CouponCondition;
import com.android.medicine.bean.pickcoupon.BN_CouponShowBody;
import com.android.medicine.bean.pickcoupon.ET_CouponQueryOnlineByCustomer;
import com.android.medicine.bean.pickcoupon.ET_PickCouponSpecailLogic;
import com.android.medicine.bean.pickcoupon.ET_UseCoupon;
import com.android.medicine.bean.pickcoupon.HM_QuerySuitablePharmacy;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Base;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Pix;
import com.android.medicine.utils.Utils_Share;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.db.coupon_noti.CouponNotiManager;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_coupondetail)
public class FG_CouponDetailBak extends FG_MedicineBase implements XListView.IXListViewListener,
        XScrollView.IXScrollViewListener{

    /**
     * afterViews hands this fragment to the header as its event target, which pairs with the back
     * and image overrides further down.
     */
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    /**
     * Error panel that replaces fl_coupon_detail and sv_coupondetail on a frozen coupon or a
     * failed detail request. A tap on it reloads only under the conditions in exceptionRl_click.
     */
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    @ViewById(R.id.fl_coupon_detail)
    FrameLayout fl_coupon_detail;
    @ViewById(R.id.sv_coupondetail)
    XScrollView sv_coupondetail;
    @ViewById(R.id.v_pharmacy_info)
    View v_pharmacy_info;
    @ViewById(R.id.v_line01)
    View v_line01;

    @ViewById(R.id.ll_coupon_new)
    LinearLayout ll_coupon_new;
    @ViewById(R.id.ll_content)
    LinearLayout ll_content;
    @ViewById(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @ViewById(R.id.ll_no_suitable_detail_bottom)
    LinearLayout ll_no_suitable_detail_bottom;
    @ViewById(R.id.ll_offer_detail)
    LinearLayout ll_offer_detail;
    @ViewById(R.id.telephoneImg)
    ImageView telephoneImg;
    @ViewById(R.id.onlineImg)
    ImageView onlineImg;
    @ViewById(R.id.tv_out_of_date)
    TextView tv_out_of_date;
    @ViewById(R.id.applicable_or_consumption)
    TextView applicable_or_consumption;
    @ViewById(R.id.tv_pharmacy_num)
    TextView tv_pharmacy_num;
    @ViewById(R.id.tv_branchname)
    TextView tv_branchname;
    @ViewById(R.id.tv_address)
    TextView tv_address;
    @ViewById(R.id.tv_distancetext)
    TextView tv_distancetext;
    /**
     * Bound to tv_see. It is made visible only on the frozen-coupon path, where it links to the
     * coupon list.
     */
    @ViewById(R.id.tv_see)
    TextView exceptiontv_see;
    @ViewById(R.id.btn_go_use)
    Button btn_go_use;
    /**
     * Holds the suitable-product child fragment. With no id given, the annotation binds the view
     * whose id matches the field name.
     */
    @ViewById
    FrameLayout fl_apply_product;

    @ViewById(R.id.tv_applicable_product)
    TextView tv_applicable_product;
    @ViewById
    View view_apply_product;

    @ViewById(R.id.ll_isshowpharmacy)
    LinearLayout ll_isshowpharmacy;

    @ViewById(R.id.ll_isshowpharmacyname)
    LinearLayout ll_isshowpharmacyname;

    /**
     * Emptied and refilled with one inflated row per condition string on every detail response.
     */
    @ViewById(R.id.coupon_detail_condition_ll)
    LinearLayout coupon_detail_condition_ll;

    /**
     * webview页面是否载入完成
     */
    boolean webviewLoadFinish = false;
    /**
     * Id of the user's own coupon, taken from the arguments. It is sent with the detail request
     * and with each coupon/show request, while getCouponId() on the body is used for product and
     * branch queries.
     */
    public String mycouponid;
    public int unreadCounts;
    /**
     * Starts as an empty bean, so clicks and onImageEvent have an object before the first
     * response. The detail handler replaces it as a whole.
     */
    public BN_CouponBodyNew myCouponDetailBody = new BN_CouponBodyNew();
    /**
     * Rebuilt on every loadCoupon call, so a retry sends the current location again.
     */
    public HM_MyCouponDetail hm_MyCouponDetail;
    private BN_MyCouponCommentBody body = new BN_MyCouponCommentBody();
    /**
     * Bottom dialog for the branch list, created once in afterViews. Besides showing branches, its
     * isShowing() state is what onLoadMore uses to choose between paging branches and paging
     * products.
     */
    private AlertDialog dialog;
    // fromstr是从药房详情带过来的标识 fromPageJPush是推送带过来的标识
    String fromPageJPush = "", fromstr = "";
    String couponUrl = null;
    /**
     * True only between onResume and onPause. The coupon/show handlers check it so that a late
     * reply does not open the use page from a fragment that is not in front.
     */
    private boolean isVisibility = false;
    /**
     * Kept in a field so that both button listeners created in the telephone case can dismiss the
     * same dialog.
     */
    private NiftyDialogBuilder telDialog;
    /**
     * 消息系统 用户阅读本条消息时，需要传递过去告诉服务器
     **/
    private String nid = "";
    private int pagesize = 10;

    FG_CouponDetailSuitBranch fgCouponDetailSuitBranch;
    FragmentManager fm;
    FragmentTransaction ft;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        // Turns on the base class's EventBus setting; the onEventMainThread methods in this class
        // are the subscribers.
        setNeedEventBus(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reading happens before any view exists, so loadCoupon can use these values as soon
            // as afterViews runs.
            mycouponid = bundle.getString("mycouponid");// 优惠券id
            fromstr = bundle.getString("from");// 何处点击进来的，目前是从药房详情或者是我的优惠券列表
            // messageId is used later by the ET_MessageCouponRead handler to mark the local coupon
            // notification as read.
            messageId = bundle.getLong("messageId");
            unreadCounts = bundle.getInt("unreadCounts");
            fromPageJPush = bundle.getString("fromPageJPush");
            nid = bundle.getString("nid");
        }
        // 记录推送点击量
        if ("FROM_FG_CouponDetail".equals(fromPageJPush)) {
            // Only an entry carrying this exact push flag records a push_click statistic with the
            // nid from the arguments.
            statisticsInterface(nid, "", "push_click", TOKEN, true);
        }
    }

    @AfterViews
    void afterViews() {
        // Runs after view binding, so it is the first place the bound views can be touched. It
        // ends by starting the detail request.
        headViewRelativeLayout.setTitle(getResources().getString(R.string.pick_coupon_detail));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.setBlueTheme();

        // Only pull-up loading is enabled, and it is not automatic. Each pull calls onLoadMore,
        // which pages products while the branch dialog is closed.
        sv_coupondetail.setPullLoadEnable(true);
        sv_coupondetail.setAutoLoadEnable(false);
        sv_coupondetail.setPullRefreshEnable(false);
        sv_coupondetail.setIXScrollViewListener(this);

        // Created here rather than in showOtherPharmacy, so onLoadMore can call isShowing() on it
        // even before the branch list was ever opened.
        dialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();

        // 去掉投影
        v_pharmacy_info.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view_apply_product.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        v_line01.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The progress dialog shown inside is dismissed by whichever of the detail or error
        // handlers answers.
        loadCoupon();
    }

    /**
     * Called from afterViews and from the retry tap. The reply arrives as ET_MyCouponDetail on
     * success or ET_HttpError on failure.
     */
    void loadCoupon(){
        // On entry from pharmacy detail the pharmacy rows are hidden before the request. The
        // detail handler then skips its status-based pharmacy toggle for this entry.
        if ("pharmacy".equals(fromstr)) {
            // 药房详情过来时
            ll_isshowpharmacyname.setVisibility(View.GONE);
            setPharmacyVisibility(View.GONE);
        }
        // 获取优惠券详情--GET
        Utils_Dialog.showProgressDialog(getActivity());
        // Longitude and latitude, together with the base class's current branch id and city name,
        // go into the request with the token and coupon id.
        Util_LocationBean locationInfo = Util_Location.getHttpReqLocation(getActivity());
        hm_MyCouponDetail = new HM_MyCouponDetail(TOKEN, mycouponid, currentBranchofCityName, locationInfo.getLng(),locationInfo.getLat(), currentBranchId);
        API_Coupon.MyCouponDetail(getActivity(), hm_MyCouponDetail);
    }

    /**
     * The panel also shows messages that cannot be retried, so the text must contain 重试 (retry)
     * and the network must be up. Otherwise the tap does nothing.
     */
    @Click(R.id.exceptionRl)
    void exceptionRl_click(){
        if (exceptionMsg.getText().toString().contains("重试") && Utils_Net.isNetWorkAvailable(getActivity())) {
            // 重试
            loadCoupon();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause to bracket the time the page is in front.
        isVisibility = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisibility = false;
    }

    public void setdata(BN_CouponBodyNew data, boolean isShowGrayBackgroung) {

    }

    /**
     * One handler for six views, chosen by view id. Each case reads myCouponDetailBody, so before
     * the detail reply it sees the initial empty bean.
     */
    @Click({R.id.tv_applicable_product, R.id.ll_isshowpharmacy,R.id.onlineImg, R.id.telephoneImg, R.id.btn_go_use, R.id.btn_pick_other_branch})
    void couponclick(View v) {
        switch (v.getId()) {
            case R.id.tv_applicable_product:
                // 适用商品
                Intent intentSuitableProduct = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_CouponProductSuitable.class.getName(), "");
                intentSuitableProduct.putExtra("couponId", myCouponDetailBody.getCouponId());
                startActivity(intentSuitableProduct);
                break;
            case R.id.ll_isshowpharmacy:
                // 跳转到补开服务详情内部
                Bundle b = new Bundle();
                // Only the first suitable branch is looked at. Type 3 opens pharmacy detail with
                // its branchId sent as group_id, any other type shows the closed-service toast,
                // and an empty list does nothing.
                if(myCouponDetailBody.getSuitableBranchs() != null && myCouponDetailBody.getSuitableBranchs().size() >0){
                    if(myCouponDetailBody.getSuitableBranchs().get(0).getType() == 3){
                        b.putString("group_id", myCouponDetailBody.getSuitableBranchs().get(0).getBranchId());
                        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyDetail_OPen.class.getName(), "", b);
                        startActivity(intent);
                    }else {
                        ToastUtil.toast(getActivity(), getString(R.string.pharmacy_close_service));
                    }
                }
                break;
            case R.id.onlineImg:
                // Chat needs both login and a non-null branch list. When either is missing the
                // else branch runs and sends the user to login.
                if (ISLOGIN && myCouponDetailBody.getSuitableBranchs() != null) {
                    // 咨询药师
                    Bundle b1 = FG_ChatNewCustomP2P.createBundle(myCouponDetailBody.getSuitableBranchs().get(0).getBranchName(), (long) 0, null,
                            0, myCouponDetailBody.getSuitableBranchs().get(0).getBranchId());
                    Intent it = AC_Chat.createIntent(getActivity(), FG_ChatNewCustomP2P.class.getName(), "咨询药师", b1, AC_Chat.class);
                    startActivity(it);
                } else {
                    toLogin();
                }
                break;
            case R.id.telephoneImg:
                // 打电话
                if (!(myCouponDetailBody.getSuitableBranchs() == null || myCouponDetailBody.getSuitableBranchs().get(0) == null ||
                        TextUtils.isEmpty(myCouponDetailBody.getSuitableBranchs().get(0).getContact()))) {
                    // The dialog is built only when the first branch has a non-empty contact.
                    // Cancel just dismisses it; confirm dismisses it and dials that contact.
                    telDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, myCouponDetailBody.getSuitableBranchs().get(0).getContact(),
                            getString(R.string.cancel), getString(R.string.dialog_tel), null,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    telDialog.dismiss();
                                }
                            }, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    telDialog.dismiss();
                                    // Failures while starting the call are printed and swallowed,
                                    // so they do not leave the click handler.
                                    try {
                                        Utils_Base.telePhoneCall(getActivity(), myCouponDetailBody.getSuitableBranchs().get(0).getContact());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    telDialog.show();
                }
                break;
            case R.id.btn_go_use:
                // 去使用
                if (myCouponDetailBody.getScope() == 7 || myCouponDetailBody.getScope() == 8) {
                    // 判断优惠券的类型，VIP共享优惠券的在这个界面使用
                    HM_CouponShow hm_CouponShow = new HM_CouponShow(TOKEN);
                    hm_CouponShow.myCouponId = mycouponid;
                    API_PickCoupon.couponShow(getActivity(), hm_CouponShow, "coupon/show", HttpType.GET, ET_UseCoupon.TASKID_GETMYCOUPON);
                } else {
                    // A suitable coupon opens the one-click purchase page and posts two events,
                    // one to refresh that list and one to the main activity. An unsuitable coupon
                    // opens the open-service page with its ids, status and scope.
                    if (myCouponDetailBody.isSuitable()) {
                        // 跳转到一键购药页面
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isNewPage", true);
                        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyDrug.class.getName(), "", bundle);
                        startActivity(intent);
                        //刷新购药列表
                        EventBus.getDefault().post(new ET_MedicineAskSpecailLogic(ET_MedicineAskSpecailLogic.TASKID_REFRESH_PAGE));
                        // 显示微商
                        EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_SHOW_WEI_SHANG));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("couponId", myCouponDetailBody.getCouponId());
                        bundle.putString("myCouponId", myCouponDetailBody.getMyCouponId());
                        bundle.putInt("status", myCouponDetailBody.getStatus());
                        bundle.putInt("scope", myCouponDetailBody.getScope());
                        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PickCouponWithOpenService.class.getName(), "", bundle);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btn_pick_other_branch://选择其他药房
                // The branch dialog opens only when the detail reported at least one suitable
                // branch; zero gives a toast instead.
                if (myCouponDetailBody.getSuitableBranchCount() > 0) {
                    showOtherPharmacy();
                } else {
                    ToastUtil.toast(getActivity(), getString(R.string.no_suitable_pharmacy));
                }

                break;
            default:
                break;
        }
    }

    private void setPharmacyVisibility(int visibility){
        ll_isshowpharmacy.setVisibility(visibility);
    }

    /**
     * 使用优惠券
     *
     * @param result
     */
    public void onEventMainThread(ET_UseCoupon result) {
        // Three task ids share this event type. Both show-data replies open FG_UseCoupon with the
        // returned body, and only while the fragment is resumed; the close id finishes the host
        // activity at once.
        if (result.taskId == ET_UseCoupon.TASKID_GETMYCOUPON) {
            if (isVisibility) {
                BN_CouponShowBody showBody;
                showBody = (BN_CouponShowBody) result.httpResponse;
                startActivity(FG_UseCoupon.createIntent(getActivity(), FG_UseCoupon.class, mycouponid, "fromcoupon", showBody));
            }
        } else if (result.taskId == ET_UseCoupon.TASKID_CLOSEMYCOUPON) {
            getActivity().finish();
        } else if (result.taskId == ET_UseCoupon.TASKID_GETCOUPON_PICk) { // 进入使用优惠券页面
            if (isVisibility) {
                BN_CouponShowBody showBody = (BN_CouponShowBody) result.httpResponse;
                startActivity(FG_UseCoupon.createIntent(getActivity(), FG_UseCoupon.class, mycouponid, "fromcoupon", showBody));
            }
        }
    }


    /**
     * 获取优惠券详情
     *
     * @param etmyCouponDetail
     */
    public void onEventMainThread(ET_MyCouponDetail etmyCouponDetail) {
        // The progress dialog from loadCoupon is dismissed for any task id of this event, before
        // the id is checked.
        Utils_Dialog.dismissProgressDialog();
        if (etmyCouponDetail.taskId == ET_MyCouponDetail.TASKID_GETMYCOUPONDETAIL) {
            // Content is made visible first. The frozen check further down may hide it again
            // behind the error panel.
            myCouponDetailBody = (BN_CouponBodyNew) etmyCouponDetail.httpResponse;
            fl_coupon_detail.setVisibility(View.VISIBLE);
            sv_coupondetail.setVisibility(View.VISIBLE);
            // 处理适用商品数量
            if(myCouponDetailBody.getSuitableProductCount() > 0){
                //compute available product.
                boolean isAvailableProduct = myCouponDetailBody.getAvailableProduct().equals("1")&(myCouponDetailBody.getStatus() != 4);
                // The product fragment is placed only when available-product is "1" and the status
                // is neither 3 nor 4. For example, status 1 with "1" shows it, and status 3 hides
                // the header and divider. Both operands of & are always evaluated.
                if ((myCouponDetailBody.getStatus() != 3)&isAvailableProduct) {
                    // replace keeps at most one product fragment in fl_apply_product across
                    // repeated replies. commitAllowingStateLoss lets the change go through even if
                    // the reply lands after the state was saved.
                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    FG_CouponProductSuitable fg_couponProductSuitable = new FG_CouponProductSuitable_();
                    Bundle b = new Bundle();
                    b.putString("couponId", myCouponDetailBody.getCouponId());
                    b.putBoolean("isSuitable", myCouponDetailBody.isSuitable());
                    b.putString("branchId", myCouponDetailBody.getGroupId());
                    fg_couponProductSuitable.setArguments(b);
                    fragmentTransaction.replace(R.id.fl_apply_product, fg_couponProductSuitable);
                    fragmentTransaction.commitAllowingStateLoss();
                    tv_applicable_product.setVisibility(View.VISIBLE);
                    view_apply_product.setVisibility(View.VISIBLE);
                }else {
                    tv_applicable_product.setVisibility(View.GONE);
                    view_apply_product.setVisibility(View.GONE);
                }
            }else {
                tv_applicable_product.setVisibility(View.GONE);
                view_apply_product.setVisibility(View.GONE);
            }
            // 判断底部显示
            if(myCouponDetailBody.isSuitable()){
                // Exactly one of the two bottom bars is shown, chosen by suitability. Status 3 and
                // 4 later hide both.
                ll_bottom.setVisibility(View.VISIBLE);
                ll_no_suitable_detail_bottom.setVisibility(View.GONE);
            }else {
                ll_bottom.setVisibility(View.GONE);
                ll_no_suitable_detail_bottom.setVisibility(View.VISIBLE);
            }

            // The coupon card is built only once. A later reply, such as one after a retry, keeps
            // the first card and its status styling.
            if (ll_coupon_new.getChildCount() == 0) {
                IV_PickCoupon ivPickCoupon = IV_PickCoupon_.build(getActivity());
                ivPickCoupon.getCouponView().setSmallLayout();
                ivPickCoupon.getCouponView().setCouponDetailStyle();
                ivPickCoupon.getCouponView().showCouponDetailView(myCouponDetailBody);
                // Status 4 draws the card as overdue and status 2 marks it used. Every other
                // status gets card status 0.
                if (myCouponDetailBody.getStatus() == 4) {
                    ivPickCoupon.getCouponView().setOverDue(true);
                } else {
                    ivPickCoupon.getCouponView().setOverDue(false);
                }
                if (myCouponDetailBody.getStatus() == 2) {
                    ivPickCoupon.getCouponView().setCouponStatus(2);
                } else {
                    ivPickCoupon.getCouponView().setCouponStatus(0);
                }
                ll_coupon_new.addView(ivPickCoupon);
            }

            // Outside the pharmacy entry the pharmacy block shows only for status 3. An empty
            // branch list hides it again further down.
            if (!"pharmacy".equals(fromstr)) {
                if (myCouponDetailBody.getStatus() != 3) {
                    setPharmacyVisibility(View.GONE);
                }else{
                    setPharmacyVisibility(View.VISIBLE);
                }
            }
            // The share icon appears only for a coupon that is not expired and is open.
            // onImageEvent checks the same pair before sharing.
            if (myCouponDetailBody.getStatus() != 4 && myCouponDetailBody.isOpen())
                headViewRelativeLayout.showImageItem(R.drawable.icon_healthcheck_share_white);
            List<BN_CouponBranchSuitableBodyBranch> list = myCouponDetailBody.getSuitableBranchs();
            //异常处理
            if(myCouponDetailBody.isFrozen() && ((myCouponDetailBody.getStatus() == 1) || (myCouponDetailBody.getStatus() == 2))){
                // 将优惠券列表finish
                EventBus.getDefault().post(new FG_CouponPage.ET_CouponListSpecialLogic(FG_CouponPage.ET_CouponListSpecialLogic.TASKID_FINISH_SELF));
                // A frozen coupon in status 1 or 2 also tells the coupon list page to finish. The
                // panel message uses the coupon value, or the off-the-shelf text when the value is
                // empty.
                exceptionRl.setVisibility(View.VISIBLE);
                fl_coupon_detail.setVisibility(View.GONE);
                sv_coupondetail.setVisibility(View.GONE);
                exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                if (TextUtils.isEmpty(myCouponDetailBody.getCouponValue())) {
                    exceptionMsg.setText(getString(R.string.msg_coupon_off_the_shelf));
                } else {
                    exceptionMsg.setText(String.format(getString(R.string.coupon_detail_prompt), myCouponDetailBody.getCouponValue()));
                }
                // The link shows whenever fromPageJPush is non-null, which includes its initial
                // empty string when no arguments were passed.
                if (fromPageJPush != null) {
                    exceptiontv_see.setVisibility(View.VISIBLE);
                    exceptiontv_see.setText(Html.fromHtml("<u>" + getResources().getString(R.string.get_my_coupon) + "</u>"));
                    exceptiontv_see.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("index", 0);
                            // Opens FG_Coupon with index 0 in the bundle.
                            Intent it = (AC_ContainFGBase.createIntent(getActivity(), FG_Coupon.class.getName(), "", bundle));
                            startActivity(it);
                        }
                    });
                }
            }
            couponUrl = FinalData.BASE_URL_H5_NEW + "QWYH/web/ruleDes/html/condition.html?id=" + myCouponDetailBody.getCouponId() + "&type=1";


            // The count is wrapped in parentheses, so 5 shows as "(5)".
            tv_pharmacy_num.setText("(" + myCouponDetailBody.getSuitableBranchCount() +")");
            // With at least one branch, the first one fills the name, address and distance. The
            // phone and chat icons turn gray when it has no contact or is offline. An empty list
            // hides the whole pharmacy block.
            if (list.size() != 0) {
                tv_branchname.setText(list.get(0).getBranchName());
                tv_address.setText(list.get(0).getAddress());
                tv_distancetext.setText(list.get(0).getDistance());

                // 电话 点击
                if (TextUtils.isEmpty(myCouponDetailBody.getSuitableBranchs().get(0).getContact())) {
                    telephoneImg.setImageResource(R.drawable.phonegray_big);
                } else {
                    telephoneImg.setImageResource(R.drawable.phone_big);
                }
                // 药房是否在线
                if (!myCouponDetailBody.getSuitableBranchs().get(0).isOnline()) {
                    // 不在线
                    onlineImg.setImageResource(R.drawable.advisorygray_big);
                    // Disabling the view stops couponclick from being reached for an offline
                    // branch.
                    onlineImg.setEnabled(false);
                } else {
                    onlineImg.setImageResource(R.drawable.advisory_big);
                }
            } else {
                ll_isshowpharmacyname.setVisibility(View.GONE);
                ll_isshowpharmacy.setVisibility(View.GONE);
                v_pharmacy_info.setVisibility(View.GONE);
            }
            // The scroll view's params are fetched once here, given a bottom margin in each status
            // case, and applied once after the status switch.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) sv_coupondetail.getLayoutParams();

            // 显示优惠券条件
            coupon_detail_condition_ll.removeAllViews();
            // The rows were cleared just above, so repeated replies do not duplicate them. Each
            // condition string is formatted through coupon_condition_content into its own row.
            BN_CouponCondition couponCondition = myCouponDetailBody.getCondition();
            if (couponCondition != null) {
                // 获取条目
                List<String> conditionList = couponCondition.getConditions();
                for (String condition : conditionList) {
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    // Inflated without a parent; addView then attaches the row to the condition
                    // container.
                    View view = inflater.inflate(R.layout.item_coupon_condition, null);
                    TextView conditionTv = (TextView) view.findViewById(R.id.coupon_condition_tv);
                    conditionTv.setText(getResources().getString(R.string.coupon_condition_content, condition));
                    coupon_detail_condition_ll.addView(view);
                }
            }

            // Per the status comments: 0 is before the use date, 1 is usable, 2 is used, 3 is a
            // reopened service tied to one pharmacy, and 4 is expired. Any other value keeps the
            // layout as set above.
            if (myCouponDetailBody.getStatus() == 0) {// 未到用券日期
                tv_out_of_date.setVisibility(View.GONE);
                applicable_or_consumption.setText(getResources().getString(R.string.apply_branch));
                applicable_or_consumption.setVisibility(View.VISIBLE);
                ll_isshowpharmacyname.setVisibility(View.GONE);
                ll_offer_detail.setVisibility(View.VISIBLE);
                // dip2px converts 10dp into pixels for the device's density, while statuses 3 and
                // 4 set a raw 10 pixels.
                lp.setMargins(0, 0, 0, Utils_Pix.dip2px(getActivity(), 10));
                // 此处需要变灰色
                btn_go_use.setText(getString(R.string.not_to_use_date));
                // Only status 0 disables the use button in this handler.
                btn_go_use.setEnabled(false);
            } else if (myCouponDetailBody.getStatus() == 1) {// 领取成功或者可以领取
                tv_out_of_date.setVisibility(View.GONE);
                applicable_or_consumption.setText(getResources().getString(R.string.apply_branch));
                applicable_or_consumption.setVisibility(View.VISIBLE);
                ll_isshowpharmacyname.setVisibility(View.GONE);
                ll_offer_detail.setVisibility(View.VISIBLE);
                lp.setMargins(0, 0, 0, Utils_Pix.dip2px(getActivity(), 10));
            } else if (myCouponDetailBody.getStatus() == 2) {// 已使用
                tv_out_of_date.setVisibility(View.GONE);

                applicable_or_consumption.setVisibility(View.VISIBLE);
                applicable_or_consumption.setText(getResources().getString(R.string.apply_branch));

                ll_isshowpharmacyname.setVisibility(View.GONE);

                ll_offer_detail.setVisibility(View.VISIBLE);

                lp.setMargins(0, 0, 0, Utils_Pix.dip2px(getActivity(), 10));

            } else if (myCouponDetailBody.getStatus() == 3) {// 补开成功
                // Status 3 rewrites the first branch's name and address and hides distance and
                // count, since the coupon is bound to a single use pharmacy.
                if (list.size() != 0) {
                    tv_branchname.setText(list.get(0).getBranchName());
                    tv_address.setText(list.get(0).getAddress());
                }

                tv_out_of_date.setVisibility(View.GONE);
                tv_distancetext.setVisibility(View.GONE);

                applicable_or_consumption.setText(getResources().getString(R.string.use_pharmacy));
                applicable_or_consumption.setVisibility(View.VISIBLE);
                ll_isshowpharmacyname.setVisibility(View.VISIBLE);
                v_pharmacy_info.setVisibility(View.VISIBLE);
                tv_pharmacy_num.setVisibility(View.GONE);

                // Both bottom bars are hidden here, overriding the suitability choice made
                // earlier.
                ll_bottom.setVisibility(View.GONE);
                ll_no_suitable_detail_bottom.setVisibility(View.GONE);

                btn_go_use.setVisibility(View.GONE);
                lp.setMargins(0, 0, 0, 10);
                ll_offer_detail.setVisibility(View.GONE);
            } else if (myCouponDetailBody.getStatus() == 4) {// 优惠券已过期
                // 优惠券详情界面
                view_apply_product.setVisibility(View.GONE);
                // Expired coupons hide the main content, the product section including its
                // container, and the pharmacy block, leaving the out-of-date notice.
                ll_content.setVisibility(View.GONE);

                tv_out_of_date.setVisibility(View.VISIBLE);

                ll_offer_detail.setVisibility(View.GONE);

                ll_bottom.setVisibility(View.GONE);
                btn_go_use.setVisibility(View.GONE);
                ll_no_suitable_detail_bottom.setVisibility(View.GONE);

                lp.setMargins(0, 0, 0, 10);

                tv_applicable_product.setVisibility(View.GONE);
                view_apply_product.setVisibility(View.GONE);
                fl_apply_product.setVisibility(View.GONE);
                // 适用药房
                applicable_or_consumption.setText(getResources().getString(R.string.apply_branch));
                applicable_or_consumption.setVisibility(View.VISIBLE);
                ll_isshowpharmacyname.setVisibility(View.GONE);
                v_pharmacy_info.setVisibility(View.GONE);
            }
            // Applies the margin chosen by the status case, or the unchanged params for any other
            // status.
            sv_coupondetail.setLayoutParams(lp);

        } else if (etmyCouponDetail.taskId == ET_MyCouponDetail.TASKID_GETMYCOMMENT) {//获取优惠券评价
            // Stored in body; this handler has no other UI effect for the comment task.
            body = (BN_MyCouponCommentBody) etmyCouponDetail.httpResponse;
        }
    }

    /**
     * Overrides the base error handler. Only failures of the detail request that are not
     * cached-data replies change the page, each showing the error panel with an image and message
     * chosen by code.
     */
    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        if (httpError.taskId == ET_MyCouponDetail.TASKID_GETMYCOUPONDETAIL && !httpError.isUIGetDbData) {
            // Codes 2010106 and 1 carry a coupon bean in the error reply. The message is built
            // from its value as on the frozen path.
            if (httpError.errorCode == 2010106 || // 异常处理
                    httpError.errorCode == 1) {
                fl_coupon_detail.setVisibility(View.GONE);
                sv_coupondetail.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                // 解析失败的异常信息
                BN_CouponBodyNew frozenCouponDetail = (BN_CouponBodyNew) httpError.httpResponse;
                if (TextUtils.isEmpty(frozenCouponDetail.getCouponValue())) {
                    exceptionMsg.setText(getString(R.string.msg_coupon_off_the_shelf));
                } else {
                    exceptionMsg.setText(getResources().getString(R.string.coupon_detail_prompt, frozenCouponDetail.getCouponValue()));
                }
            } else if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                exceptionRl.setVisibility(View.VISIBLE);
                fl_coupon_detail.setVisibility(View.GONE);
                sv_coupondetail.setVisibility(View.GONE);
                exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
                exceptionMsg.setText(getResources().getString(R.string.network_error_notice));
            } else if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                exceptionRl.setVisibility(View.VISIBLE);
                fl_coupon_detail.setVisibility(View.GONE);
                sv_coupondetail.setVisibility(View.GONE);
                exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.server_error));
            } else
                if (httpError.errorCode == 2) {// 异常处理
                    exceptionRl.setVisibility(View.VISIBLE);
                    fl_coupon_detail.setVisibility(View.GONE);
                    sv_coupondetail.setVisibility(View.GONE);
                    exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                    exceptionMsg.setText(httpError.errorDescription);
                } else {
                    exceptionRl.setVisibility(View.VISIBLE);
                    fl_coupon_detail.setVisibility(View.GONE);
                    sv_coupondetail.setVisibility(View.GONE);
                    exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                    exceptionMsg.setText(getResources().getString(R.string.server_error));
                }

        } else if (httpError.taskId == ET_UseCoupon.TASKID_GETMYCOUPON) {
            ToastUtil.toast(getActivity(), httpError.errorDescription);
        } else if (httpError.taskId == ET_UseCoupon.TASKID_CLOSEMYCOUPON) {
            getActivity().finish();
        }
    }

    @Override
    public void onBackEvent() {
        // Back from the header finishes the whole host activity, not just this fragment.
        super.onBackEvent();
        getActivity().finish();
    }

    @Override
    public void onImageEvent() {
        super.onImageEvent();
        // Shares only when the coupon is not expired and is open. Empty title or description fall
        // back to string resources, and only scope 4 passes the gift image URL while other scopes
        // pass an empty string.
        if (myCouponDetailBody != null) {
            if (myCouponDetailBody.getStatus() != 4 && myCouponDetailBody.isOpen()) {
                String shareTitle = myCouponDetailBody.getCouponTitle();
                String shareContent = myCouponDetailBody.getDesc();
                if(TextUtils.isEmpty(shareTitle)){
                    shareTitle = getString(R.string.share_after_use_title);
                }
                if(TextUtils.isEmpty(shareContent)){
                    shareContent = getString(R.string.share_pick_coupon_centre_title);
                }
                // 分享优惠券
                Utils_Share.getInstance().startShare(new Utils_Share.Builder(getActivity(), Utils_Share.ShareType.ITEMCOUPON
                        , myCouponDetailBody.getCouponId(), shareTitle)
                        .setDescription(shareContent) // 分享描述
                        .setGroupid(myCouponDetailBody.getGroupId())
                        .setImageUrl(myCouponDetailBody.getScope() == 4 ? myCouponDetailBody.getGiftImgUrl() : "")
                        .setScope(myCouponDetailBody.getScope())
                        .setObjId(myCouponDetailBody.getCouponId()));
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header holds its own EventBus registration, which is released here together with the
        // view.
        headViewRelativeLayout.unregisterEventBus();
    }

    /**
     * Event that other pages can post to close this page. It is handled by the
     * ET_CouponDetailSpecialLogic method below.
     */
    public static class ET_CouponDetailSpecialLogic extends ET_SpecialLogic {
        public ET_CouponDetailSpecialLogic(int taskId) {
            super();
            this.taskId = taskId;
        }

        /**
         * Taken from a fresh random UUID's hash when the class loads. It differs between runs but
         * stays fixed while the process lives, so match it only against this constant.
         */
        public static final int TASKID_FINISH_SELF = UUID.randomUUID().hashCode();
    }

    public void onEventMainThread(ET_CouponDetailSpecialLogic et) {
        // Any other task id of this event type is ignored.
        if (et.taskId == ET_CouponDetailSpecialLogic.TASKID_FINISH_SELF) {
            getActivity().finish();
        }
    }

    public void onEventMainThread(ET_MessageCouponRead et) {
        // When the read report succeeds (api status 0), the local coupon notification stored under
        // the passport id and the messageId from the arguments is marked read.
        if (et.taskId == ET_MessageCouponRead.TASKID_MESSAGECOUPONREAD) {
            BN_MessageCouponReadBody body = (BN_MessageCouponReadBody) et.httpResponse;
            if (body.getApiStatus() == 0) {
                CouponNotiManager.setReadStatusByMessageId(getActivity(), PASSPORTID, messageId);
            }
        }
    }


    // 支持城市优惠券使用的功能
    private XListView lv_suitable_branch;
    /**
     * Rebuilt every time the branch dialog opens. The branch query handler feeds it the
     * accumulated list.
     */
    private AD_CouponBranchSuitable mBranchAdapter;
    /**
     * Kept in a field so that the dialog's own click listener can dismiss it.
     */
    private NiftyDialogBuilder mDialog;

    /**
     * Handles one page of branch query results. Only a non-null body with api status 0 changes the
     * list.
     */
    public void onEventMainThread(ET_CouponQueryOnlineByCustomer result) {
        if (result.taskId == ET_CouponQueryOnlineByCustomer.TASKID_QUREYSUITABLEPHARMACY) {
            bnSuitableProduct = (BN_CouponBranchSuitableBody) result.httpResponse;
            if (bnSuitableProduct != null && bnSuitableProduct.apiStatus == 0) {
                // The first page replaces the list and later pages are appended.
                if (page == 1) {
                    branches.clear();
                }
                // For example, page 1 with 10 branches replaces the list and keeps loading on.
                // Page 2 with 4 then appends to 14 in total and marks no more data.
                branches.addAll(bnSuitableProduct.getSuitableBranchs());
                // 10 matches the page size sent by loadBranch. A short page ends loading.
                if (bnSuitableProduct.getSuitableBranchs().size() < 10) {
                    lv_suitable_branch.setNoMoreData(true);
                } else {
                    lv_suitable_branch.setNoMoreData(false);
                }
                // The same accumulated list object is handed over on every page.
                mBranchAdapter.setDatas(branches);
            }

        }
    }

    /**
     * Params of the latest branch query, rebuilt for each page.
     */
    HM_QuerySuitablePharmacy hmQuerySuitablePharmacy;
    /**
     * Latest branch reply, overwritten by each page.
     */
    BN_CouponBranchSuitableBody bnSuitableProduct;
    /**
     * Branches from all pages so far; emptied when a page 1 reply arrives.
     */
    List<BN_CouponBranchSuitableBodyBranch> branches = new ArrayList<>();
    /**
     * Product page counter. It starts at 1, and in this class it is only ever increased, by
     * onLoadMore.
     */
    int productPage = 1;

    @Override
    public void onRefresh() {

    }

    /**
     * Requests one page of 10 suitable branches in the city for this coupon at the current
     * location, using the shared page counter. The reply goes to the
     * ET_CouponQueryOnlineByCustomer handler.
     */
    void loadBranch() {
        // 分页加载已选药房
        Util_LocationBean locationInfo = Util_Location.getHttpReqLocation(getActivity());
        hmQuerySuitablePharmacy = new HM_QuerySuitablePharmacy(locationInfo.getLng(), locationInfo.getLat(), myCouponDetailBody.getCouponId(), page, 10);
        API_PickCoupon.querySuitableMshopBranchsInCity(getActivity(), hmQuerySuitablePharmacy, new ET_CouponQueryOnlineByCustomer(ET_CouponQueryOnlineByCustomer.TASKID_QUREYSUITABLEPHARMACY, new BN_CouponBranchSuitableBody()));

    }

    /**
     * Both the scroll view and the branch list call this. While the branch dialog is showing it
     * pages branches; otherwise it advances productPage and posts it with
     * TASKID_COUPONDETAILPRODUCT to whichever subscriber loads products.
     */
    @Override
    public void onLoadMore() {
        if (dialog.isShowing()) {
            page++;
            loadBranch();
        } else {
            productPage++;
            EventBus.getDefault().post(new ET_PickCouponSpecailLogic(ET_PickCouponSpecailLogic.TASKID_COUPONDETAILPRODUCT, productPage));
        }
    }

    /**
     * Builds fresh dialog content on each open: a new list view and adapter, page reset to 1, the
     * first page requested, then shown in the shared dialog at the bottom.
     */
    public void showOtherPharmacy() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_suitable_branch_dialog, null);
        lv_suitable_branch = (XListView) view.findViewById(R.id.lv_suitable_branch);
        lv_suitable_branch.setPullRefreshEnable(false);
        lv_suitable_branch.setPullLoadEnable(true);
        // Auto-loading makes the list call onLoadMore by itself, unlike the detail scroll view,
        // where it is turned off.
        lv_suitable_branch.setAutoLoadEnable(true);// 如果不需要上拉加载不需此句
        lv_suitable_branch.setXListViewListener(this);
        lv_suitable_branch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        // Expired coupons (status 4) use the longer adapter constructor; the others pass only
        // login state and scope.
        if(myCouponDetailBody.getStatus() == 4){
            // 优惠券过期
            mBranchAdapter = new AD_CouponBranchSuitable(getActivity(), ISLOGIN, 2, 1,myCouponDetailBody.getScope());
        }else {
            // 优惠券非过期
            mBranchAdapter = new AD_CouponBranchSuitable(getActivity(), ISLOGIN,myCouponDetailBody.getScope());
        }
        lv_suitable_branch.setAdapter(mBranchAdapter);

        // 调用查询城市已有优惠券的药房接口
        page = 1;
        // page must be reset before this call, because the query handler clears the list only when
        // page is 1.
        loadBranch();

        LinearLayout ll_other_bottom = (LinearLayout) view.findViewById(R.id.ll_other_bottom);
        TextView view1 = (TextView) view.findViewById(R.id.tv_other_coupon_has_count);
        Button button = (Button) view.findViewById(R.id.btn_pick_other_coupon);
        // The shared dialog layout's other-coupon footer stays hidden on this page.
        ll_other_bottom.setVisibility(View.GONE);

        // Puts this content into the dialog made in afterViews and shows it anchored at the
        // bottom.
        Utils_InviteFriendShareDialog.getInstance(getActivity()).dialogStyle(dialog, view, Gravity.BOTTOM, -1, true);

    }

    /**
     * Branch page counter shared by showOtherPharmacy, onLoadMore and the query handler. A value
     * of 1 means the next reply replaces the list.
     */
    int page = 1;


    /**
     * Handles several task ids of this event type: a notice dialog for virtual stores, hiding the
     * pharmacy or product sections, the open-service use request, and the end of a product page
     * load.
     */
    public void onEventMainThread(ET_PickCouponSpecailLogic specialResult) {
        if (specialResult.taskId == ET_PickCouponSpecailLogic.TASKID_HANDLE_VIRTUAL_STORE) {
            // 不允许虚拟药房使用优惠券
            mDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, getString(R.string.pharmacy_canot_insile_coupon), null, getString(R.string.ok), null, null, new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        } else if (specialResult.taskId == ET_PickCouponSpecailLogic.TASKID_COUPONDETAILBRANCHESFINISH) {
            // 药房列表加载完成时不做处理
        } else if (specialResult.taskId == ET_PickCouponSpecailLogic.TASKID_COUPONDETAILBRANCHESHIDE) {
            // Hides the pharmacy name row, its info block and the pharmacy section at once.
            ll_isshowpharmacyname.setVisibility(View.GONE);
            v_pharmacy_info.setVisibility(View.GONE);
            ll_isshowpharmacy.setVisibility(View.GONE);
        } else if (specialResult.taskId == ET_PickCouponSpecailLogic.TASKID_MYCUPON_OPENSERVICE_USE) {
            // 可用则跳转到码隐藏页面，不可用则显示提示
            if (isVisibility) {
                // Status 0 only shows the not-yet-usable toast. Any other status requests show
                // data with TASKID_GETCOUPON_PICk, which the ET_UseCoupon handler turns into the
                // use page.
                if (myCouponDetailBody.getStatus() == 0) {
                    ToastUtil.toast(getActivity(), R.string.not_to_use_date_hint);
                } else {
                    HM_CouponShow hm_CouponShow = new HM_CouponShow(TOKEN);
                    hm_CouponShow.myCouponId = mycouponid;
                    API_PickCoupon.couponShow(getActivity(), hm_CouponShow, "coupon/show", HttpType.GET, ET_UseCoupon.TASKID_GETCOUPON_PICk);
                }
            }
        } else if (specialResult.taskId == ET_PickCouponSpecailLogic.TASKID_SUITABLE_PRODUCT_REFRESH_FINISH) {
            // Ends the scroll view's pull-up and sets no-more-data from the event. It then widens
            // the bottom margin to 40dp, replacing the margin set by the status case.
            sv_coupondetail.loadFinish();
            sv_coupondetail.setNoMoreData(specialResult.isNoMoreData);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) sv_coupondetail.getLayoutParams();
            lp.setMargins(0, 0, 0, Utils_Pix.dip2px(getActivity(), 40));
            sv_coupondetail.setLayoutParams(lp);
        } else if (specialResult.taskId == ET_PickCouponSpecailLogic.TASKID_COUPONDETAILPRODUCTHIDE) {
            // Hides the product header and its divider, and also v_pharmacy_info.
            tv_applicable_product.setVisibility(View.GONE);
            v_pharmacy_info.setVisibility(View.GONE);
            view_apply_product.setVisibility(View.GONE);
        }
    }

}
