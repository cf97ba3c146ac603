/*
 * Renders one deposit-offer row of the member center. bind picks a rotating background from the
 * row position, shows the deposit amount and a selection tick, and wires the caption so a tap
 * opens a dialog listing that offer's rule lines. The dialog is built fresh on every tap and kept
 * in alertDialog so its close button can dismiss it.
 */
package com.android.medicine.activity.membercenter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.my.wallet.AD_Rules;
import com.android.medicine.bean.my.wallet.BN_GroupDepositRule;
import com.qw.android.R;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 会员的各个充值优惠
 *
 */
@EViewGroup(R.layout.item_mc_czyh)
public class IV_MemberCenter_Cz extends LinearLayout {
    @ViewById
    TextView tv_sm, tv_money;
    @ViewById
    RelativeLayout rl_content;
    @ViewById
    ImageView iv_select;

    /**
     * Context passed at construction; used later to build the rules dialog, its inflater and its
     * list adapter.
     */
    private Context mContext;

    public IV_MemberCenter_Cz(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Holds the dialog most recently opened by showPopRules; the close-button listener dismisses
     * whatever this field points to at click time.
     */
    private AlertDialog alertDialog;

    public void bind(final BN_GroupDepositRule entity, int position) {
        // Backgrounds cycle every five rows: position 7 gives 7 % 5 = 2, so bg_chuzhi_three. A
        // negative position gives a negative remainder, matches no branch and leaves the
        // background as it was.
        int number = position % 5;

        if (number == 0) {
            rl_content.setBackgroundResource(R.drawable.bg_chuzhi_one);
        } else if (number == 1) {
            rl_content.setBackgroundResource(R.drawable.bg_chuzhi_two);

        } else if (number == 2) {
            rl_content.setBackgroundResource(R.drawable.bg_chuzhi_three);

        } else if (number == 3) {
            rl_content.setBackgroundResource(R.drawable.bg_chuzhi_four);

        } else if (number == 4) {
            rl_content.setBackgroundResource(R.drawable.bg_chuzhi_five);
        }

        tv_money.setText(entity.getDeposit() + "");
        if (entity.isSelect()) {
            iv_select.setVisibility(View.VISIBLE);
        } else {
            iv_select.setVisibility(View.GONE);
        }
        tv_sm.setText("充值返现送积分");
        tv_sm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // entity is final, so the listener keeps the rule lines of the offer bound to this
                // row at the time of the last bind.
                showPopRules(entity.getDesc());
            }
        });
    }

    /**
     * 卡的规则dialog
     *
     * @param datas
     */
    private void showPopRules(List<String> datas) {
        alertDialog = new AlertDialog.Builder(mContext, R.style.share_board).create();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.popwindow_cardrule_forone, null);
        ImageView iv_close = (ImageView) layout.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ListView lv = (ListView) layout.findViewById(R.id.lv);
        AD_Rules ad_rules = new AD_Rules(mContext, "#5A6B84");
        lv.setAdapter(ad_rules);
        ad_rules.setDatas(datas);
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.share_board_animation);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

        // The custom layout is installed only after show(), and the width is then widened through
        // the window attributes so the dialog spans the screen width.
        alertDialog.setContentView(layout);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(params);
    }

}
