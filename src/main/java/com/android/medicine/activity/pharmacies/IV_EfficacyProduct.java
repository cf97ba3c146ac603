/*
 * A product row for efficacy product lists. bind fills in the image, title and price. Its "from"
 * argument picks one of two modes: "pro_detatile" shows the add-to-cart button and makes the row
 * open the product detail page, while any other value shows the line price instead. The
 * member-price area is then set from the first tag's type and whether a card id is present. The
 * cart button posts an ET_PharmacyProductDetail event carrying a BN_PharmacyProduct built from the
 * entity's fields.
 */
package com.android.medicine.activity.pharmacies;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.bean.eventtypes.ET_PharmacyProductDetail;
import com.android.medicine.bean.pharmacies.BN_EfficacyProduct;
import com.android.medicine.bean.pharmacies.BN_PharmacyProduct;
import com.android.medicine.bean.pharmacies.BN_ProductActTag;
import com.android.medicine.utils.ImageLoadUtils;
import com.android.medicine.utils.Utils_Math;
import com.android.medicine.widget.StripTextView;
import com.android.uiUtils.AC_ContainFGBase;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_tx_pro)
public class IV_EfficacyProduct extends LinearLayout {

    @ViewById(R.id.ly_hyqy)
    LinearLayout ly_hyqy;
    @ViewById(R.id.tv_hyj)
    TextView tv_hyj;
    @ViewById(R.id.tv_hyj_value)
    TextView tv_hyj_value;
    @ViewById(R.id.pro_ly)
    LinearLayout pro_ly;
    @ViewById(R.id.iv_product)
    SimpleDraweeView iv_product;
    @ViewById(R.id.tv_product_title)
    TextView tv_product_title;
    @ViewById(R.id.tv_product_price)
    TextView tv_product_price;
    @ViewById(R.id.oldPriceTv)
    StripTextView oldPriceTv;//原价
    @ViewById(R.id.iv_addToShop)
    ImageView iv_addToShop;

    private Context mContext;
    /**
     * The label's layout background is captured on the first bind only. Card holders with a type 6
     * or 7 tag replace this background, so a rebound row restores it before choosing the new
     * state.
     */
    private Drawable hyjDefaultBg;
    private boolean hyjBgSaved;

    public IV_EfficacyProduct(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(final BN_EfficacyProduct entity,String from){

        ImageLoadUtils.loadImage(iv_product, entity.getImgUrl());

        tv_product_title.setText(entity.getName());
        // The price is shown with a ￥ prefix, formatted by Utils_Math.prettyDoubleStr.
        tv_product_price.setText("￥"+ Utils_Math.prettyDoubleStr(entity.getPrice()));
        if("pro_detatile".equals(from)){
            oldPriceTv.setVisibility(GONE);
            iv_addToShop.setVisibility(VISIBLE);
            pro_ly.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putString("proId", entity.getId());
                    // The detail page gets the product id and a fixed source label.
                    b.putString("source", "商品详情");
                    Intent intent = AC_ContainFGBase.createAnotationIntent(mContext,FG_Production_Detail.class.getName(),"", b);
                    mContext.startActivity(intent);
                }
            });
        }else{
            oldPriceTv.setVisibility(VISIBLE);
            iv_addToShop.setVisibility(GONE);
            //原价
            if(!TextUtils.isEmpty(entity.getLinePrice())){
                oldPriceTv.setText("￥"+entity.getLinePrice());
            }else{
                // The text is cleared so a reused row does not keep the previous product's line
                // price.
                oldPriceTv.setText("");
            }
        }


        if(!hyjBgSaved){
            hyjDefaultBg = tv_hyj.getBackground();
            hyjBgSaved = true;
        }
        tv_hyj.setBackgroundDrawable(hyjDefaultBg);
        tv_hyj_value.setVisibility(VISIBLE);
        // Only the first tag is used. For example, a type 5 tag "8.5" with no card id shows
        // "会员最高享" and "8.5折". With a card id, it shows "折扣价" and "会员日".
        if(entity.getTags().size()>0){
            BN_ProductActTag tag = entity.getTags().get(0);
            if(tag.getType()==5){
                ly_hyqy.setVisibility(VISIBLE);
                if(TextUtils.isEmpty(entity.getCardId())){
                    tv_hyj.setText("会员最高享");
                    tv_hyj_value.setText(tag.getTag()+"折");
                }else {
                    tv_hyj.setText("折扣价");
                    tv_hyj_value.setText("会员日");
                }
            }else if(tag.getType()==6){
                ly_hyqy.setVisibility(VISIBLE);
                // Without a card id, type 6 behaves like type 5. With one, the value text is
                // hidden and the label gets the member background.
                if(TextUtils.isEmpty(entity.getCardId())){
                    tv_hyj.setText("会员最高享");
                    tv_hyj_value.setText(tag.getTag()+"折");
                }else {
                    // Types 6 and 7 with a card hide the value text and change the label
                    // background. Both are restored at the start of every bind.
                    tv_hyj.setText("会员折扣价");
                    tv_hyj.setBackgroundResource(R.drawable.icon_bg_hyj);

                    tv_hyj_value.setVisibility(View.GONE);
                }
            }else if(tag.getType()==7){
                ly_hyqy.setVisibility(VISIBLE);
                if(TextUtils.isEmpty(entity.getCardId())){
                    tv_hyj.setText("会员价");
                    // For example, a type 7 tag "19.9" with no card id shows "￥19.9".
                    tv_hyj_value.setText("￥"+tag.getTag());
                }else{
                    tv_hyj.setText("会员价");
                    tv_hyj.setBackgroundResource(R.drawable.icon_bg_hyj);
                    tv_hyj_value.setVisibility(View.GONE);
                }
            } else {
                // 其他类型不显示标签
                ly_hyqy.setVisibility(View.INVISIBLE);
            }
        }else{
            // INVISIBLE, not GONE, so the tag area still takes up its space in the row.
            ly_hyqy.setVisibility(View.INVISIBLE);
        }
        // The listener is set in both modes, but the button is visible only in the "pro_detatile"
        // mode.
        iv_addToShop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BN_PharmacyProduct bn_pharmacyProduct = new BN_PharmacyProduct();
                bn_pharmacyProduct.setId(entity.getId());
                bn_pharmacyProduct.setName(entity.getName());
                bn_pharmacyProduct.setCode(entity.getCode());
                bn_pharmacyProduct.setBrand(entity.getBrand());
                bn_pharmacyProduct.setSpec(entity.getSpec());
                bn_pharmacyProduct.setBarcode(entity.getBarcode());
                bn_pharmacyProduct.setFactory(entity.getFactory());
                bn_pharmacyProduct.setImgUrl(entity.getImgUrl());
                bn_pharmacyProduct.setPrice(entity.getPrice());
                bn_pharmacyProduct.setStock(entity.getStock());
                // The event carries TASKID_QURYFORMULAPROADDTOSHOP, with the product id, name,
                // code, brand, spec, barcode, factory, image, price and stock copied from the
                // entity.
                EventBus.getDefault().post(new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_QURYFORMULAPROADDTOSHOP, bn_pharmacyProduct));
            }
        });
    }

}
