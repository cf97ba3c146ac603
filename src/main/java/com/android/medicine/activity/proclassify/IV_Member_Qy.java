/*
 * Binds one BN_HigherGMCard into a row. It tints the level badge with the card's color, fills the
 * name and two description texts, and shows either the received mark or the claim button. The
 * button opens the member-card detail screen for the card's id, using the context given to the
 * constructor.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.membercenter.FG_MemberCardDeatile;
import com.android.medicine.bean.pharmacies.BN_HigherGMCard;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_member_qy)
public class IV_Member_Qy extends LinearLayout {

    @ViewById(R.id.tv_card_leavel)
    TextView tv_card_leavel;
    @ViewById(R.id.tv_card_name)
    TextView tv_card_name;
    @ViewById(R.id.tv_desc1)
    TextView tv_desc1;
    @ViewById(R.id.tv_desc2)
    TextView tv_desc2;
    @ViewById(R.id.bt_qsj)
    Button bt_qsj;
    @ViewById(R.id.iv_ylq)
    ImageView iv_ylq;
    private Context context;

    public IV_Member_Qy(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(final BN_HigherGMCard item) {
        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // views that share the background. The background must be a GradientDrawable, and
        // parseColor throws IllegalArgumentException on a malformed color string.
        GradientDrawable gradientDrawable = (GradientDrawable) tv_card_leavel.getBackground().mutate();
        gradientDrawable.setColor(Color.parseColor(item.getCardColor()));
        tv_card_name.setText(item.getCardName());
        tv_desc1.setText(item.getCardRight());
        tv_desc2.setText(item.getCardGet());
        // When the card is received the button becomes INVISIBLE and keeps its space; when it is
        // not, the mark is GONE.
        if (item.isReceived()) {
            iv_ylq.setVisibility(View.VISIBLE);
            bt_qsj.setVisibility(View.INVISIBLE);
        } else {
            iv_ylq.setVisibility(View.GONE);
            bt_qsj.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on each bind and captures the current item, so a reused row
        // opens the card it is currently showing.
        bt_qsj.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("cardId", item.getCardId());
                Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_MemberCardDeatile.class.getName(), "会员卡", bundle);
                context.startActivity(intent);
            }
        });
    }
}
