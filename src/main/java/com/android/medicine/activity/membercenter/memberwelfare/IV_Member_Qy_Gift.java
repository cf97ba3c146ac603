/*
 * Row view for one benefit gift. bind picks the background and text colors from the birthday flag
 * and fills in the item's description.
 */
package com.android.medicine.activity.membercenter.memberwelfare;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.bean.membercenter.BN_GMBenefitItem;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_hyqy_gift)
public class IV_Member_Qy_Gift extends LinearLayout {
    @ViewById(R.id.rl_bg)
    RelativeLayout rl_bg;
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.tv_decs)
    TextView tv_decs;


    public IV_Member_Qy_Gift(Context context) {
        super(context);
    }


    /**
     * When hasBirthDay is true it uses the cs background with colors f4 and f1; otherwise it uses
     * the hs background with t4 for both texts. tv_title only has its color set here, never its
     * text.
     */
    public void bind(BN_GMBenefitItem entity, boolean hasBirthDay) {

        if (hasBirthDay) {
            rl_bg.setBackgroundResource(R.drawable.hyfl_quan_bg_cs);
            tv_title.setTextColor(getResources().getColor(R.color.color_f4));
            tv_decs.setTextColor(getResources().getColor(R.color.color_f1));
        } else {
            rl_bg.setBackgroundResource(R.drawable.hyfl_quan_bg_hs);
            tv_title.setTextColor(getResources().getColor(R.color.color_t4));
            tv_decs.setTextColor(getResources().getColor(R.color.color_t4));
        }
        tv_decs.setText(entity.getItemDesc());
    }


}
