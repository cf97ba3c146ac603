/*
 * List adapter that shows each shipping-goods entry as an IV_ShippingGoodsList item view. It
 * reuses a recycled view when one is passed in and binds the entry at the requested position.
 */
package com.android.medicine.activity.my.shippinggoods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.shippinggoods.BN_ShippingGoodsBodyList;

public class AD_ShippingGoodsList extends AD_MedicineBase<BN_ShippingGoodsBodyList> {


    private Context context;

    public AD_ShippingGoodsList(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IV_ShippingGoodsList ivShippingGoodsList;
        if (view != null) {
            // Assumes recycled views were created by this adapter, which uses a single item view
            // type.
            ivShippingGoodsList = (IV_ShippingGoodsList) view;
        } else {
            ivShippingGoodsList = IV_ShippingGoodsList_.build(context);
        }

        ivShippingGoodsList.bind(getItem(i));
        return ivShippingGoodsList;
    }

    @Override
    public BN_ShippingGoodsBodyList getItem(int position) {
        // A negative position is clamped to 0; for example, -1 reads the first entry.
        return ts.get(position < 0 ? 0 : position);
    }

    @Override
    public int getCount() {
        // Reports zero items while the backing list ts is null.
        return ts == null ? 0 : ts.size();
    }
}
