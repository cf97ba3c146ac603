/*
 * Shows the detail page for one coupon the user holds. onCreate reads the coupon id and entry
 * context from the arguments, afterViews sets up the header and scroll view, and loadCoupon sends
 * a detail request along with the user's location. The reply comes back on the main thread as an
 * ET_MyCouponDetail event, and its handler fills in the coupon card, code image, recommended
 * pharmacy, applicable-products child fragment and conditions list, showing or hiding sections by
 * coupon status. An ET_HttpError reply swaps the content for an error panel instead.
 * myCouponDetailBody holds the last loaded reply, and the click, share, dialog and event handlers
 * all read it; isVisibility, set in onResume and onPause, stops late replies from opening screens.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.home.FG_MedicineAsk;
import com.android.medicine.activity.home.pickcoupon.AD_ViewBranch;
import com.android.medicine.activity.home.pickcoupon.FG_CouponDetailSuitBranch;
import com.android.medicine.activity.home.pickcoupon.FG_CouponProductSuitable;
import com.android.medicine.activity.home.pickcoupon.FG_CouponProductSuitable_;
import com.android.medicine.activity.home.pickcoupon.FG_UseCoupon;
import com.android.medicine.activity.home.pickcoupon.IV_PickCoupon;
import com.android.medicine.activity.home.pickcoupon.IV_PickCoupon_;
import com.android.medicine.activity.pharmacies.FG_PharmacyDrug;
import com.android.medicine.activity.proclassify.FG_SortProuction;
import com.android.medicine.api.API_Coupon;
import com.android.medicine.api.API_PickCoupon;
import com.android.medicine.bean.ZhuGeIOStatistics;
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
import com.android.medicine.bean.pickcoupon.ET_PickCouponSpecailLogic;
import com.android.medicine.bean.pickcoupon.ET_UseCoupon;
import com.android.medicine.bean.pickcoupon.HM_QuerySuitablePharmacy;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.ImageLoadUtils;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Pix;
import com.android.medicine.utils.Utils_Share;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicine.widget.ViewFlowPopupWindow;
import com.android.medicineCommon.db.coupon_noti.CouponNotiManager;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_mycoupon_detail)
public class FG_CouponDetail extends FG_MedicineBase implements XListView.IXListViewListener, XScrollView.IXScrollViewListener, ViewFlowPopupWindow.OnViewFlowPopupWindowItemClickListener {

    @ViewById(R.id.sv_coupondetail)
    XScrollView sv_coupondetail;
    @ViewById(R.id.fl_coupon_detail)
    FrameLayout fl_coupon_detail;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById
    FrameLayout fl_apply_product;
    @ViewById(R.id.coupon_detail_condition_ll)
    LinearLayout coupon_detail_condition_ll;
    @ViewById(R.id.pharmacyIv)
    SimpleDraweeView pharmacyIv;
    @ViewById(R.id.pharmacyNameTv)
    TextView pharmacyNameTv;
    @ViewById(R.id.sendGoodsMethodTv)
    TextView sendGoodsMethodTv;
    @ViewById(R.id.distanceTv)
    TextView distanceTv;
    /**
     * Rebuilt on every loadCoupon call, so each retry carries the current token, city and
     * location.
     */
    public HM_MyCouponDetail hm_MyCouponDetail;
    /**
     * Starts as an empty body, not null, and is replaced as a whole by each successful detail
     * reply. Click handlers that run before the first reply see the empty body's defaults.
     */
    public BN_CouponBodyNew myCouponDetailBody = new BN_CouponBodyNew();
    FragmentTransaction ft;
    FragmentManager fm;
    /**
     * Filled only by TASKID_GETMYCOMMENT replies in the detail event handler.
     */
    private BN_MyCouponCommentBody body = new BN_MyCouponCommentBody();
    /**
     * Coupon id from the arguments. It is sent with the detail request and both show requests, and
     * passed on to FG_UseCoupon.
     */
    public String mycouponid;
    public int unreadCounts;
    /**
     * Marks how the page was opened. The value "FROM_FG_CouponDetail" triggers the push-click
     * statistic, and any non-null value shows the coupon-list link on the frozen-coupon panel.
     */
    String fromPageJPush = "";
    /**
     * The value "pharmacy" marks entry from a pharmacy page; loadCoupon and the detail handler
     * test it before setting pharmacy visibility.
     */
    String fromstr = "";
    @ViewById(R.id.ll_coupon_new)
    LinearLayout ll_coupon_new;
    /**
     * Rebuilt after each successful load from the H5 base URL, the coupon id and type=1.
     */
    String couponUrl = null;
    @ViewById(R.id.tv_ewm)
    TextView tv_ewm;
    @ViewById(R.id.iv_ewm)
    SketchImageView iv_ewm;
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    @ViewById(R.id.tv_see)
    TextView exceptiontv_see;
    @ViewById(R.id.ll_offer_detail)
    LinearLayout ll_offer_detail;
    @ViewById(R.id.v_suit_line)
    View v_suit_line;
    @ViewById(R.id.v_line01)
    View v_line01;
    @ViewById(R.id.v_line02)
    View v_line02;
    @ViewById(R.id.v_line03)
    View v_line03;
    @ViewById(R.id.tv_out_of_date)
    TextView tv_out_of_date;
    @ViewById(R.id.ll_ysyyf)
    LinearLayout ll_ysyyf;
    @ViewById(R.id.pharmacyIv_ysy)
    SimpleDraweeView pharmacyIv_ysy;
    @ViewById(R.id.pharmacyNameTv_ysy)
    TextView pharmacyNameTv_ysy;
    @ViewById(R.id.distanceTv_ysy)
    TextView distanceTv_ysy;
    @ViewById(R.id.rb_rating_score)
    RatingBar rb_rating_score;
    @ViewById(R.id.ll_content)
    LinearLayout ll_content;
    @ViewById(R.id.ly_couponcode)
    LinearLayout ly_couponcode;
    @ViewById(R.id.btn_go_use)
    Button btn_go_use;
    @ViewById(R.id.ly_sysp)
    LinearLayout ly_sysp;
    @ViewById(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @ViewById(R.id.v_line_ysy)
    View v_line_ysy;
    @ViewById(R.id.tv_pharmacy_address_ysy)
    TextView tv_pharmacy_address_ysy;

    @ViewById(R.id.tv_pharmacy_address)
    TextView tv_pharmacy_address;

    @ViewById(R.id.tv_more)
    TextView tv_more;
    @ViewById(R.id.ly_tjyf)
    LinearLayout ly_tjyf;

    @ViewById(R.id.v_line_yhm)
    View v_line_yhm;
    @ViewById(R.id.view_tjyf)
    View view_tjyf;

    FG_CouponDetailSuitBranch fgCouponDetailSuitBranch;

    /**
     * True only between onResume and onPause. Event handlers that would start an activity check
     * it, so a reply that arrives while the page is paused is dropped.
     */
    private boolean isVisibility = false;
    /**
     * Push id from the arguments, passed to the push-click statistic.
     */
    private String nid = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hideActionBar();
        this.setNeedEventBus(true);
        // Arguments are optional. Without them every field keeps its default and mycouponid stays
        // null, so the detail request goes out with a null id.
        Bundle arg = this.getArguments();
        if (arg != null) {
            mycouponid = arg.getString("mycouponid");
            fromstr = arg.getString("from");
            // messageId is an inherited field; the ET_MessageCouponRead handler uses it to mark
            // the local notification as read.
            messageId = arg.getLong("messageId");
            unreadCounts = arg.getInt("unreadCounts");
            // 点击信息进入
            fromPageJPush = arg.getString("fromPageJPush");
            nid = arg.getString("nid");
        }
        // The statistic is recorded once per creation, and only when the page was opened from a
        // push carrying this marker.
        if ("FROM_FG_CouponDetail".equals(fromPageJPush)) {
            statisticsInterface(nid, "", "push_click", TOKEN, true);
        }

    }

    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setTitle(getResources().getString(R.string.pick_coupon_detail));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.setBlueTheme();

        // Only pull-up loading is enabled, and it does not start by itself. Each pull calls
        // onLoadMore, and TASKID_SUITABLE_PRODUCT_REFRESH_FINISH ends it.
        sv_coupondetail.setPullLoadEnable(true);
        sv_coupondetail.setAutoLoadEnable(false);
        sv_coupondetail.setPullRefreshEnable(false);
        sv_coupondetail.setIXScrollViewListener(this);
        // A single dialog is created here and reused by every showOtherPharmacy call, which only
        // swaps its content view.
        dialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();

        // Each divider view is switched to a software layer, so its drawing bypasses hardware
        // acceleration.
        view_tjyf.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        v_suit_line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        v_line01.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        v_line03.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        v_line02.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        v_line_ysy.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        v_line_yhm.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The first load runs only after the views are bound, because the reply handlers write to
        // these fields.
        loadCoupon();
    }

    void loadCoupon() {

        // 如果从药店主页跳转过来就将 药店信息的visibility 设置为 gone
        if ("pharmacy".equals(fromstr)) {

            setPharmacyVisibility(View.GONE);
        }
        // Shown here and dismissed at the start of both the detail and the error handlers, so
        // either reply closes it.
        Utils_Dialog.showProgressDialog(getActivity());
        // The request carries the token, coupon id, current city name and longitude/latitude.
        // Branch distances in the reply are shown exactly as the server returns them.
        Util_LocationBean util_LocationBean = Util_Location.getHttpReqLocation(getActivity());
        hm_MyCouponDetail = new HM_MyCouponDetail(TOKEN, mycouponid, currentBranchofCityName, util_LocationBean.getLng(), util_LocationBean.getLat());
        // The call returns at once. The result arrives through EventBus, enabled by
        // setNeedEventBus(true) in onCreate, as ET_MyCouponDetail on success or ET_HttpError on
        // failure.
        API_Coupon.getMyCouponDetail(getActivity(), hm_MyCouponDetail);
    }

    @Click(R.id.ly_couponcode)
    void showCode() {
        // Passes the code image URL to the full-screen code activity. The detail handler shows
        // this panel only when that URL is non-empty.
        Bundle b = new Bundle();
        b.putString("url", myCouponDetailBody.getCouponCodeUrl());
        Intent it = new Intent(getActivity(), AC_ViewCouponCode.class);
        it.putExtras(b);
        startActivity(it);
    }

    @Click(R.id.exceptionRl)
    void exceptionRl_click() {
        // The error panel reloads only when its message contains the word 重试 ("retry") and a
        // network is available; any other tap does nothing.
        if (exceptionMsg.getText().toString().contains("重试")) {
            if (Utils_Net.isNetWorkAvailable(getActivity())) {
                loadCoupon();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisibility = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisibility = false;
    }

    /**
     * 点击使用按钮
     */
    @Click({R.id.tv_more, R.id.pharmacyLl, R.id.btn_go_use})
    void couponclick(View v) {
        // The detail reply decides which of these views are visible, so each case assumes the data
        // behind its view was loaded.
        switch (v.getId()) {
            //点击更多
            case R.id.tv_more:
                // Opens the branch dialog when at least one suitable branch exists and shows a
                // toast when the list is empty. The detail handler only shows this link when there
                // are two or more.
                if(myCouponDetailBody.getSuitableBranchs().size() > 0) {
                    showOtherPharmacy();
                } else {
                    ToastUtil.toast(getActivity(), getString(R.string.no_suitable_pharmacy));
                }
                break;
            //点击推荐药店
            case R.id.pharmacyLl:
                // Stores the recommended branch as the current pharmacy before opening the consult
                // screen, so that screen talks to this branch.
                setCurrentPharmacyInfo(myCouponDetailBody.getRecommendBranch().getBranchId(), myCouponDetailBody.getRecommendBranch().getBranchName());
                Intent it=AC_Chat.createAnotationIntent(getActivity(), FG_MedicineAsk.class.getName(), "");
                getActivity().startActivity(it);
                break;
            // 点击立即使用
            case R.id.btn_go_use:
                // For scope 7 or 8 no pharmacy is picked. A show request goes out tagged
                // TASKID_GETMYCOUPON, and its reply opens FG_UseCoupon through the ET_UseCoupon
                // handler.
                if (myCouponDetailBody.getScope() == 7 || myCouponDetailBody.getScope() == 8) {
                    //领卡/入会有礼直接生成二维码
                    HM_CouponShow hm_CouponShow = new HM_CouponShow(TOKEN);
                    hm_CouponShow.myCouponId = mycouponid;
                    API_PickCoupon.couponShow(getActivity(), hm_CouponShow, "coupon/show", HttpType.GET, ET_UseCoupon.TASKID_GETMYCOUPON);
                }else {
                    //推荐药店非空跳到药店下单页
                    if (myCouponDetailBody.getRecommendBranch() != null) {

                        setCurrentPharmacyInfo(myCouponDetailBody.getRecommendBranch().getBranchId(), myCouponDetailBody.getRecommendBranch().getBranchName());
                        Bundle bundle_FG_PharmacyDrug = new Bundle();
                        bundle_FG_PharmacyDrug.putBoolean("isNewPage", true);
                        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyDrug.class.getName(), "", bundle_FG_PharmacyDrug);
                        startActivity(intent);

                    } else {
                        // 优惠券页面标记，用于统计，去药品分类
                        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_bdsp);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isNewPage", true);
                        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SortProuction.class.getName(), "", bundle);
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void setPharmacyVisibility(int gone) {

    }

    /**
     * TASKID_GETMYCOUPON (from the use button) and TASKID_GETCOUPON_PICk (from the open-service
     * event) both open FG_UseCoupon with the returned show body. TASKID_CLOSEMYCOUPON finishes the
     * host activity even when the page is paused.
     */
    public void onEventMainThread(ET_UseCoupon result) {
        if (result.taskId == ET_UseCoupon.TASKID_GETMYCOUPON) {
            if (isVisibility) {
                BN_CouponShowBody body = (BN_CouponShowBody) result.httpResponse;
                startActivity(FG_UseCoupon.createIntent(getActivity(), FG_UseCoupon.class, mycouponid, "fromcoupon", body));
            }
        } else if (result.taskId == ET_UseCoupon.TASKID_CLOSEMYCOUPON) {
            getActivity().finish();
        } else if (result.taskId == ET_UseCoupon.TASKID_GETCOUPON_PICk) {
            if (isVisibility) {
                BN_CouponShowBody body = (BN_CouponShowBody) result.httpResponse;
                startActivity(FG_UseCoupon.createIntent(getActivity(), FG_UseCoupon.class, mycouponid, "fromcoupon", body));
            }
        }
    }

    BN_CouponBranchSuitableBody bnSuitableProduct;


    public void onEventMainThread(final ET_MyCouponDetail etmyCouponDetail) {
        // Dismissed before the task check, so any detail-task reply closes the progress dialog.
        Utils_Dialog.dismissProgressDialog();
        if (etmyCouponDetail.taskId == ET_MyCouponDetail.TASKID_GETMYCOUPONDETAIL) {
            myCouponDetailBody = (BN_CouponBodyNew) etmyCouponDetail.httpResponse;
            // 设置优惠券页面的可视性
            fl_coupon_detail.setVisibility(View.VISIBLE);
            sv_coupondetail.setVisibility(View.VISIBLE);

            // The coupon card is built only while the container is empty. A later reload keeps the
            // card made from the first reply.
            if (ll_coupon_new.getChildCount() == 0) {
                IV_PickCoupon ivPickCoupon = IV_PickCoupon_.build(getActivity());
                ivPickCoupon.getCouponView().setSmallLayout();
                ivPickCoupon.getCouponView().setCouponDetailStyle();
                ivPickCoupon.getCouponView().showCouponDetailView(myCouponDetailBody);
                // Status 4 marks the card overdue, and status 2 sets card status 2 (delayed
                // arrival). For example, status 3 gives overdue false and card status 0.
                if (myCouponDetailBody.getStatus() == 4) {
                    ivPickCoupon.getCouponView().setOverDue(true);
                } else {
                    ivPickCoupon.getCouponView().setOverDue(false);
                }
                // 延迟到账
                if (myCouponDetailBody.getStatus() == 2) {
                    ivPickCoupon.getCouponView().setCouponStatus(2);
                } else {
                    ivPickCoupon.getCouponView().setCouponStatus(0);
                }
                ll_coupon_new.addView(ivPickCoupon);
            }
            //已使用
            if (myCouponDetailBody.getStatus() == 3) {
                ll_bottom.setVisibility(View.GONE);
                if(myCouponDetailBody.getSuitableBranchs().size() > 0) {
                    ll_ysyyf.setVisibility(View.VISIBLE);
                    BN_CouponBranchSuitableBodyBranch ysyfYfInfo = myCouponDetailBody.getSuitableBranchs().get(0);
                    ImageLoadUtils.loadImage(pharmacyIv_ysy, ysyfYfInfo.getBranchLogo());
                    pharmacyNameTv_ysy.setText(ysyfYfInfo.getBranchName());
                    tv_pharmacy_address_ysy.setText(ysyfYfInfo.getAddress());
                    distanceTv_ysy.setText(ysyfYfInfo.getDistance());
                    rb_rating_score.setRating(ysyfYfInfo.getStars() / 2.0f);
                }
            } else if (myCouponDetailBody.getStatus() == 4) {
                // Statuses 3 and 4 skip the whole else block below. For them the code panel,
                // recommendation, product list, conditions, share icon and scroll margins are not
                // set.
                ll_bottom.setVisibility(View.GONE);
                //过期
                tv_out_of_date.setVisibility(View.VISIBLE);
            } else {
                // Every status other than 3 or 4, including 0, 1 and 2, reaches this block.
                ll_content.setVisibility(View.VISIBLE);
				/*
				 * 使用码
				 */
                if (TextUtils.isEmpty(myCouponDetailBody.getCouponCodeUrl())) {
                    ly_couponcode.setVisibility(View.GONE);
                } else {
                    ly_couponcode.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(myCouponDetailBody.getCouponCodeUrl(), iv_ewm, OptionsType.NORMAL_RECT, SketchImageView.ImageShape.RECT);
                    tv_ewm.setText(myCouponDetailBody.getCouponCode());
                }
				/*
				 * 推荐药店没有则隐藏推荐药店布局
				 */
                if (myCouponDetailBody.getRecommendBranch() != null) {
                    BN_CouponBranchSuitableBodyBranch s = myCouponDetailBody.getRecommendBranch();
                    ly_tjyf.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadImage(pharmacyIv, s.getBranchLogo());
                    pharmacyNameTv.setText(s.getBranchName());
                    sendGoodsMethodTv.setText(s.getPostTag());
                    distanceTv.setText(s.getDistance());
                    tv_pharmacy_address.setText(s.getAddress());
                    // Two or more suitable branches show the "more" link; a null list or one with
                    // zero or one entry hides it.
                    if (myCouponDetailBody.getSuitableBranchs() != null && myCouponDetailBody.getSuitableBranchs().size() > 1) {
                        tv_more.setVisibility(View.VISIBLE);
                    } else {
                        tv_more.setVisibility(View.GONE);
                    }
                } else {
                    // Without a recommended branch, the block and the divider above it are both
                    // hidden.
                    v_line02.setVisibility(View.GONE);
                    ly_tjyf.setVisibility(View.GONE);
                }
				/*
				 * 适购商品如果为"全部药品"则不显示该布局
				 */
                if (!myCouponDetailBody.isAllProduct()) {
                    FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
                    FG_CouponProductSuitable fg_couponProductSuitable = new FG_CouponProductSuitable_();
                    Bundle b = new Bundle();
                    b.putString("couponId", myCouponDetailBody.getCouponId());
                    b.putBoolean("isSuitable", myCouponDetailBody.isSuitable());
                    b.putString("branchId", myCouponDetailBody.getRecommendBranch() != null ? myCouponDetailBody.getRecommendBranch().getBranchId() : null);
                    fg_couponProductSuitable.setArguments(b);
                    // replace, rather than add, lets a reload swap out the earlier list fragment
                    // instead of stacking a second one in the container.
                    fragmentTransaction.replace(R.id.fl_apply_product, fg_couponProductSuitable);
                    // This runs from an asynchronous reply that can arrive after the state is
                    // saved; a plain commit would throw IllegalStateException then.
                    fragmentTransaction.commitAllowingStateLoss();
                    ly_sysp.setVisibility(View.VISIBLE);
                } else {
                    // All-products coupons hide the section and its divider. The
                    // TASKID_COUPONDETAILPRODUCTHIDE event hides the same pair later.
                    v_line03.setVisibility(View.GONE);
                    ly_sysp.setVisibility(View.GONE);
                }

                if (!"pharmacy".equals(fromstr)) {
                    if (myCouponDetailBody.getStatus() != 3) {
                        setPharmacyVisibility(View.GONE);
                    } else {
                        setPharmacyVisibility(View.VISIBLE);
                    }
                }

                // 未过期且优惠券存在才显示分享
                if (!(myCouponDetailBody.getStatus() == 4)) {
                    // The share icon is added only for open coupons. onItemClick checks the same
                    // conditions again before sharing.
                    if (myCouponDetailBody.isOpen()) {
                        headViewRelativeLayout.showImageItem(R.drawable.icon_more_slide_wihte);
                    }
                }

                myCouponDetailBody.getSuitableBranchs();

				/*
				 * 如果优惠券冻结隐藏立即使用及优惠信息
				 */
                if (myCouponDetailBody.isFrozen() && (myCouponDetailBody.getStatus() == 1 || myCouponDetailBody.getStatus() == 2)) {
                    EventBus.getDefault().post(new FG_CouponPage.ET_CouponListSpecialLogic(FG_CouponPage.ET_CouponListSpecialLogic.TASKID_FINISH_SELF));
                    exceptionRl.setVisibility(View.VISIBLE);
                    fl_coupon_detail.setVisibility(View.GONE);
                    sv_coupondetail.setVisibility(View.GONE);
                    exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                    if(TextUtils.isEmpty(myCouponDetailBody.getCouponValue())) {
                        exceptionMsg.setText(getString(R.string.msg_coupon_off_the_shelf));
                    } else {
                        exceptionMsg.setText(String.format(getString(R.string.coupon_detail_prompt), myCouponDetailBody.getCouponValue()));
                    }

                    // getString returns null only when arguments exist without this key. With no
                    // arguments at all the field keeps "" and the link is shown.
                    if (fromPageJPush != null) {
                        exceptiontv_see.setVisibility(View.VISIBLE);
                        exceptiontv_see.setText(Html.fromHtml("<u>" + getResources().getString(R.string.get_my_coupon) + "</u>"));
                        exceptiontv_see.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                // Opens the coupon list page with index 0 in a new container
                                // activity.
                                Bundle b = new Bundle();
                                b.putInt("index", 0);
                                Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_Coupon.class.getName(), "", b);
                                startActivity(it);
                            }
                        });
                    }
                }
                couponUrl = FinalData.BASE_URL_H5_NEW + "QWYH/web/ruleDes/html/condition.html?id=" + myCouponDetailBody.getCouponId() + "&type=1";
                // Read now, adjusted by the status chain below and applied at the end, so one
                // setLayoutParams call covers every status.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) sv_coupondetail.getLayoutParams();
                // Cleared first so a reload does not repeat the condition rows.
                coupon_detail_condition_ll.removeAllViews();
                BN_CouponCondition couponCondition = myCouponDetailBody.getCondition();
                // A null condition object leaves the list empty. Otherwise each condition string
                // becomes one row formatted through coupon_condition_content.
                if (couponCondition != null) {
                    List<String> conditions = couponCondition.getConditions();
                    for (String condition : conditions) {
                        LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
                        // Inflated without a parent, so the row's root layout attributes are
                        // dropped and addView gives it default LinearLayout params.
                        View view = mLayoutInflater.inflate(R.layout.item_coupon_condition, null);
                        TextView conditionTv = (TextView) view.findViewById(R.id.coupon_condition_tv);
                        conditionTv.setText(getResources().getString(R.string.coupon_condition_content, condition));
                        coupon_detail_condition_ll.addView(view);
                    }
                }

                // 未到使用时段
                if (myCouponDetailBody.getStatus() == 0) {
                    tv_out_of_date.setVisibility(View.GONE);
                    ll_offer_detail.setVisibility(View.VISIBLE);
                    lp.setMargins(0, 0, 0, Utils_Pix.dip2px(getActivity(), 10f));
                    btn_go_use.setText(getString(R.string.not_to_use_date));
                    btn_go_use.setEnabled(false);
                } else if (myCouponDetailBody.getStatus() == 1) {
                    tv_out_of_date.setVisibility(View.GONE);
                    ll_offer_detail.setVisibility(View.VISIBLE);
                    lp.setMargins(0, 0, 0, Utils_Pix.dip2px(getActivity(), 10f));
                } else if (myCouponDetailBody.getStatus() == 2) { // 延迟到账
                    tv_out_of_date.setVisibility(View.GONE);
                    ll_offer_detail.setVisibility(View.VISIBLE);
                    lp.setMargins(0, 0, 0, Utils_Pix.dip2px(getActivity(), 10f));
                } else if (myCouponDetailBody.getStatus() == 3) {
                    tv_out_of_date.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.GONE);
                    lp.setMargins(0, 0, 0, 10);
                    ll_content.setVisibility(View.GONE);
                } else if (myCouponDetailBody.getStatus() == 4) { //已过期
                    ll_content.setVisibility(View.GONE);
                    tv_out_of_date.setVisibility(View.VISIBLE);
                    ll_offer_detail.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.GONE);
                    btn_go_use.setVisibility(View.GONE);
                    lp.setMargins(0, 0, 0, 10);
                    fl_apply_product.setVisibility(View.GONE);
                }
                // Applies the margin set above; a status outside 0–4 keeps the params as they were
                // read.
                sv_coupondetail.setLayoutParams(lp);
            }

        } else if (etmyCouponDetail.taskId == ET_MyCouponDetail.TASKID_GETMYCOMMENT) {
            // Comment replies only replace the stored comment body and leave the view unchanged.
            body = (BN_MyCouponCommentBody) etmyCouponDetail.httpResponse;
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        // Dismissed for every error task, including the show and close requests.
        Utils_Dialog.dismissProgressDialog();
        if (httpError.taskId == ET_MyCouponDetail.TASKID_GETMYCOUPONDETAIL) {
            // When isUIGetDbData is set, the error leaves the page unchanged.
            if (!httpError.isUIGetDbData) {
                // For codes 2010106 and 1 the error carries a coupon body. Its value picks between
                // the value prompt and the off-the-shelf message, as in the frozen case.
                if (httpError.errorCode == 2010106 || httpError.errorCode == 1) {
                    fl_coupon_detail.setVisibility(View.GONE);
                    sv_coupondetail.setVisibility(View.GONE);
                    exceptionRl.setVisibility(View.VISIBLE);
                    exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                    BN_CouponBodyNew frozenCouponDetail = (BN_CouponBodyNew) httpError.httpResponse;
                    if(TextUtils.isEmpty(frozenCouponDetail.getCouponValue())) {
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
                } else if (httpError.errorCode == 2) {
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
            }
        } else if (httpError.taskId == ET_UseCoupon.TASKID_GETMYCOUPON) {
            // A failed show request only shows a toast, and the page stays open.
            ToastUtil.toast(this.getActivity(),httpError.errorDescription);
        } else if (httpError.taskId == ET_UseCoupon.TASKID_CLOSEMYCOUPON) {
            // A failed close request finishes the host activity, the same as a successful one.
            getActivity().finish();
        }
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Back closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onImageEvent() {
        super.onImageEvent();
        // The popup keys are string resource ids written as decimal text. onItemClick compares the
        // same ids back as ints.
        LinkedHashMap<String, Integer> otherItemMap = new LinkedHashMap<String, Integer>();
        otherItemMap.put(String.valueOf(R.string.item_viewflow_share),
                R.drawable.icon_share_healthinfo_detail);
        // No message item and isCustomerOrder false, so the popup lists home first and then share.
        showPopwindowItem(headViewRelativeLayout, this, false,
                otherItemMap, false, true);
    }


    /**
     * 显示消息、首页跳转、其他POP控件
     * @param headViewRelativeLayout
     * @param viewFlowPopupWindowItemClickListener 监听事件
     * @param showMsgItem                        是否显示“消息”项
     * @param otherItemMap                        自定义的项
     * @param isCustomerOrder                 为true时不显示“首页”项
     * @param isRed                           传给弹窗的样式标记
     */
    private void showPopwindowItem(View headViewRelativeLayout, ViewFlowPopupWindow.OnViewFlowPopupWindowItemClickListener viewFlowPopupWindowItemClickListener,
            boolean showMsgItem, LinkedHashMap<String, Integer> otherItemMap, boolean isCustomerOrder, boolean isRed) {
        // Items are added as message, home, then the custom entries. LinkedHashMap keeps that
        // order, and a custom entry with an existing key changes only the icon, not the position.
        LinkedHashMap<String, Integer> map = new LinkedHashMap<String, Integer>();
        if (showMsgItem) {
            map.put(String.valueOf(R.string.item_viewflow_message),
                    R.drawable.icon_message);
        }
        if (isCustomerOrder == false) {
            map.put(String.valueOf(R.string.item_viewflow_home),
                    R.drawable.icon_home_item);
        }
        if(otherItemMap != null) {
            map.putAll(otherItemMap);
        }
        // Anchored to the bottom right of the header view.
        ViewFlowPopupWindow popupWindow = new ViewFlowPopupWindow(getActivity(), map, viewFlowPopupWindowItemClickListener, isRed);
        popupWindow.showAsRightBottom(headViewRelativeLayout);
    }

    @Override
    public void onItemClick(int itemTextId, int itemImageId) {
        // The share item falls back to default title and description strings when the coupon has
        // none. A gift image is sent only for scope 4; every other scope sends an empty URL.
        if(itemTextId == R.string.item_viewflow_share) {
            // 已过期或未开放的优惠券不分享
            if (myCouponDetailBody == null || myCouponDetailBody.getStatus() == 4 || !myCouponDetailBody.isOpen()) {
                return;
            }
            String title = myCouponDetailBody.getCouponTitle();
            String content = myCouponDetailBody.getDesc();
            if (TextUtils.isEmpty(title)) {
                title = getString(R.string.share_after_use_title);
            }
            if (TextUtils.isEmpty(content)) {
                content = getString(R.string.share_pick_coupon_centre_title);
            }
            Utils_Share.getInstance().startShare(new Utils_Share.Builder(getActivity(), Utils_Share.ShareType.ITEMCOUPON, myCouponDetailBody.getCouponId(), title)
                    .setDescription(content)
                    .setGroupid(myCouponDetailBody.getGroupId())
                    .setImageUrl(myCouponDetailBody.getScope() == 4 ? myCouponDetailBody.getGiftImgUrl() : "")
                    .setScope(myCouponDetailBody.getScope())
                    .setObjId(myCouponDetailBody.getCouponId()));
        } else if(itemTextId == R.string.item_viewflow_home) {
            // The home item logs a click statistic and then goes to the home screen.
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_spxq_sy, true);
            skipHome();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header's own event bus subscription is released with the view, after the base class
        // has torn the view down.
        headViewRelativeLayout.unregisterEventBus();
    }

    public void setdata(BN_CouponBodyNew temp, boolean b) {
    }

    public static class ET_CouponDetailSpecialLogic extends ET_SpecialLogic {

        /**
         * Set from a random UUID's hash when the class loads, so the value differs between runs
         * but stays fixed within one.
         */
        public static final int TASKID_FINISH_SELF = UUID.randomUUID().hashCode();

        public ET_CouponDetailSpecialLogic(int taskId) {
            super();
            this.taskId = taskId;
        }
    }

    public void onEventMainThread(ET_CouponDetailSpecialLogic et) {
        // Other screens post this event to close this page's host activity.
        if (et.taskId == ET_CouponDetailSpecialLogic.TASKID_FINISH_SELF) {
            getActivity().finish();
        }
    }

    public void onEventMainThread(ET_MessageCouponRead et) {
        // Marks the local coupon notification as read, keyed by passport id and messageId, only
        // when the read request returns apiStatus 0.
        if (et.taskId == ET_MessageCouponRead.TASKID_MESSAGECOUPONREAD) {
            BN_MessageCouponReadBody body = (BN_MessageCouponReadBody) et.httpResponse;
            if (body.getApiStatus() == 0) {
                CouponNotiManager.setReadStatusByMessageId(getActivity(), PASSPORTID, messageId);
            }
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before posting, so the first pull asks for page 2. Listeners for
        // TASKID_COUPONDETAILPRODUCT receive it, and completion returns as
        // TASKID_SUITABLE_PRODUCT_REFRESH_FINISH.
        productPage++;
        EventBus.getDefault().post(new ET_PickCouponSpecailLogic(ET_PickCouponSpecailLogic.TASKID_COUPONDETAILPRODUCT, productPage));
    }

    int productPage = 1;
    // 查看其他店
    private AD_ViewBranch mBranchAdapter;
    private AlertDialog dialog;
    private ListView lv_suitable_branch;
    List<BN_CouponBranchSuitableBodyBranch> branches = new ArrayList<BN_CouponBranchSuitableBodyBranch>();
    HM_QuerySuitablePharmacy hmQuerySuitablePharmacy;
    private int page = 1;
    private int pagesize = 10;


    public void showOtherPharmacy() {
        // A new content view and adapter are made on each call. The adapter gets the full
        // suitable-branch list from the last reply, and the dialog itself is the one created in
        // afterViews.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_view_branchs_dialog, null);
        // 关闭按钮
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        // 其他合适的药店列表
        lv_suitable_branch = (ListView) view.findViewById(R.id.lv_suitable_branch);
        // Wrap-content params with zero margins replace the list's layout params from the XML.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        lv_suitable_branch.setLayoutParams(lp);
        mBranchAdapter = new AD_ViewBranch(getActivity());
        mBranchAdapter.setDatas(myCouponDetailBody.getSuitableBranchs());
        lv_suitable_branch.setAdapter(mBranchAdapter);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hides the shared dialog so the next showOtherPharmacy call can reuse it.
                dialog.dismiss();
            }
        });
        // The shared helper sets the view on the dialog and shows it anchored at the bottom.
        Utils_InviteFriendShareDialog.getInstance(getActivity()).dialogStyle(dialog, view, Gravity.BOTTOM, -1, true);
    }

    private NiftyDialogBuilder telDialog;
    private NiftyDialogBuilder mDialog;

    public void onEventMainThread(ET_PickCouponSpecailLogic specialResult) {

        // 处理虚拟店铺
        if (specialResult.taskId == ET_PickCouponSpecailLogic.TASKID_HANDLE_VIRTUAL_STORE) {
            mDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, getString(R.string.pharmacy_canot_insile_coupon), null, getString(R.string.ok), null, null, new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        } else if ((specialResult.taskId == ET_PickCouponSpecailLogic.TASKID_COUPONDETAILBRANCHESFINISH)) {
        } else if (specialResult.taskId == ET_PickCouponSpecailLogic.TASKID_MYCUPON_OPENSERVICE_USE) {
            // The open-service use event sends a show request only while the page is resumed.
            // Status 0 shows a not-yet-usable toast instead, and any other status sends the
            // request tagged TASKID_GETCOUPON_PICk.
            if (isVisibility) {
                if (myCouponDetailBody.getStatus() == 0) {
                    ToastUtil.toast(this.getActivity(), R.string.not_to_use_date_hint);
                    return;
                }
                HM_CouponShow hm_CouponShow = new HM_CouponShow(TOKEN);
                hm_CouponShow.myCouponId = mycouponid;
                API_PickCoupon.couponShow(getActivity(), hm_CouponShow, "coupon/show", HttpType.GET, ET_UseCoupon.TASKID_GETCOUPON_PICk);
            }
        } else if (specialResult.taskId == ET_PickCouponSpecailLogic.TASKID_SUITABLE_PRODUCT_REFRESH_FINISH) {
            // Ends the pull-up load started by onLoadMore and turns off further pulls once the
            // product list reports no more data.
            sv_coupondetail.loadFinish();
            sv_coupondetail.setNoMoreData(specialResult.isNoMoreData);
        } else if (specialResult.taskId == ET_PickCouponSpecailLogic.TASKID_COUPONDETAILPRODUCTHIDE) {
            v_line03.setVisibility(View.GONE);
            ly_sysp.setVisibility(View.GONE);
        }
    }
}
