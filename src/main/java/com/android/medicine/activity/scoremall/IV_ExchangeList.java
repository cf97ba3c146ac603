/*
 * Fills one row of the points exchange record list from a BN_MallOrder: image, title, points
 * spent, a status label chosen by exchange type and status, and the exchange time. A use-now
 * button appears only when the order carries a group product id, and it opens that product's
 * detail page inside AC_ContainFGBase. IV_ExchangeList_ fills the view fields after inflation, so
 * bind should be called on an instance made through IV_ExchangeList_.build.
 */
package com.android.medicine.activity.scoremall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.bean.scoremall.BN_MallOrder;
import com.android.medicine.utils.ImageLoadUtils;
import com.android.uiUtils.AC_ContainFGBase;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 积分兑换记录
 */
@EViewGroup(R.layout.item_exchange_list)
public class IV_ExchangeList extends LinearLayout{

    private Context mContext;

    @ViewById
    TextView tv_status;
    @ViewById
    TextView tv_pro_name;       //商品名称
    @ViewById
    TextView bt_ljsy;             //立即使用,如果groupProId有值，就show，否则hide
    @ViewById
    TextView tv_exchange_time;  //兑换时间
    @ViewById
    TextView tv_use_score;      //使用的积分
    @ViewById
    SimpleDraweeView iv_pro;

    public IV_ExchangeList(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(final BN_MallOrder productBarCode){

        ImageLoadUtils.loadImage(iv_pro, productBarCode.getImgUrl());

        tv_pro_name.setText(productBarCode.getTitle());
        // Appending an empty string turns the score into a String for setText.
        tv_use_score.setText(productBarCode.getScore() + "");

        // The exchange type picks a pair of labels (1, 2 or 3), and status 1 or 2 picks the label
        // within that pair. For example, type 3 with status 2 shows the shipped label. A status
        // other than 1 or 2 sets no text at all, while an unknown type clears the label.
        switch (productBarCode.getExchangeType()) {
            case 1:
                if(productBarCode.getStatus() == 1){
                    tv_status.setText("未充值");
                }else if (productBarCode.getStatus() == 2){
                    tv_status.setText("已充值");
                }
                break;
            case 2:
                if(productBarCode.getStatus() == 1){
                    tv_status.setText("未领取");
                }else if (productBarCode.getStatus() == 2){
                    tv_status.setText("已领取");
                }
                break;
            case 3:
                if(productBarCode.getStatus() == 1){
                    tv_status.setText("未发货");
                }else if (productBarCode.getStatus() == 2){
                    tv_status.setText("已发货");
                }
                break;
            default:
                tv_status.setText("");
                break;
        }

        tv_exchange_time.setText("兑换时间:" + productBarCode.getDrawDate());

        // TextUtils.isEmpty treats both null and an empty id as missing, and either one hides the
        // button.
        if(TextUtils.isEmpty(productBarCode.getGroupProId())){
            bt_ljsy.setVisibility(View.GONE);
        } else{
            bt_ljsy.setVisibility(View.VISIBLE);
        }

        // When clicked, the listener reads groupProId from the bound order and passes it, with a
        // fixed source tag, to FG_Production_Detail.
        bt_ljsy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("groupProId", productBarCode.getGroupProId());
                mBundle.putString("source", "商品列表");
                Intent intent = AC_ContainFGBase.createAnotationIntent(mContext, FG_Production_Detail.class.getName(), "", mBundle);
                mContext.startActivity(intent);
            }
        });

    }


}
