/*
 * Turns the base adapter's list of cart products into confirm-order rows. Each position reuses or
 * builds an IV_ConfirmOrder view and binds its product to it, together with one shared set of
 * image display options.
 */
package com.android.medicine.activity.shoppingCard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.shoppingcar.BN_CartProduct;
import com.qw.android.R;

import me.xiaopan.sketch.DisplayOptions;

public class    AD_ConfirmOrder extends AD_MedicineBase<BN_CartProduct> {

    private DisplayOptions options;
    private Context context;
    public AD_ConfirmOrder(Context context) {
        super(context);
        // The options are built once here and then shared by every row bound in getView.
        options=ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.icon_defulat_big_pro);
        this.context=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IV_ConfirmOrder itemView = null;

        // A recycled view is cast directly, so any view handed back must be one this adapter
        // built.
        if (convertView != null) {
            itemView = (IV_ConfirmOrder) convertView;
        } else {
            itemView = IV_ConfirmOrder_.build(context);
        }
        itemView.bind(ts.get(position),options);
        return itemView;
    }

}
