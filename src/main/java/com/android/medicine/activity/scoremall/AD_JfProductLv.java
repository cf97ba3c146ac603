/*
 * List-row counterpart of the grid product adapter. Each row is built or recycled, bound with the
 * login flag from construction, and wired to open the product detail fragment with the product id
 * passed as an argument.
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

public class AD_JfProductLv extends AD_MedicineBase<BN_BaseMallPro> {

    private Context context;
    private boolean ISLOGIN;

    public AD_JfProductLv(Context ctx, boolean ISLOGIN) {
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
        IV_JfProLv iv_proLv;
        if (convertView == null) {
            iv_proLv = IV_JfProLv_.build(context);
        } else {
            iv_proLv = (IV_JfProLv) convertView;
        }

        iv_proLv.bind(getItem(position), ISLOGIN);
        // The listener is replaced on each bind so a reused row always points at its current
        // position.
        iv_proLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is fetched when the row is tapped rather than at bind time, so the
                // click reads whatever the adapter holds at that position.
                BN_BaseMallPro bn_baseMallPro = getItem(position);

                Bundle bundle = new Bundle();
                bundle.putString("proID", bn_baseMallPro.getMallProId());
                Intent intent = AC_ContainFGBase.createAnotationIntent(context,
                        FG_ScoreMallPro_Deatile.class.getName(), "", bundle);
                context.startActivity(intent);
            }
        });

        return iv_proLv;
    }

}
