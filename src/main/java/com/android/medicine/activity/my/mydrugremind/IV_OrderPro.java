/*
 * List row view for an order product, showing its image, name and specification.
 */
package com.android.medicine.activity.my.mydrugremind;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.my.familymedicine.BN_MedicationRemindPro;
import com.android.medicine.utils.ImageLoadUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_select_order_pro)
public class IV_OrderPro extends LinearLayout {
    private Context mContext;

    @ViewById
    TextView tv_name;
    @ViewById
    TextView tv_cf_tag;
    @ViewById
    TextView tv_spec;
    @ViewById
    SimpleDraweeView iv_pro;

    public IV_OrderPro(Context context) {
        super(context);
        this.mContext = context;
    }


    /**
     * Fills the row from one product: the image URL goes to ImageLoadUtils for the drawee view,
     * and the name and spec go to their text views. Each call overwrites the previous values.
     */
    public void bind(BN_MedicationRemindPro medicationRemindPro) {
        ImageLoadUtils.loadImage(iv_pro, medicationRemindPro.getProImgUrl());
        tv_name.setText(medicationRemindPro.getProName());
        tv_spec.setText(medicationRemindPro.getProSpec());

    }

}
