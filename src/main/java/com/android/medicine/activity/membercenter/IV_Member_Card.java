/*
 * Fills one member-card tile from a BN_MemberCard: it tints the card background with the card's
 * color, shows the card's name and level, and shows or hides four benefit rows according to the
 * card's flags.
 */
package com.android.medicine.activity.membercenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.bean.membercenter.BN_MemberCard;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_member_card)
public class IV_Member_Card extends LinearLayout {
    @ViewById
    TextView tv_card_name, iv_card_leval;
    @ViewById
    RelativeLayout ly_card_bg;
    @ViewById
    LinearLayout ly_hyjf, ly_by, ly_hyzk, ly_yhq;

    public IV_Member_Card(Context context) {
        super(context);
    }

    public void bind(BN_MemberCard entity) {
        // mutate() gives this view its own drawable state, so recoloring one card does not recolor
        // others drawn from the same background resource; the cast requires that background to be
        // a GradientDrawable. Color.parseColor throws IllegalArgumentException for a color string
        // it cannot parse.
        GradientDrawable gradientDrawable = (GradientDrawable) ly_card_bg.getBackground().mutate();
        gradientDrawable.setColor(Color.parseColor(entity.getCardColor()));
        tv_card_name.setText(entity.getCardName());
        iv_card_leval.setText(entity.getCardLevel() + "");
        if (entity.isScoreFlag()) {
            ly_hyjf.setVisibility(View.VISIBLE);
        } else {
            ly_hyjf.setVisibility(View.GONE);
        }
        if (entity.isPreferentialFlag()) {
            ly_yhq.setVisibility(View.VISIBLE);
        } else {
            ly_yhq.setVisibility(View.GONE);
        }
        if (entity.isShippingFree()) {
            ly_by.setVisibility(View.VISIBLE);
        } else {
            ly_by.setVisibility(View.GONE);
        }
        if (entity.isDiscountFlag()) {
            ly_hyzk.setVisibility(View.VISIBLE);
        } else {
            ly_hyzk.setVisibility(View.GONE);
        }
    }
}
