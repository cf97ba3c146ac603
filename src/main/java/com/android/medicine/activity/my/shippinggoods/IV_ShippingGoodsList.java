/*
 * Renders one discount-goods entry as a list row. bind fills the image, name, spec, label and a
 * begin-end time range, then picks a status badge and text colours from the entry's status code.
 * Status 1 shows a badge only when the entry expires soon. Status 2 picks one of two badges and
 * colour sets depending on whether the entry has been commented. Status 3 greys every text and
 * shows an expired badge. The view fields are assigned by the IV_ShippingGoodsList_ subclass, so
 * bind must run only after inflation.
 */
package com.android.medicine.activity.my.shippinggoods;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.my.shippinggoods.BN_ShippingGoodsBodyList;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 描述：优惠商品列表child
 *
 */
@EViewGroup(R.layout.item_shippingfoodslist)
public  class IV_ShippingGoodsList extends LinearLayout{
    private Context context;
    @ViewById(R.id.iv_icon) SketchImageView iv_icon;
    @ViewById(R.id.tv_name) TextView tv_name;
    @ViewById(R.id.tv_standard) TextView tv_standard;
    @ViewById(R.id.tv_discount) TextView tv_discount;
    @ViewById(R.id.tv_time) TextView tv_time;
    @ViewById(R.id.iv_statuicon) ImageView iv_statuicon;

    public IV_ShippingGoodsList(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_ShippingGoodsBodyList data){
       ImageLoader.getInstance().displayImage(data.getImgUrl(),iv_icon, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
       tv_name.setText(data.getProName());
       tv_standard.setText(data.getSpec());
       tv_discount.setText(data.getLabel());
      // Begin and end are joined with a hyphen exactly as returned, with no formatting.
      tv_time.setText(data.getBeginTime()+"-"+data.getEndTime());
        // Status 1 only shows or hides the badge and does not change text colours.
        if(data.getStatus()==1){//未使用
            if(data.isExpiredSoon()){//即将过期

                iv_statuicon.setVisibility(View.VISIBLE);
                iv_statuicon.setBackgroundResource(R.drawable.img_bg_fastexpired);
            }else{

                iv_statuicon.setVisibility(View.GONE);
              }
        }
        else if(data.getStatus()==2){//已使用
            // Commented entries use colour 10 for all four texts, the same as expired entries.
            // Uncommented entries get four separate colours.
            if(data.isComment()){//已评论
                iv_statuicon.setVisibility(View.VISIBLE);
                iv_statuicon.setBackgroundResource(R.drawable.img_bg_rated);
                tv_name.setTextColor(getResources().getColor(R.color.color_10));
                tv_standard.setTextColor(getResources().getColor(R.color.color_10));
                tv_discount.setTextColor(getResources().getColor(R.color.color_10));
                tv_time.setTextColor(getResources().getColor(R.color.color_10));
            }else{//待评论
                iv_statuicon.setVisibility(View.VISIBLE);
                iv_statuicon.setBackgroundResource(R.drawable.img_bg_waitevaluate);
                tv_name.setTextColor(getResources().getColor(R.color.color_06));
                tv_standard.setTextColor(getResources().getColor(R.color.color_09));
                tv_discount.setTextColor(getResources().getColor(R.color.color_02));
                tv_time.setTextColor(getResources().getColor(R.color.color_08));
            }

        }
        else if(data.getStatus()==3){//已过期

            iv_statuicon.setVisibility(View.VISIBLE);
            iv_statuicon.setBackgroundResource(R.drawable.img_bg_expired);
            tv_name.setTextColor(getResources().getColor(R.color.color_10));
            tv_standard.setTextColor(getResources().getColor(R.color.color_10));
            tv_discount.setTextColor(getResources().getColor(R.color.color_10));
            tv_time.setTextColor(getResources().getColor(R.color.color_10));
        }


    }

}
