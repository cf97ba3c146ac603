/*
 * Search-result row for one drug product: bind loads the product image, fills the name, spec and
 * factory text, and sets the visibility of the preferential icon and four promotion badges from
 * the data's flags. Views are injected by @ViewById, so bind must follow IV_SearchProduct_.build,
 * which inflates item_product and assigns the fields.
 */
package com.android.medicine.activity.quickCheck.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.quickCheck.search.BN_DrugQueryProductByKwIdBodyData;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_product)
public class IV_SearchProduct extends LinearLayout {

    private Context context;

    @ViewById(R.id.makeplace_tv)
    TextView makeplaceTv;

    @ViewById(R.id.diIv)
    ImageView iv_voucher;

    @ViewById(R.id.spec_tv)
    TextView specTv;

    @ViewById(R.id.product_iv)
    SketchImageView imageView;

    @ViewById(R.id.teIv)
    ImageView iv_special;

    @ViewById(R.id.zengIv)
    ImageView iv_gift;

    @ViewById(R.id.name_tv)
    TextView nameTv;

    @ViewById(R.id.zheIv)
    ImageView iv_discount;

    @ViewById(R.id.iv_preferential)
    ImageView preferentialIv;

    private String fromPage;

    public IV_SearchProduct(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_DrugQueryProductByKwIdBodyData data, String fromPage) {
        String url = data.getImgUrl();
        // Image loading is handed to the shared ImageLoader instance with the NORMAL_GOOD options
        // and a rectangular shape.
        ImageLoader.getInstance().displayImage(url, imageView, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
        nameTv.setText(data.getProName());
        specTv.setText(data.getSpec());
        makeplaceTv.setText(data.getFactory());

        // Promotion type 1 shows the preferential icon; any other value hides it.
        if (data.getPromotionType() == 1) {
            preferentialIv.setVisibility(View.VISIBLE);
        } else {
            preferentialIv.setVisibility(View.GONE);
        }

        //在im进入搜索页时，隐藏优惠标志
        if (!"imSearchPage".equals(fromPage)) {
            iv_discount.setVisibility(data.isDiscount() ? View.VISIBLE : View.GONE);
            iv_gift.setVisibility(data.isGift() ? View.VISIBLE : View.GONE);
            iv_special.setVisibility(data.isSpecial() ? View.VISIBLE : View.GONE);
            iv_voucher.setVisibility(data.isVoucher() ? View.VISIBLE : View.GONE);
        }
    }

}
