/*
 * Binds one fuzzy-search product row: it loads the image and sets the name, spec and content text.
 * The price is shown with a currency prefix, or as a fixed message when the item has no price.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.quickCheck.search.BN_FuzzySearchMshopBodyProduct;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_fuzzysearchmshop)
public class IV_FuzzySearchMshop extends LinearLayout {
    private Context context;
    @ViewById(R.id.product_iv)
    SketchImageView imageView;
    @ViewById(R.id.name_tv)
    TextView nameTv;
    @ViewById(R.id.price_tv)
    TextView price_tv;
    @ViewById(R.id.spec_tv)
    TextView specTv;
    @ViewById(R.id.specification_tv)
    TextView specification_tv;

    private String fromPage;

    public IV_FuzzySearchMshop(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_FuzzySearchMshopBodyProduct data, String fromPage) {
        String url = data.getImgUrl();
        ImageLoader.getInstance().displayImage(url, imageView, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
        nameTv.setText(data.getProName());
        // The content is parsed as HTML, so any markup in it is rendered rather than shown as
        // text.
        specTv.setText(Html.fromHtml(data.getContent()));
        // A null or empty showPrice shows the fixed no-seller text; "12.5" shows as ￥12.5.
        if (TextUtils.isEmpty(data.getShowPrice())) {
            price_tv.setText("暂无门店销售此药");
        } else {
            price_tv.setText("￥" + data.getShowPrice());
        }

        specification_tv.setText(data.getSpec());
    }
}
