/*
 * List-row version of the points mall product item, inflated from item_dh_pro_lv. It shows a
 * product's small image, title and points price, and turns the exchButton code plus the login flag
 * into the button's look and its tap action. Binding, button labels and tap handling match
 * IV_JfProGv, so any behaviour change must be made in both to keep the grid and the list
 * consistent.
 */
package com.android.medicine.activity.scoremall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.membercenter.FG_MemberCenter;
import com.android.medicine.activity.my.login.FG_Login;
import com.android.medicine.bean.membercenter.BN_BaseMallPro;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.ImageLoadUtils;
import com.android.uiUtils.AC_ContainFGBase;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_dh_pro_lv)
public class IV_JfProLv extends LinearLayout {
    private Context mContext;
    @ViewById
    LinearLayout ly_pro;
    @ViewById
    SimpleDraweeView iv_product;
    @ViewById
    TextView tv_pro_name;
    @ViewById
    Button bt_ljdh;
    @ViewById
    TextView tv_score;

    public IV_JfProLv(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * bind can be called again on a reused row. Each call replaces the click listener, so a tap
     * acts on the most recently bound product and login flag.
     */
    public void bind(final BN_BaseMallPro bn_baseMallPro, final boolean ISLOGIN) {
        ImageLoadUtils.loadImage(iv_product, bn_baseMallPro.getSmallImgUrl());
        tv_pro_name.setText(bn_baseMallPro.getTitle());
        tv_score.setText(bn_baseMallPro.getScore() + "");
        setBtStaus(bt_ljdh, bn_baseMallPro.getExchButton(), ISLOGIN);

        bt_ljdh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged out, any tap goes to login. When logged in, code 1 opens
                // FG_ScoreMallPro_Deatile with the product id as proID, code 4 opens
                // FG_MemberCenter with isNewPage set, and code 5 opens the points rule H5 page
                // titled with rule_desc. Codes 0, 2 and 3 fall through with no action.
                if (ISLOGIN) {
                    if (bn_baseMallPro.getExchButton() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("proID", bn_baseMallPro.getMallProId());
                        Intent intent = AC_ContainFGBase.createAnotationIntent(mContext, FG_ScoreMallPro_Deatile.class.getName(), "", bundle);
                        mContext.startActivity(intent);
                    } else if (bn_baseMallPro.getExchButton() == 4) {//立即升级
                        Bundle bundle_notice = new Bundle();
                        bundle_notice.putBoolean("isNewPage", true);
                        Intent intent_notice = AC_ContainFGBase.createAnotationIntent(mContext, FG_MemberCenter.class.getName(), "", bundle_notice);
                        mContext.startActivity(intent_notice);
                    } else if (bn_baseMallPro.getExchButton() == 5) {//获取积分
                        // The address is built from FinalData.BASE_URL_NEW_H5 plus a fixed route,
                        // so that base constant decides which host serves the rule page.
                        String url = FinalData.BASE_URL_NEW_H5 + "QWWAP_LOCALS/index.html#/ucenter/pointRule";
                        H5_PageForward.h5ForwardToStaticPage(mContext, url, mContext.getString(R.string.rule_desc), true, "");

                    }
                } else {
                    FG_Login.skipToLogin(mContext);
                }
            }
        });

    }


    /**
     * Only the logged-in branch reads staus. For example, staus 2 when logged in gives the
     * already-exchanged label on btn_ygq, while the same product when logged out shows
     * exchange-now on btn_ljdh. Values outside 0 to 5 leave the button as it was.
     */
    private void setBtStaus(Button bt, int staus, boolean ISLOGIN) {
       /* 0:即将开始;
        1:立即兑换;
        2:已兑换;
        3:已兑完;
        4:升级解锁;
        5:获取积分。*/
        if (ISLOGIN) {
            if (staus == 0) { //0:即将开始;
                bt.setText("即将开始");
                bt.setBackgroundResource(R.drawable.btn_ygq);
            } else if (staus == 1) { //1:立即兑换;
                bt.setText("立即兑换");
                bt.setBackgroundResource(R.drawable.btn_ljdh);
            } else if (staus == 2) { // 2:已兑换;
                bt.setText("已兑换");
                bt.setBackgroundResource(R.drawable.btn_ygq);
            } else if (staus == 3) { //3:已兑完;
                bt.setText("已兑完");
                bt.setBackgroundResource(R.drawable.btn_ygq);
            } else if (staus == 4) { //4:升级解锁;
                bt.setText("升级解锁");
                bt.setBackgroundResource(R.drawable.btn_ygq);
            } else if (staus == 5) { //5:获取积分
                bt.setText("获取积分");
                bt.setBackgroundResource(R.drawable.btn_ygq);
            }

        } else {
            bt.setText("立即兑换");
            bt.setBackgroundResource(R.drawable.btn_ljdh);
        }


    }
}
