/*
 * Success screen shown after a coupon is used, built from the BN_CouponOrderCheck passed under
 * "orderCheck". Changing the star rating opens the evaluation screen with the score doubled. The
 * layout's back button or the hardware back key opens the coupon list with tag 1. Both exits post
 * TASKID_CLOSEMYCOUPON and finish the activity. onDestroy posts the go-to-used-coupon event and
 * unregisters from EventBus. showNotify and createPresentIntent build a notification that opens
 * either a product detail or a coupon detail, chosen by presentType "p".
 */
package com.android.medicine.activity.home.pickcoupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.my.coupon.FG_Coupon;
import com.android.medicine.activity.my.coupon.FG_CouponDetail;
import com.android.medicine.activity.my.shippinggoods.FG_ShippingGoods;
import com.android.medicine.activity.my.shippinggoods.FG_ShippingGoodsDetail;
import com.android.medicine.bean.pickcoupon.BN_CouponOrderCheck;
import com.android.medicine.bean.pickcoupon.ET_PickCouponSpecailLogic;
import com.android.medicine.bean.pickcoupon.ET_UseCoupon;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListener;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

public class FG_UseSuccess extends FG_MedicineBase implements OnKeyDownListener,
        android.view.View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    private BN_CouponOrderCheck orderCheck;
    /**
     * Copied from orderCheck when the view is created.
     */
    String branchName, orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        // onResume also registers with EventBus, guarded by isRegistered, so the fragment is never
        // registered twice.
        setNeedEventBus(true);
    }

                                       
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = initView(inflater, container);

        Bundle b = getArguments();

        if (b != null) {
            orderCheck = (BN_CouponOrderCheck) b.getSerializable("orderCheck");
        }
        // The "orderCheck" argument is required, because it is read as soon as the view is
        // created.
        branchName = orderCheck.getBranchName();
        orderId = orderCheck.getOrderId();

        return rootView;
    }


    

    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fg_use_success, container, false);
        rootView.findViewById(R.id.back_layout).setOnClickListener(this);
        ((RatingBar) rootView.findViewById(R.id.rating_score)).setOnRatingBarChangeListener(this);
        return rootView;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Any rating change, whether from the user or from code, leaves the screen for the
        // evaluation page.
        skipToEvaluate(rating);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                // Tag 1 is passed to the coupon list on this exit and on the hardware back key.
                skipToCouponList(1);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        boolean brun = EventBus.getDefault().isRegistered(this);

        if (!brun) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled, and other keys fall through unchanged.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            skipToCouponList(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, whichever exit path closed the screen.
        EventBus.getDefault().post(new ET_PickCouponSpecailLogic(ET_PickCouponSpecailLogic.TASKID_GOTO_USED_COUPON));
        boolean brun = EventBus.getDefault().isRegistered(this);
        if (brun) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void skipToMy(String type) {
        // A type of "p", in any case, goes to the shipping list; every other value goes to the
        // coupon list, both with tag 0.
        if (type.equalsIgnoreCase("p")) {
            skipToShippingList(0);
        } else {
            skipToCouponList(0);
        }
    }

    protected void skipToCouponList(int tag) {

        // Posted before the new list opens, so the screen listening for TASKID_CLOSEMYCOUPON
        // closes and the new list does not stack on an old one.
        EventBus.getDefault().post(new ET_UseCoupon(ET_UseCoupon.TASKID_CLOSEMYCOUPON, null));


        startActivity(FG_Coupon.createIntent(getActivity(), tag));
        getActivity().finish();

    }

    protected void skipToShippingList(int tag) {

        EventBus.getDefault().post(new ET_UseCoupon(ET_UseCoupon.TASKID_CLOSEMYCOUPON, null));
        startActivity(FG_ShippingGoods.createIntent(getActivity(), tag));
        getActivity().finish();
    }

    protected void  skipToEvaluate(float rating) {

        String branchName = orderCheck.getBranchName();
        String orderId = orderCheck.getOrderId();
        String proName = orderCheck.getProName();

        // The star value is doubled before it is passed on, so 3.5 stars becomes 7.0.
        startActivity(FG_Evaluate.createIntent(getActivity(), FG_Evaluate.class, branchName, orderId, rating *2, proName));
        getActivity().finish();

    }

    /** 显示分享提示框 */
    protected void showShareDialog() {}
    /** 显示第一次送礼的提示框 */
    protected void showFirstGiftDialog() {
    }

    public void showNotify(BN_CouponOrderCheck tmpOrderCheck) {

        Intent intent = createPresentIntent(tmpOrderCheck);

        // The same "p" test picks the message text, and createPresentIntent above builds the tap
        // target with the same rule.
        if (tmpOrderCheck.getPresentType().equalsIgnoreCase("p")) {
            Utils_Notification.getInstance(getActivity()).showNotification(
                    Utils_Notification.tag_present_coupon,
                    getString(R.string.app_name),
                    getString(R.string.present_product_hint), intent);
        } else {
            Utils_Notification.getInstance(getActivity()).showNotification(
                    Utils_Notification.tag_present_coupon,
                    getString(R.string.app_name),
                    getString(R.string.present_hint), intent);
        }

    }

    // 创建优惠券详情或者优惠商品详情
    public Intent createPresentIntent(BN_CouponOrderCheck tmpOrderCheck) {

        // This method does not start the detail screen. It returns the Intent that opens it.
        Intent intent = new Intent();

        if (tmpOrderCheck.getPresentType().equalsIgnoreCase("p")) {
            Bundle b = new Bundle();
            // Only the first promotion's drug id is used, so the list must hold at least one
            // entry.
            b.putString("proDrugId", (tmpOrderCheck
                    .getPresentPromotions().get(0).getProDrugId()));

            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(),
                    FG_ShippingGoodsDetail.class.getName(), "优惠商品详情", b);
            intent = it;

        } else {
            Bundle b = new Bundle();
            // Only the first present coupon id is used, passed under the key "mycouponid".
            b.putString("mycouponid", tmpOrderCheck.getPresentCoupons().get(0));
            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(),
                    FG_CouponDetail.class.getName(), "优惠券详情", b);
            intent = it;
        }

        return intent;
    }
}
