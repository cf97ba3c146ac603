/*
 * Adapter that renders card-mall products as IV_CardPro rows. It reuses a recycled row when the
 * list passes one in, and otherwise builds one through the generated IV_CardPro_ factory.
 */
package com.android.medicine.activity.scoremall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.scoremall.BN_CardMallPro;

public class AD_CardProduct extends AD_MedicineBase<BN_CardMallPro> {

    private Context context;
    /**
     * Login state is captured once at construction and passed to every row bind. Nothing in this
     * class updates it afterwards.
     */
    private boolean ISLOGIN;

    public AD_CardProduct(Context ctx, boolean ISLOGIN) {
        super(ctx);
        this.context = ctx;
        this.ISLOGIN = ISLOGIN;
    }

    @Override
    public BN_CardMallPro getItem(int position) {
        return ts.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_CardPro iv_cardPro;
        if (convertView == null) {
            iv_cardPro = IV_CardPro_.build(context);
        } else {
            iv_cardPro = (IV_CardPro) convertView;
        }

        iv_cardPro.bind(getItem(position), ISLOGIN);
        return iv_cardPro;
    }

}
