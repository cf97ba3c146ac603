/*
 * Row for an unusable coupon. It shows the coupon in the overdue style, with the reason text below
 * it. Tapping the coupon toggles the reason text and swaps the title's right arrow icon, then
 * posts a refresh event for FG_SelectCoupon.
 */
package com.android.medicine.activity.shoppingCard;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;
import com.android.medicine.widget.CouponView;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_coupon_invalid)
public class IV_CouponInvalid extends LinearLayout {

    @ViewById(R.id.rl_coupon_view)
    CouponView couponView;
    @ViewById
    TextView tv_title;
    @ViewById
    TextView tv_content;

    /**
     * Starts collapsed; the first tap shows the reason and the up arrow.
     */
    private boolean isOpen = false;

    public IV_CouponInvalid(Context context) {
        super(context);
    }

    public void bind(BN_CouponBodyNew bn) {
        couponView.showCouponView(bn);
        couponView.setOverDue(true);
        tv_content.setText(bn.getReason());
    }

    @Click(R.id.rl_coupon)
    public void click(View v) {
        if (isOpen) {
            isOpen = false;
            tv_content.setVisibility(GONE);
            tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0);
        } else {
            isOpen = true;
            tv_content.setVisibility(VISIBLE);
            tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_up2, 0);
        }
        // Posted after every toggle, whether opening or closing, with the uiRefresh type.
        EventBus.getDefault().post(new FG_SelectCoupon.ET_Refresh(FG_SelectCoupon.ET_Refresh.uiRefresh));
    }
}
