/*
 * Screen for binding a coupon code; once its views exist it only configures the header, setting
 * the title and back handling and hiding the message and more buttons.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.os.Bundle;
import android.view.View;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 绑定优惠码
 */
@EFragment(R.layout.fg_bind_couponcode)
public class FG_Bind_CouponCode extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setTitle(getString(R.string.bind_coupon_code));
        // Passes this fragment as the receiver of header events such as back.
        headViewRelativeLayout.setHeadViewEvent(FG_Bind_CouponCode.this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
    }
}
