/*
 * Adapter for an order's product lines. It builds IV_OrderDetail rows with the goodType given at
 * construction and one shared set of image options. Tapping a row opens either a gift page or the
 * product detail screen.
 */
package com.android.medicine.activity.my.myorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.bean.my.myorder.BN_OrderDetailListBodyData;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import me.xiaopan.sketch.DisplayOptions;

public class AD_OrderDetail extends AD_MedicineBase<BN_OrderDetailListBodyData> {

    private Context context;
    private int goodType = 0;
    private DisplayOptions options;

    public AD_OrderDetail(Context context, int goodType) {
        super(context);
        // One DisplayOptions with the default goods image is made per adapter and reused by every
        // row.
        options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);
        this.context = context;
        this.goodType = goodType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        IV_OrderDetail view;
        if (convertView != null) {
            view = (IV_OrderDetail) convertView;
        } else {
            view = IV_OrderDetail_.build(context, goodType);
        }

        view.bind(ts.get(position), options);
        // A new listener is set on every getView and replaces any listener left on a recycled row.
        // It reads ts.get(position) at click time, so it uses the list contents at that moment.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 赠品来源为 2 时跳转到赠品页，否则跳转到商品详情
                if (ts.get(position).getGiftSource() == 2) {
                    Intent toDetailIntent = H5_PageForward.giftProduct(context, context.getString(R.string.gift_txt), false, ts.get(position).getGiftId());
                    context.startActivity(toDetailIntent);
                } else {

                    // Product detail gets the branch product id under proId and an empty source.
                    Bundle b = new Bundle();
                    b.putString("proId", ts.get(position).getBranchProId());
                    b.putString("source", "");
                    Intent proDetailIntent = AC_ContainFGBase.createAnotationIntent(context, FG_Production_Detail.class.getName(), "", b);
                    context.startActivity(proDetailIntent);
                }

            }
        });
        return view;
    }

}
