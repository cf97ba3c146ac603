/*
 * A single rule row for wallet card details: bind writes the text with a leading dot and colors
 * it, and highlights rows that contain a given keyword.
 */
package com.android.medicine.activity.my.wallet;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 钱包卡卷详情、使用规则Item
 */
@EViewGroup(R.layout.item_wallet_cardrule)
public class IV_Rules extends LinearLayout {

    @ViewById(R.id.tv_ruls)
    TextView tv_ruls;

    public IV_Rules(Context context) {
        super(context);
    }

    public void bind(String str, String color, String light){
        tv_ruls.setText("."+str);
        // The highlight wins over the passed color: if light is "X" and str contains "X", color_f1
        // is used and color is ignored. An empty or null light always falls back to color, which
        // must be a string Color.parseColor accepts, such as "#333333", or it throws
        // IllegalArgumentException. str must be non-null whenever light is set.
        if (!TextUtils.isEmpty(light) && str.contains(light)){
            tv_ruls.setTextColor(getResources().getColor(R.color.color_f1));
        }else{
            tv_ruls.setTextColor(Color.parseColor(color));
        }
    }
}
