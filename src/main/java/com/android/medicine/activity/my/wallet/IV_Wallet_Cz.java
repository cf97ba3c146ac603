/*
 * A top-up amount tile: bind shows a BN_GroupDepositRule's deposit value and switches the tile's
 * whole look between selected and unselected from the entity's isSelect flag.
 */
package com.android.medicine.activity.my.wallet;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.bean.my.wallet.BN_GroupDepositRule;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 充值Item
 */
@EViewGroup(R.layout.item_wallet_value)
public class IV_Wallet_Cz extends LinearLayout {

    @ViewById(R.id.tv_value)
    TextView tv_value;

    @ViewById(R.id.iv_flag)
    ImageView iv_flag;

    @ViewById(R.id.rl_bg)
    RelativeLayout rl_bg;

    public IV_Wallet_Cz(Context context) {
        super(context);
    }


    public void bind(BN_GroupDepositRule entity){

        tv_value.setText(entity.getDeposit());
        // Both branches set the text color, the background and the flag's visibility, so a reused
        // tile bound to a new entity never keeps the old state. iv_flag is visible only while the
        // entity is selected.
        if (entity.isSelect()){
            tv_value.setTextColor(getResources().getColor(R.color.color_z));
            rl_bg.setBackgroundResource(R.drawable.bg_color1_5_corner);
            iv_flag.setVisibility(VISIBLE);
        }else{
            tv_value.setTextColor(getResources().getColor(R.color.color_t2));
            rl_bg.setBackgroundResource(R.drawable.bg_solid_white_corner_5dp);
            iv_flag.setVisibility(GONE);
        }

    }
}
