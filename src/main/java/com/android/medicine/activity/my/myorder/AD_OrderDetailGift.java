/*
 * Adapter for the gift lines of an order. It builds or reuses IV_OrderDetailGift rows and binds
 * each with its entry and the finished flag.
 */
package com.android.medicine.activity.my.myorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.myorder.BN_OrderDetailListBodyData;
import com.qw.android.R;

import me.xiaopan.sketch.DisplayOptions;

public class AD_OrderDetailGift extends AD_MedicineBase<BN_OrderDetailListBodyData> {

    private Context context;
    private boolean finished;
    private DisplayOptions options;


    public AD_OrderDetailGift(Context context, boolean finished) {
        super(context);
        options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);

        this.context = context;
        // finished is fixed for the adapter's life and passed to every row's bind along with its
        // entry.
        this.finished = finished;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_OrderDetailGift view;
        if (convertView != null) {
            view = (IV_OrderDetailGift) convertView;
        } else {
            // A new row is built only when the list has no view to reuse.
            view = IV_OrderDetailGift_.build(context);
        }

        view.bind(ts.get(position), finished);

        return view;
    }

}
