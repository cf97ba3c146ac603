/*
 * Row view for the branches selling a product. bind fills the name, star badge, delivery tag,
 * halved rating, ￥ price, distance and first activity tag from a
 * BN_MmallProductByCodeBodyMicroMallProductBranch, then makes convertView open that branch's
 * product detail. Each if in bind sets its view in both branches because a row may be reused for
 * another branch. The @ViewById fields exist only after IV_IndexSearch_ inflates the layout, so
 * bind expects an instance from its build method.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.nearbypharmacy.BN_MmallProductByCodeBodyMicroMallProductBranch;
import com.android.medicine.bean.pharmacies.BN_ProductActTag;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Screen;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.utilsView.Utils_Shape;
import com.qw.android.R;

import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DrawableRes;

/**
 * 商家列表 Item
 */

@EViewGroup(R.layout.item_pharmcy_list)
public class IV_IndexSearch extends LinearLayout {

    @ViewById(R.id.location_img)
    ImageView location_img;
    @DrawableRes(R.drawable.v)
    Drawable authDrawable;

    @ViewById(R.id.pharmcy_name_text)
    TextView pharmacyName;

    @ViewById(R.id.pharmcy_distance_text_view)
    TextView pharmacyDistance;

    @ViewById(R.id.sendGoodsMethodTv)
    TextView sendGoodsMethodTv;
    @ViewById(R.id.act_tag_tv)
    TextView act_tag_tv;

    @ViewById(R.id.app_ratingbar)
    RatingBar appRatingbar;

    private Context mContext;

    private boolean isOpen = false;

    private BaseAdapter adapter;
    Drawable           actBg;

    public IV_IndexSearch(Context context, BaseAdapter adapter) {
        super(context);
        this.mContext = context;
        this.adapter = adapter;
        // Built once per row with the same colours and trailing arguments as the type 1 tag
        // background further down.
        actBg = Utils_Shape.getGradientDrawable(mContext, Utils_Shape.ShapeType.RECTANGLE, getResources()
                .getColor(R.color.color_03), getResources().getColor(R.color.color_03), 0, 3);
    }

    /**
     * pharmacy and convertView are dereferenced without checks, so neither may be null.
     */
    public void bind(final BN_MmallProductByCodeBodyMicroMallProductBranch pharmacy, View convertView, int type) {
        pharmacyName.setText(pharmacy.getBranchName());
        if (pharmacy.isStar()) {
            Drawable nav_up = this.getResources().getDrawable(R.drawable.starpharmacy);
            // The cast applies to the product, after multiplying; a density of 3.0 gives a
            // 54 by 54 star drawable.
            int d = (int) (Utils_Screen.getDensityDpi(mContext) * 18);
            nav_up.setBounds(0, 0, d, d);
            pharmacyName.setCompoundDrawables(null, null, nav_up, null);
        } else {
            // Clearing matters for reused rows, because a row last bound to a star branch would
            // otherwise keep the badge.
            pharmacyName.setCompoundDrawables(null, null, null, null);
        }

        sendGoodsMethodTv.setText(pharmacy.getPostTag());// 配送方式
        // Zero is passed straight through; any other stars value is halved, so a value of 8 shows
        // 4 in the rating bar.
        appRatingbar
                .setRating(pharmacy.getStars() == 0 ? 0 : (float) (pharmacy.getStars() / 2));
        pharmacyDistance.setVisibility(View.VISIBLE);
        // The price is shown on every bind with a ￥ prefix, so a price of 12.5 prints as ￥12.5.
        tv_text_price.setVisibility(View.VISIBLE);
        tv_text_price.setText("￥" + pharmacy.getPrice());
        pharmacyDistance.setText(pharmacy.getDistance());// 距离
        List<BN_ProductActTag> tags = pharmacy.getTags();
        // A null list and an empty list both fall to the else branch, which hides the tag view.
        if (tags != null && tags.size() > 0) {
            // 只显示第一个活动标签
            Iterator<BN_ProductActTag> iterator = tags.iterator();
            // next() is called once, so tags after the first are never shown.
            if (iterator.hasNext()) {
                BN_ProductActTag tag = iterator.next();
                act_tag_tv.setVisibility(View.VISIBLE);
                act_tag_tv.setText(tag.getTag());
                // Type 1 gets color_04 text on a drawable made from color_03 twice. Any other type
                // gets color_03 text on a drawable made from color_04 and color_03, with 1 instead
                // of 0 as the fifth argument.
                if (tag.getType() == 1) {
                    act_tag_tv.setTextColor(getResources().getColor(R.color.color_04));
                    act_tag_tv.setBackgroundDrawable(Utils_Shape
                            .getGradientDrawable(getContext(), Utils_Shape.ShapeType.RECTANGLE, getResources()
                                            .getColor(R.color.color_03),
                                    getResources().getColor(R.color.color_03), 0, 3));
                } else {
                    act_tag_tv.setTextColor(getResources().getColor(R.color.color_03));
                    act_tag_tv.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getContext(),
                            Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(
                                    R.color.color_04), getResources().getColor(R.color.color_03), 1,
                            3));
                }
            }
        } else {
            act_tag_tv.setVisibility(View.GONE);
        }
        // setOnClickListener replaces the listener from an earlier bind, so a reused row opens the
        // branch it was last bound to. The listener captures pharmacy, which is why that parameter
        // is final.
        convertView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistics click is recorded before the detail screen starts.
                Utils_Data.clickData(mContext, ZhuGeIOStatistics.x_spbjym_xzksyf, true);
                Bundle b = new Bundle();
                // The detail screen receives the branch product id and a fixed source label for
                // the home search.
                b.putString("proId", pharmacy.getBranchProId());
                b.putString("source", "首页搜索");
                Intent intent = AC_ContainFGBase.createAnotationIntent(mContext,
                        FG_Production_Detail.class.getName(), "", b);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 绑定数据
     *
     * @param pharmacy 商家
     */
    public void bind(final BN_MmallProductByCodeBodyMicroMallProductBranch pharmacy, View convertView) {
        // Delegates with type 2.
        bind(pharmacy, convertView, 2);
    }

    @ViewById(R.id.tv_text_price)
    TextView tv_text_price;

}
