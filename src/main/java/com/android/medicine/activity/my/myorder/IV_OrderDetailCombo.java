/*
 * Renders one combo of an order detail: a nested list of the combo's products, with the combo
 * count and price below it.
 */
package com.android.medicine.activity.my.myorder;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.my.myorder.BN_OrderComboData;
import com.android.medicine.widget.MyListView;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/***
 * 我的订单--订单详情--套餐商品
 */
@EViewGroup(R.layout.item_order_detail_combo)
public class IV_OrderDetailCombo extends LinearLayout {

    @ViewById(R.id.lv_orders)
    MyListView lv_orders;


    @ViewById(R.id.tv_combo_number)
    TextView tv_combo_number;

    @ViewById(R.id.tv_combo_price)
    TextView tv_combo_price;

    private Context context;

    public IV_OrderDetailCombo(Context context) {
        super(context);
        this.context = context;

    }

    /**
     * A new adapter is built on each call, so rebinding replaces the product list instead of
     * adding to it.
     */
    public void bind(final BN_OrderComboData data) {
        // ================= 套餐商品 =================
        AD_OrderDetail ad_orderDetail = new AD_OrderDetail(context, 1);
        ad_orderDetail.setDatas(data.getMicroMallOrderDetailVOs());// 赋值
        lv_orders.setAdapter(ad_orderDetail);

        tv_combo_number.setText("x" + data.getComboAmount());
        // Price is formatted through the dollarStr resource, with the number passed as a string.
        tv_combo_price.setText(getResources().getString(R.string.dollarStr, data.getComboPrice() + ""));

    }
}
