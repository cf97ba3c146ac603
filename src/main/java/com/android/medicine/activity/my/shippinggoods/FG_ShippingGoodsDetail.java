/*
 * Shows the detail of one discounted product the user holds, fetched by the proDrugId passed in
 * the launch arguments. Once the views are bound, afterViews shows a progress dialog and requests
 * the detail with the current location. The ET_ShippingGoodsDetail handler then stores the reply
 * in body and pid, fills the views, and picks buttons, badge and text colour by status. For a
 * status 2 item that is already commented, it also sends a second request whose reply sets the
 * rated badge. Click and share handlers read body and pid, so they depend on that first reply.
 * Failures arrive as ET_HttpError and replace the scroll view with the exception panel, while the
 * use button goes through a coupon-show request before the coupon-use screen opens.
 */
package com.android.medicine.activity.my.shippinggoods;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.home.nearbypharmacy.FG_PharmacyDetail;
import com.android.medicine.activity.home.pickcoupon.FG_UseCoupon;
import com.android.medicine.activity.home.preferential.FG_PreferentialCoupon;
import com.android.medicine.activity.home.preferential.FG_ShippingGoodsBranchSuitable;
import com.android.medicine.api.API_Coupon;
import com.android.medicine.api.API_PickCoupon;
import com.android.medicine.api.API_ShippingGoods;
import com.android.medicine.bean.eventtypes.ET_MessageCouponRead;
import com.android.medicine.bean.eventtypes.ET_ShippingGoodsDetail;
import com.android.medicine.bean.httpParamModels.HM_CouponShow;
import com.android.medicine.bean.messagebox.BN_MessageCouponReadBody;
import com.android.medicine.bean.my.coupon.BN_MyCouponCommentBody;
import com.android.medicine.bean.my.coupon.HM_MyCouponComemnt;
import com.android.medicine.bean.my.shippinggoods.BN_ShippingGoodsDetailBody;
import com.android.medicine.bean.my.shippinggoods.BranchVo;
import com.android.medicine.bean.my.shippinggoods.HM_ShippingGoodsDetail;
import com.android.medicine.bean.pickcoupon.BN_CouponShowBody;
import com.android.medicine.bean.pickcoupon.ET_UseCoupon;
import com.android.medicine.bean.share.ET_ShareSpecialLogic;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Share;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.db.coupon_noti.CouponNotiManager;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.HttpType;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_shippinggoodsdetail)
public class FG_ShippingGoodsDetail extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.sv_shippinggoods)
    ScrollView sv_shippinggoods;

    @ViewById(R.id.iv_statusicon)
    ImageView iv_statusicon;

    @ViewById(R.id.iv_icon)
    SketchImageView iv_icon;

    @ViewById(R.id.tv_name)
    TextView tv_name;

    @ViewById(R.id.tv_standard)
    TextView tv_standard;

    @ViewById(R.id.tv_discount)
    TextView tv_discount;

    @ViewById(R.id.tv_time)
    TextView tv_time;

    @ViewById(R.id.tv_value)
    TextView tv_value;

    @ViewById(R.id.applicable_or_consumption)
    TextView applicable_or_consumption;

    @ViewById(R.id.tv_pharmacy_num)
    TextView tv_pharmacy_num;

    @ViewById(R.id.rb_rating_score)
    RatingBar rb_rating_score;

    @ViewById(R.id.tv_address)
    TextView tv_address;

    @ViewById(R.id.tv_shippinggoodsbranchname)
    TextView tv_branchname;

    @ViewById(R.id.tv_distancetext)
    TextView tv_distancetext;

    @ViewById(R.id.iv_more)
    ImageView iv_more;

    @ViewById(R.id.iv_pharmacy_info)
    ImageView iv_pharmacy_info;

    @ViewById(R.id.ll_applicable_or_consumption)
    LinearLayout ll_applicable_or_consumption;

    @ViewById(R.id.btn_go_use)
    Button btn_go_use;

    @ViewById(R.id.ll_more)
    LinearLayout ll_more;

    @ViewById(R.id.ll_offer_detail)
    LinearLayout ll_offer_detail;

    @ViewById(R.id.ll_pharmacy_info)
    LinearLayout ll_pharmacy_info;

    @ViewById(R.id.ll_prodrugdetail)
    LinearLayout ll_prodrugdetail;

    /**
     * Starts as an empty bean so the share and click handlers have an object to read before the
     * detail reply replaces it.
     */
    private BN_ShippingGoodsDetailBody body = new BN_ShippingGoodsDetailBody();
    private BN_MyCouponCommentBody myCouponCommentBody = new BN_MyCouponCommentBody();
    /**
     * Product offer id from the arguments, reused by the detail request, the coupon-show request
     * and the coupon-use intent.
     */
    private String proDrugId;

    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;

    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;

    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;

    @ViewById(R.id.tv_see)
    TextView exceptiontv_see;

    private NiftyDialogBuilder telDialog;

    /**
     * Built once in afterViews from proDrugId and the location read at that moment.
     */
    private HM_ShippingGoodsDetail hm_ShippingGoodsDetail;

    /**
     * Copied from the detail reply and passed as the share object id and to the suitable-branch
     * list, so both stay unset until that reply arrives.
     */
    private String pid;

    /**
     * Selects the local notification that is marked read when a coupon-read reply succeeds.
     */
    public long messageId;
    public int unreadCounts;

    /**
     * Defaults to empty, but Bundle.getString returns null when the key is absent, which decides
     * whether showWPage offers the link back to the product list.
     */
    String fromPageJPush = "";
    /**
     * Id sent with the push-click statistics call.
     */
    private String nid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        // Without arguments every id keeps its default, and the detail request goes out with a
        // null proDrugId.
        if (bundle != null) {
            proDrugId = bundle.getString("proDrugId");
            messageId = bundle.getLong("messageId");
            unreadCounts = bundle.getInt("unreadCounts");
            fromPageJPush = bundle.getString("fromPageJPush");
            nid = bundle.getString("nid");
        }

        // Only an opening tagged with this source records a push_click statistic, once per
        // fragment creation. Comparing against the literal also tolerates a null tag.
        if ("FROM_FG_ShippingGoods".equals(fromPageJPush)) {
            statisticsInterface(nid, "", "push_click", TOKEN, true);
        }
    }

    private boolean isVisibility = false; // 当前页面是否可见

    @Override
    public void onResume() {
        super.onResume();

        // Set here and cleared in onPause, so a coupon-show reply that arrives while another
        // screen covers this one does not start the coupon-use screen.
        isVisibility = true;
    }

    @Override
    public void onPause() {
        super.onPause();

        isVisibility = false;
    }

    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setTitle("优惠商品详情");
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        // The dialog stays up until either the detail reply or an error event dismisses it.
        Utils_Dialog.showProgressDialog(getActivity());
        // Longitude, latitude and city name travel with the request. The location is read only
        // once for this page.
        Util_LocationBean bean = Util_Location.getHttpReqLocation(getActivity());
        hm_ShippingGoodsDetail = new HM_ShippingGoodsDetail(proDrugId, bean.getLng(),
                bean.getLat(),bean.getCityName());
        API_ShippingGoods.ShippingGoodsDetail(getActivity(), hm_ShippingGoodsDetail);
    }

    @Override
    public void onCustomTextEvent() {
        // Runs when the header's custom text is tapped. That text appears as the share entry only
        // for status 1 or 2 offers that are open and allow user sharing.
        super.onCustomTextEvent();
        String shareContent = body.getDesc();
        String shareTitle = body.getPromotionTitle();
        // An empty description or title falls back to string resources, so the share sheet does
        // not get blank text.
        if (TextUtils.isEmpty(shareContent)) {
            shareContent = getString(R.string.share_pick_coupon_centre_title);
        }

        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = getString(R.string.share_before_use);
        }
        // The builder gets the product id, title, group id from the reply's pid, description,
        // image, and the stored pid as object id.
        Utils_Share.getInstance().startShare(
                new Utils_Share.Builder(getActivity(), Utils_Share.ShareType.MY_SHIPPINGGOODS, body.getProId(), shareTitle).setGroupid(body.getPid()).setDescription(shareContent).setImageUrl(body.getImgUrl()).setObjId(pid));
    }

    @Click({
            R.id.ll_offer_detail, R.id.app_title_custom_textview,
            R.id.ll_more, R.id.ll_pharmacy_info, R.id.btn_go_use, R.id.ll_prodrugdetail
    })
    void couponclick(View v) {
        // Every branch reads body, so a tap before the detail reply arrives uses the empty initial
        // bean.
        switch (v.getId()) {
            case R.id.ll_offer_detail:
                // Opens the H5 rules page for this offer, keyed by the reply's pid.
                H5_PageForward.h5ForwardToCouponHelpPage(
                        getActivity(), FinalData.BASE_URL_H5_NEW + "QWYH/web/ruleDes/html/condition.html",
                        "优惠细则", body.getPid(), "2", false);
                break;
            case R.id.btn_go_use:
                // Opens nothing directly. The reply arrives as ET_UseCoupon with
                // TASKID_GETCOUPON_PRODUCT, and a failure under that task id is shown as a toast.
                HM_CouponShow hm_CouponShow = new HM_CouponShow(TOKEN);
                hm_CouponShow.proDrugId = proDrugId;
                API_PickCoupon.couponShow(getActivity(), hm_CouponShow, "order/activity/create",
                        HttpType.POST_KEY_VALUE, ET_UseCoupon.TASKID_GETCOUPON_PRODUCT);
                break;
            case R.id.ll_more: // 跳转到适用分店列表页面。
                Intent intentSuitableBranch = AC_ContainFGBase.createAnotationIntent(
                        getActivity(), FG_ShippingGoodsBranchSuitable.class.getName(), "");
                // The branch list page receives the offer pid and the branch count from the reply.
                intentSuitableBranch.putExtra("pid", pid);
                intentSuitableBranch.putExtra("groupCount", body.getBranchCount());
                startActivity(intentSuitableBranch);
                break;
            case R.id.ll_prodrugdetail: // 优惠商品详情。

                H5_PageForward.h5ForwardToProductPage(getActivity(), body.getProName(),
                        body.getProId(), body.getPid(), true, "", 1);
                break;
            case R.id.ll_pharmacy_info:
                Bundle bundle = new Bundle();
                // Takes the first branch. This row is hidden when the branch list is empty, which
                // keeps get(0) in range.
                bundle.putString("group_id", body.getBranchVoList().get(0).getBranchId());
                Intent intent = AC_ContainFGBase.createAnotationIntent(
                        getActivity(), FG_PharmacyDetail.class.getName(), "药房详情", bundle);
                startActivity(intent);
                break;
        }
    }

    public void onEventMainThread(ET_UseCoupon result) {
        // Other task ids carried by ET_UseCoupon are ignored here.
        if (result.taskId == ET_UseCoupon.TASKID_GETCOUPON_PRODUCT) {
            BN_CouponShowBody showBody = (BN_CouponShowBody) result.httpResponse;
            // A reply received while paused is dropped, so the user has to tap again.
            if (isVisibility) {
                startActivity(FG_UseCoupon.createIntent(getActivity(), FG_PreferentialCoupon.class, proDrugId, "fromshippinggoods", showBody));
            }
        }
    }

    /**
     * 我的优惠商品详情页面请求回调
     *
     * @param result
     */
    public void onEventMainThread(ET_ShippingGoodsDetail result) {
        // Dismissed before the task check, so both the detail reply and the comment reply close
        // the dialog.
        Utils_Dialog.dismissProgressDialog();
        if (result.taskId == ET_ShippingGoodsDetail.TASKID_GETSHIPPINGGOODSDETAIL) {
            body = (BN_ShippingGoodsDetailBody) result.httpResponse;
            pid = body.getPid();
            // The scroll view is shown before the frozen check. showWPage hides it again, yet the
            // rest of the method still fills the hidden views.
            sv_shippinggoods.setVisibility(View.VISIBLE);
            if (body.isFrozen() && body.getStatus() == 1) {
                showWPage();
            }
            List<BranchVo> branchVos = body.getBranchVoList();
            ImageLoader.getInstance().displayImage(body.getImgUrl(), iv_icon, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
            tv_name.setText(body.getProName());
            tv_standard.setText(body.getSpec());
            tv_discount.setText(body.getLabel());
            // Shows the count in parentheses, for example 5 branches gives "(5)".
            tv_pharmacy_num.setText("(" + body.getBranchCount() + ")");
            // An empty list hides every branch row and both arrows, so nothing tappable is left
            // for the first-branch lookups.
            if (branchVos.size() == 0) {
                ll_applicable_or_consumption.setVisibility(View.GONE);
                ll_pharmacy_info.setVisibility(View.GONE);
                ll_more.setVisibility(View.GONE);
                iv_pharmacy_info.setVisibility(View.GONE);
                iv_more.setVisibility(View.GONE);
            } else {
                // star is on a ten-point scale, halved as on 适用药房 (IV_ShippingGoodsBranchSuitable)
                rb_rating_score.setRating((float) (branchVos.get(0).getStar() / 2.0));
                // The branch rows always show the first entry of the list.
                tv_address.setText(branchVos.get(0).getAddress());
                tv_distancetext.setText(branchVos.get(0).getDistance());
                tv_branchname.setText(branchVos.get(0).getBranchName());
            }
            // Status 1 shows the validity range, the applicable-branch label, the use button and
            // the rules row. The share entry appears only if the offer is open and user sharing is
            // allowed.
            if (body.getStatus() == 1) {
                tv_time.setText(body.getBeginTime() + "-" + body.getEndTime());
                applicable_or_consumption.setText(getResources().getString(R.string.apply_branch));
                if (body.isOpen() && body.isCanUserShare()) {
                    headViewRelativeLayout.showCustomTextView(getString(R.string.item_viewflow_share));
                }
                btn_go_use.setVisibility(View.VISIBLE);
                ll_offer_detail.setVisibility(View.VISIBLE);
            } else if (body.getStatus() == 2) {
                if (body.isOpen() && body.isCanUserShare()) {
                    headViewRelativeLayout.showCustomTextView(getString(R.string.item_viewflow_share));
                }
                tv_time.setText(getString(R.string.custom_time) + body.getUseTime()); // 使用评论页面只显示使用时间。
                ll_more.setVisibility(View.GONE);
                tv_pharmacy_num.setVisibility(View.GONE);
                applicable_or_consumption.setText(getResources().getString(R.string.use_pharmacy));
                ll_offer_detail.setVisibility(View.GONE);
                btn_go_use.setVisibility(View.GONE);
                if (!body.isComment()) { // 待评论。
                    iv_statusicon.setVisibility(View.VISIBLE);
                    iv_statusicon.setBackgroundResource(R.drawable.img_bg_waitevaluate);
                } else {        // 已经评论。
                    // Already commented: the text is greyed and the comment is fetched. The event
                    // passed along carries TASKID_GETMYSHIPPINGGOODSCOMMENT, so the reply returns
                    // through this handler's second branch, which sets the rated badge.
                    tv_name.setTextColor(getResources().getColor(R.color.color_10));
                    tv_standard.setTextColor(getResources().getColor(R.color.color_10));
                    tv_discount.setTextColor(getResources().getColor(R.color.color_10));
                    tv_time.setTextColor(getResources().getColor(R.color.color_10));
                    // 获取我的优惠商品评分详情接口。
                    API_Coupon.getMyCouponComment(getActivity(), new HM_MyCouponComemnt(body.getOrderId(), TOKEN),
                            new ET_ShippingGoodsDetail(ET_ShippingGoodsDetail.TASKID_GETMYSHIPPINGGOODSCOMMENT, new BN_MyCouponCommentBody()));
                }
            } else if (body.getStatus() == 3) {
                // Status 3 keeps the validity range but hides the use button and rules row, shows
                // the expired badge and greys the text. Any other status leaves the layout
                // defaults in place.
                tv_time.setText(body.getBeginTime() + "-" + body.getEndTime());
                applicable_or_consumption.setText(getResources().getString(R.string.apply_branch));
                ll_offer_detail.setVisibility(View.GONE);
                btn_go_use.setVisibility(View.GONE);
                iv_statusicon.setVisibility(View.VISIBLE);
                iv_statusicon.setBackgroundResource(R.drawable.img_bg_expired);
                tv_name.setTextColor(getResources().getColor(R.color.color_10));
                tv_standard.setTextColor(getResources().getColor(R.color.color_10));
                tv_discount.setTextColor(getResources().getColor(R.color.color_10));
                tv_time.setTextColor(getResources().getColor(R.color.color_10));
            }
        } else if (result.taskId == ET_ShippingGoodsDetail.TASKID_GETMYSHIPPINGGOODSCOMMENT) {
            // The comment reply is stored, and the status badge switches to the rated image.
            myCouponCommentBody = (BN_MyCouponCommentBody) result.httpResponse;
            iv_statusicon.setVisibility(View.VISIBLE);
            iv_statusicon.setBackgroundResource(R.drawable.img_bg_rated);
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError errors) {
        // Dismissed for every error, including errors from requests this page did not send.
        Utils_Dialog.dismissProgressDialog();
        // Only detail failures that did not fall back to cached data change the page. The codes
        // are compared with integers parsed from string resources, so those resources must hold
        // plain numbers or parseInt throws.
        if (errors.taskId == ET_ShippingGoodsDetail.TASKID_GETSHIPPINGGOODSDETAIL &&
                !errors.isUIGetDbData) {
            if (errors.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                exceptionRl.setVisibility(View.VISIBLE);
                sv_shippinggoods.setVisibility(View.GONE);
                exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
                exceptionMsg.setText(getResources().getString(R.string.network_error_notice));
            } else if (errors.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                exceptionRl.setVisibility(View.VISIBLE);
                sv_shippinggoods.setVisibility(View.GONE);
                exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.server_error));
            } else if (errors.errorCode == 1) {
                exceptionRl.setVisibility(View.VISIBLE);
                sv_shippinggoods.setVisibility(View.GONE);
                exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                exceptionMsg.setText(errors.errorDescription);
            } else if (errors.errorCode == 2) {
                showWPage();
            }
        } else if (errors.taskId == ET_UseCoupon.TASKID_GETCOUPON_PRODUCT) {
            // Failures of the use request only toast the server message; the page stays as it is.
            ToastUtil.toast(getActivity(), errors.errorDescription);
        }
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Finishing closes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header holds its own EventBus registration, released here along with the view.
        headViewRelativeLayout.unregisterEventBus();
    }

    /**
     * Refreshes the stored location for every share-logic event, before the task id is checked.
     */
    public void onEventMainThread(ET_ShareSpecialLogic et) {
        // 初始化定位
        Util_Location.getHttpReqLocation(getActivity());
        // Only TASKID_FINISH_SELF closes the activity; other task ids just refresh the location.
        if (et.taskId == ET_ShareSpecialLogic.TASKID_FINISH_SELF) {
            getActivity().finish();
        }
    }

    /**
     * Replaces the content with a notice that the offer is unavailable, and posts an event asking
     * the list page to close itself. It is called for a frozen status 1 reply and for error code
     * 2.
     */
    void showWPage() {
        EventBus.getDefault().post(new FG_ShippingGoodsPage.ET_ShippingGoodsListSpecialLogic(FG_ShippingGoodsPage.ET_ShippingGoodsListSpecialLogic.TASKID_FINISH_SELF));

        exceptionRl.setVisibility(View.VISIBLE);
        sv_shippinggoods.setVisibility(View.GONE);
        exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
        // After error code 2, body is still the empty initial bean, so the name or label check
        // fails and the generic off-the-shelf text is shown. Otherwise the name and label fill the
        // format string in that order.
        if (!TextUtils.isEmpty(body.getProName()) && !TextUtils.isEmpty(body.getLabel())) {
            exceptionMsg.setText(String.format(getString(R.string.shippinggoods_detail_desc), body.getProName(), body.getLabel()));
        } else {
            exceptionMsg.setText(getString(R.string.msg_coupon_off_the_shelf));
        }
        // The link appears unless the arguments lacked the fromPageJPush key entirely.
        if (fromPageJPush != null) {
            exceptiontv_see.setVisibility(View.VISIBLE);
            exceptiontv_see.setText(Html.fromHtml("<u>" + getResources().getString(R.string.get_my_coupon) + "</u>"));
            exceptiontv_see.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", 0);
                    // Opens the product list container at tab index 0.
                    Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_ShippingGoods.class.getName(), "", bundle);
                    startActivity(it);
                }
            });
        }
    }

    public void onEventMainThread(ET_MessageCouponRead et) {
        // Other task ids posted under ET_MessageCouponRead are ignored.
        if (et.taskId == ET_MessageCouponRead.TASKID_MESSAGECOUPONREAD) {
            // This local body shadows the detail field only inside this handler.
            BN_MessageCouponReadBody body = (BN_MessageCouponReadBody) et.httpResponse;
            // Only apiStatus 0 marks the local notification read for this user and messageId. Any
            // other status leaves the local record unchanged.
            if (body.getApiStatus() == 0) {
                // 设置本地指定消息为已读
                CouponNotiManager.setReadStatusByMessageId(getActivity(), PASSPORTID, messageId);
            }
        }
    }
}
