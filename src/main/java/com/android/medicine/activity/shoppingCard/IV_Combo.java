/*
 * Row view for one discount package. It binds the package's drugs into a nested list through
 * AD_ComboProduct and shows the package price and quantity.
 */
package com.android.medicine.activity.shoppingCard;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.pharmacies.BN_DiscountPackage;
import com.android.medicine.widget.MyListView;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_order_detail_combo)
public class IV_Combo extends LinearLayout {

    @ViewById
    MyListView lv_orders;

    @ViewById
    TextView tv_combo_price;

    @ViewById
    TextView tv_combo_number;

    private Context context;


    public IV_Combo(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_DiscountPackage data) {
        // A new adapter is built on every bind, so a reused row never keeps the previous package's
        // drug list.
        AD_ComboProduct ad_comboProduct = new AD_ComboProduct(context);
        ad_comboProduct.setDatas(data.getDruglist());
        lv_orders.setAdapter(ad_comboProduct);
        // The price is turned into a string and inserted into the dollarStr format resource, so a
        // price of 29.9 supplies "29.9".
        tv_combo_price.setText(getResources().getString(R.string.dollarStr, data.getPrice() + ""));
        tv_combo_number.setText("x" + data.getQuantity());
    }

}
