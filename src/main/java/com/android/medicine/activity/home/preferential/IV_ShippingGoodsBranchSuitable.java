/*
 * One row of the applicable-branch list. bind copies a BranchVo's name, address and distance into
 * the row and turns its star value into a rating. It then shows the divider, hides the open-use
 * label and makes the given row view open the pharmacy detail screen for that branch. The context
 * kept from the constructor is the one used to start that screen.
 */
package com.android.medicine.activity.home.preferential;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.medicine.activity.home.nearbypharmacy.FG_PharmacyDetail;
import com.android.medicine.bean.my.shippinggoods.BranchVo;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 三方促销适用分院列表
 */
@EViewGroup(R.layout.item_branchsuitable)
public class IV_ShippingGoodsBranchSuitable extends LinearLayout {


    @ViewById(R.id.rating_score)
    RatingBar rating_score;
    @ViewById(R.id.tv_suitable_group_name)
    TextView tv_suitable_group_name;
    @ViewById(R.id.tv_address)
    TextView tv_address;
    @ViewById(R.id.tv_distance)
    TextView tv_distance;

    @ViewById(R.id.tv_open_use)
    TextView tv_open_use;
    @ViewById(R.id.cutLine)
    View cutLine;

    private NiftyDialogBuilder telDialog;

    private Context context;


    public IV_ShippingGoodsBranchSuitable(Context context) {
        super(context);
        this.context = context;
    }


    public void bind(final BranchVo branch, boolean isLogin, View convertView) {

        String groupName = branch.getBranchName();
        tv_suitable_group_name.setText(groupName);

        int level = branch.getStar();

        // The star value is halved for the rating bar: a level of 7 gives 3.5 and 10 gives 5.0,
        // and dividing by 2.0 keeps the half star.
        float star = (float) (level / 2.0);
        rating_score.setRating(star);

        String address = branch.getAddress();

        tv_address.setText(address);

        String distance = branch.getDistance();
        tv_distance.setText(distance);

        cutLine.setVisibility(View.VISIBLE);
        tv_open_use.setVisibility(View.GONE);

        // The listener is set on the convertView the caller passes in. Each bind replaces the
        // previous listener, so a recycled row always opens the branch it currently shows.
        convertView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bd = new Bundle();
                // The detail screen receives the branch id under the key group_id.
                bd.putString("group_id", branch.getBranchId());

                // Builds an intent for the container activity that names FG_PharmacyDetail, with a
                // title and the bundle, and starts it from the stored context.
                Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_PharmacyDetail.class.getName(), "\u836f\u623f\u8be6\u60c5", bd);
                context.startActivity(intent);
            }
        });


    }


}
