/*
 * Renders one gift line of an order detail with its name and rule text. The link to the user's
 * gift package is shown only when the caller reports the order as finished.
 */
package com.android.medicine.activity.my.myorder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.my.mypackage.FG_MyPackage;
import com.android.medicine.bean.my.myorder.BN_OrderDetailListBodyData;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/***
 * 赠品商品
 *
 */
@EViewGroup(R.layout.item_order_detail_gift)
public class IV_OrderDetailGift extends LinearLayout {

    // 　赠品外层
    @ViewById
    LinearLayout contentLl;

    // 　赠品名字
    @ViewById
    TextView tv_gift_name;

    // 　赠品规则
    @ViewById
    TextView tv_gift_spec;

    //订单完成才显示,　跳转到我得赠品
    @ViewById
    TextView tv_to_view;

    private Context context;

    public IV_OrderDetailGift(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * orderFinish decides only whether the link is visible; the click listener is attached either
     * way.
     */
    public void bind(final BN_OrderDetailListBodyData data, boolean orderFinish) {
        tv_gift_name.setText(data.getProName());
        tv_gift_spec.setText(data.getActDesc());

        if (orderFinish) {
            tv_to_view.setVisibility(View.VISIBLE);
        } else {
            tv_to_view.setVisibility(View.GONE);
        }


        //跳转我的赠品
        tv_to_view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens the package screen through the context passed to the constructor, so that
                // context must be able to start activities.
                Intent intent = AC_ContainFGBase.createIntent(context, FG_MyPackage.class.getName(), context.getResources().getString(R.string.title_mypackage));
                context.startActivity(intent);

            }
        });

    }
}
