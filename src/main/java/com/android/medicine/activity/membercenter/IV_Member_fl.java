/*
 * Shows the background image for one welfare activity row, chosen from the activity's type.
 */
package com.android.medicine.activity.membercenter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.medicine.bean.membercenter.BN_GroupLottAct;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 优惠买商品-优惠福利
 *
 */
@EViewGroup(R.layout.item_mc_fl)
public class IV_Member_fl extends LinearLayout {

    @ViewById
    ImageView iv_bg;

    public IV_Member_fl(Context context) {
        super(context);
    }

    public void bind(BN_GroupLottAct entity) {
        // Types 1, 3, 4 and 5 each set their own drawable. Type 2 and any other value leave
        // iv_bg's current background untouched, so a view that is bound again keeps the image from
        // its earlier bind.
        if(entity.getType() == 1){
            iv_bg.setBackgroundResource(R.drawable.bg_dzp);
        }else if(entity.getType() == 2){
            // 类型2不设置背景
        }else if(entity.getType() == 3){
            iv_bg.setBackgroundResource(R.drawable.bg_yyy);
        }else if(entity.getType() ==4){
            iv_bg.setBackgroundResource(R.drawable.bg_ggl);
        }else if(entity.getType() ==5){
            iv_bg.setBackgroundResource(R.drawable.bg_jgg);
        }
    }

}
