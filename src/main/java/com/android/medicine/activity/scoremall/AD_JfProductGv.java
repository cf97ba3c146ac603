/*
 * Grid adapter for points-mall products. Each cell is built or recycled, bound with the login flag
 * captured at construction, and given a click listener. The listener opens the product detail
 * fragment inside the AC_ContainFGBase host, with the product id in its arguments.
 */
package com.android.medicine.activity.scoremall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.membercenter.BN_BaseMallPro;
import com.android.uiUtils.AC_ContainFGBase;

public class AD_JfProductGv extends AD_MedicineBase<BN_BaseMallPro> {

    private Context context;
    private boolean ISLOGIN;

    public AD_JfProductGv(Context ctx, boolean ISLOGIN) {
        super(ctx);
        this.context = ctx;
        this.ISLOGIN = ISLOGIN;
    }

    @Override
    public BN_BaseMallPro getItem(int position) {
        return ts.get(position);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        IV_JfProGv iv_proGv;
        if (convertView == null) {
            iv_proGv = IV_JfProGv_.build(context);
        } else {
            iv_proGv = (IV_JfProGv) convertView;
        }

        iv_proGv.bind(getItem(position), ISLOGIN);
        // A new listener replaces the previous one on every bind, so a recycled cell never opens
        // the product it showed before.
        iv_proGv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is looked up again at click time, using the position captured when the
                // cell was bound.
                BN_BaseMallPro bn_baseMallPro = getItem(position);

                Bundle bundle = new Bundle();
                bundle.putString("proID", bn_baseMallPro.getMallProId());
                Intent intent = AC_ContainFGBase.createAnotationIntent(context,
                        FG_ScoreMallPro_Deatile.class.getName(), "", bundle);
                context.startActivity(intent);
            }
        });


        return iv_proGv;
    }

}
