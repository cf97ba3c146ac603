/*
 * Shows one product in a grid cell: bind copies a BN_GroupProduct's image, name, spec, price and
 * market price into views, then picks the member badge from the first tag. The view fields are
 * filled only once IV_ProGvTj_ has inflated item_pro_gv, so bind has to come after that. The
 * ly_hyqy row shows only for tag types 5, 6 and 7. Its wording then depends on whether the product
 * has a card id.
 */
package com.android.medicine.activity.shoppingCard;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.pharmacies.BN_ProductActTag;
import com.android.medicine.bean.platformclassify.BN_GroupProduct;
import com.android.medicine.utils.ImageLoadUtils;
import com.android.medicine.utils.Utils_Math;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_pro_gv)
public class IV_ProGvTj extends LinearLayout {
    @ViewById(R.id.iv_product)
    SimpleDraweeView iv_pro;
    private Context mContext;

    @ViewById(R.id.iv_zy)
    ImageView iv_zy;

    @ViewById(R.id.tv_product_name)
    TextView tv_product_name;
    @ViewById(R.id.tv_pro_price)
    TextView tv_pro_price;    //   价格
    @ViewById(R.id.ly_hyqy)
    LinearLayout ly_hyqy;
    @ViewById(R.id.tv_hyj)
    TextView tv_hyj;
    @ViewById(R.id.tv_hyj_value)
    TextView tv_hyj_value;

    @ViewById(R.id.oldPriceTv)
    TextView oldPriceTv;    // 市场价钱

    @ViewById(R.id.sq_tv)
    TextView sq_tv;
    @ViewById(R.id.spec_tv)
    TextView spec_tv;    // 规格

    public IV_ProGvTj(Context context) {
        super(context);
        this.mContext = context;
    }

    public void bind(BN_GroupProduct entiry) {
        // The iv_zy marker is hidden for every product bound through this method.
        iv_zy.setVisibility(View.GONE);
        ImageLoadUtils.loadImage(iv_pro, entiry.getImgUrl());
        tv_product_name.setText(entiry.getName());  // 名称
        spec_tv.setText(entiry.getSpec());  // 规格
        // Both prices go through Utils_Math.prettyDoubleStr and get the yuan sign prefixed; the
        // market price goes into oldPriceTv next to the sale price.
        tv_pro_price.setText("￥" +Utils_Math.prettyDoubleStr(entiry.getPrice()));
        oldPriceTv.setText("￥" +Utils_Math.prettyDoubleStr(entiry.getMarketPrice()));
        // Only the first tag decides the badge and any later tags are ignored; an empty tag list
        // hides the whole ly_hyqy row.
        if(entiry.getTags().size()>0){
            BN_ProductActTag bn_productActTag = entiry.getTags().get(0);
            // The value view is made visible up front because the card-id branches of types 6 and
            // 7 hide it.
            tv_hyj_value.setVisibility(View.VISIBLE);
            if(bn_productActTag.getType() == 5){

                ly_hyqy.setVisibility(View.VISIBLE);
                // Without a card id the tag is shown as a discount, e.g. tag 8.5 gives 8.5折. With
                // a card id, fixed text replaces the tag.
                if(TextUtils.isEmpty(entiry.getCardId())){
                    tv_hyj.setText("会员最高享");
                    tv_hyj_value.setText(bn_productActTag.getTag()
                            + "折");
                }else{
                    tv_hyj.setText("折扣价");
                    tv_hyj_value.setText("会员日");
                }
            }else if(bn_productActTag.getType() == 6){
                ly_hyqy.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(entiry.getCardId())){
                    tv_hyj.setText("会员最高享");
                    tv_hyj_value.setText(bn_productActTag.getTag()
                            + "折");
                }else{
                    tv_hyj.setText("会员折扣价");
                    // With a card id, types 6 and 7 drop the value text and show only the label on
                    // the icon_bg_hyj background.
                    tv_hyj.setBackgroundResource(R.drawable.icon_bg_hyj);
                    tv_hyj_value.setVisibility(View.GONE);
                }
            }else if(bn_productActTag.getType() == 7){
                ly_hyqy.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(entiry.getCardId())){
                    tv_hyj.setText("会员价");
                    // For type 7 the tag is shown as a price, e.g. tag 19.9 gives ￥19.9.
                    tv_hyj_value.setText("￥" + bn_productActTag.getTag());
                }else{
                    tv_hyj.setText("会员价");
                    tv_hyj.setBackgroundResource(R.drawable.icon_bg_hyj);
                    tv_hyj_value.setVisibility(View.GONE);
                }
            }else{
                // Any other tag type hides the badge row.
                ly_hyqy.setVisibility(View.GONE);
            }

        }else{
            ly_hyqy.setVisibility(View.GONE);

        }
    }


}
