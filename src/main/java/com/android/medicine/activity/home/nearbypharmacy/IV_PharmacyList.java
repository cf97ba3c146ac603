/*
 * Fills one row of a pharmacy list and sets what happens when the row is tapped. bind loads the
 * shop image and prefers the short name over the full name. It adds a star badge for starred
 * shops, scales the shop score onto the rating bar, and formats the distance and the promotion
 * tag. The int flag isNearbyPharmacy, expected to be 0 or 1, is checked throughout. It decides how
 * an unknown distance is shown, whether the address appears, which id is sent as group_id, and
 * which detail screen a type 1 pharmacy opens.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.pharmacies.FG_PharmacyContent;
import com.android.medicine.activity.pharmacies.FG_PharmacyDetail_Noopen;
import com.android.medicine.activity.pharmacies.FG_PharmacyDetail_Society;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.nearbypharmacy.BN_Pharmacy;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Screen;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.text.DecimalFormat;
import java.util.HashMap;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DrawableRes;

@EViewGroup(R.layout.smart_pharmcy_list_item_cell)
public class IV_PharmacyList extends LinearLayout {

    @ViewById(R.id.pharmcy_name_text)
    TextView pharmacyName;

    // 地址text view
    @ViewById(R.id.pharmcy_address_text)
    TextView pharmacyAddress;

    //距离 text view
    @ViewById(R.id.pharmcy_distance_text_view)
    TextView pharmacyDistance;

    @ViewById(R.id.app_ratingbar)
    RatingBar appRatingbar;

    @DrawableRes(R.drawable.v)
    Drawable authDrawable;

    @ViewById(R.id.pharmacy_icon)
    SketchImageView pharmacyIcon;

    @ViewById(R.id.location_img)
    ImageView location_img;
    
    @ViewById(R.id.promotionTagTv)
    TextView promotionTagTv;

    Context mContext;

    public IV_PharmacyList(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * convertView is the view that receives the click listener, so each bind replaces the listener
     * left by the row's previous item.
     */
    public void bind(final BN_Pharmacy pharmacy, final View convertView, boolean ISLOGIN,final int isNearbyPharmacy) {
        ImageLoader.getInstance().displayImage(pharmacy.getImageUrl(), pharmacyIcon, ImageLoaderUtil.getInstance(getContext()).createNoRoundedOptions(R.drawable.pharmacy_default), SketchImageView.ImageShape.RECT);
        if (!TextUtils.isEmpty(pharmacy.getShortName())) {
            pharmacyName.setText(pharmacy.getShortName());
        } else {
            pharmacyName.setText(pharmacy.getName());
        }
        // The null check comes first, so a missing flag clears the badge; the else branch matters
        // because a recycled row may still carry the badge from an earlier item.
        if (pharmacy.getIsStar() != null && pharmacy.getIsStar().equals("Y")) {
            Drawable nav_up = getResources().getDrawable(R.drawable.starpharmacy);
            // The badge side is 18 times the value from getDensityDpi; setBounds is required
            // because setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws nothing
            // without bounds.
            int d = (int) (Utils_Screen.getDensityDpi(mContext) * 18);
            nav_up.setBounds(0, 0, d, d);
            pharmacyName.setCompoundDrawables(null, null, nav_up, null);
        } else {
            pharmacyName.setCompoundDrawables(null, null, null, null);
        }

        // The shop score is halved for the rating bar, so a score of 9 shows as 4.5 stars.
        appRatingbar.setRating(pharmacy.getMshopStar() / 2f);
        // The pattern keeps one decimal, so 3.456 becomes "3.5KM" and 0 becomes "0.0KM".
        DecimalFormat df = new DecimalFormat("0.0");
        String distance = df.format(pharmacy.getDistanceVal()) + "KM";
        // Both views are made visible again first, because mode 1 may have hidden them for a
        // previous item on this recycled row.
        pharmacyDistance.setVisibility(VISIBLE);
        location_img.setVisibility(VISIBLE);
        // A negative distance is treated as unknown: mode 0 shows 未知 (unknown), while mode 1 hides
        // both the distance text and its pin icon.
        if (pharmacy.getDistanceVal() < 0.0) {
            if (isNearbyPharmacy == 0) {
                pharmacyDistance.setText("未知");
            } else if (isNearbyPharmacy == 1) {
                pharmacyDistance.setVisibility(GONE);
                location_img.setVisibility(GONE);
            }
        } else if (pharmacy.getDistanceVal() <= 20 && pharmacy.getDistanceVal() >= 0.0) {
            pharmacyDistance.setText(distance);
        } else {
            pharmacyDistance.setText("超出20KM");
        }
        // The address is shown only in mode 1, and a null or empty address falls back to 暂无地址 (no
        // address yet).
        if (isNearbyPharmacy == 0) {
            pharmacyAddress.setVisibility(GONE);
        } else if (isNearbyPharmacy == 1) {
            pharmacyAddress.setVisibility(VISIBLE);
            pharmacyAddress.setText((pharmacy.getAddr() != null && !pharmacy.getAddr().equals("")) ? pharmacy.getAddr() : "暂无地址");
        }
        
        //有标的 店铺 —— 设置优惠标签
        if(pharmacy.getPromotionType() == 1){
        	// Type 1 appends 元代金券 to the description, so "5" shows as "5元代金券 " (a 5 yuan voucher);
        	// type 3 shows a fixed gift label, and every other type shows the description as it
        	// is.
        	promotionTagTv.setText(pharmacy.getPromotionDesc()+"元代金券 ");
        }else if(pharmacy.getPromotionType() == 3){
        	promotionTagTv.setText("赠礼品");
        }else{
        	promotionTagTv.setText(pharmacy.getPromotionDesc());
        }
        

        convertView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	// The tapped pharmacy's name is recorded as an analytics attribute before any
            	// navigation.
            	HashMap<String, Object> map = new HashMap<String, Object>();
    	    	map.put("咨询药房名称", pharmacy.getName());
    	    	Utils_Data.clickDataByAttributes(mContext,ZhuGeIOStatistics.e_yf_click, map);
                Bundle bundle = new Bundle();
                // Mode 0 sends the branch id and mode 1 the pharmacy id as group_id; with any
                // other mode, group_id is left out of the bundle.
                if (isNearbyPharmacy == 0) {
                    bundle.putString("group_id", pharmacy.getBranchId());
                } else if (isNearbyPharmacy == 1) {
                    bundle.putString("group_id", pharmacy.getId());
                }

                bundle.putString("title", pharmacy.getName());
                bundle.putInt("type", pharmacy.getType());//判断类型 理想、社区 、三方

                Intent intent = null;
                // For type 1 in mode 1, the full detail page opens only when the city open status
                // is 2, and the not-open page when it is 3; any other status leaves intent null.
                if (pharmacy.getType() == 1) {  //跳转详情
                    if(isNearbyPharmacy == 1){  
                    	if(pharmacy.getCityOpenStatus() == 2){
                    		intent = AC_ContainFGBase.createAnotationIntent(mContext, FG_PharmacyDetail.class.getName(), "药房详情", bundle);
                    	}else if(pharmacy.getCityOpenStatus() == 3){
                    		intent = AC_ContainFGBase.createAnotationIntent(mContext, FG_PharmacyDetail_Noopen.class.getName(),"", bundle);
                    	}
                    }else if(isNearbyPharmacy == 0){
                    	intent = AC_ContainFGBase.createAnotationIntent(mContext, FG_PharmacyDetail.class.getName(), "药房详情", bundle);
                    }
                } else if (pharmacy.getType() == 2) {
                    // Type 2 opens the society detail page; type 3 uses createIntent rather than
                    // createAnotationIntent to open the content page.
                    intent = AC_ContainFGBase.createAnotationIntent(mContext, FG_PharmacyDetail_Society.class.getName(), "药房详情", bundle);
                }else if(pharmacy.getType() == 3){
                	intent = AC_ContainFGBase.createIntent(mContext, FG_PharmacyContent.class.getName(),"", bundle);//三方药房
				}
                // Any type, mode or status combination that matched no branch leaves intent null,
                // so the tap only logs the analytics event.
                if (intent != null) {
                    mContext.startActivity(intent);
                }
            }
        });

    }
  
   
}
