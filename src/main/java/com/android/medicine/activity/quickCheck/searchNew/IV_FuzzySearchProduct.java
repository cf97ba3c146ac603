/*
 * Binds one product row from a fuzzy search: image, name, spec and factory, plus up to four
 * promotion badges chosen from the item's promotion type codes.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.quickCheck.search.BN_FuzzySearchProductBodyProduct;
import com.qw.android.R;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_fuzzysearchproduct)
public class IV_FuzzySearchProduct extends LinearLayout {
    private Context context;
    @ViewById(R.id.product_iv)
    SketchImageView imageView;
    @ViewById(R.id.name_tv)
    TextView nameTv;
    @ViewById(R.id.spec_tv)
    TextView specTv;
    @ViewById(R.id.makeplaceTv)
    TextView makeplaceTv;
    @ViewById(R.id.zengIv)
    ImageView zengIv;
    @ViewById(R.id.zheIv)
    ImageView zheIv;
    @ViewById(R.id.diIv)
    ImageView diIv;
    @ViewById(R.id.teIv)
    ImageView teIv;

    private String fromPage;

    public IV_FuzzySearchProduct(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_FuzzySearchProductBodyProduct data, String fromPage) {
        String url = data.getProdImg();
        ImageLoader.getInstance().displayImage(url, imageView, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
        nameTv.setText(data.getProdName());
        specTv.setText(data.getSpec());
        makeplaceTv.setText(data.getProdFactoryName());
        List<String> promotionType = data.getPromotionType();
        // promotionType must not be null, and an empty list leaves every badge hidden.
        int size = promotionType.size();


        // All badges are hidden first, so a reused row view does not keep badges from the previous
        // item.
        zengIv.setVisibility(GONE);
        zheIv.setVisibility(GONE);
        diIv.setVisibility(GONE);
        teIv.setVisibility(GONE);
        if (size != 0) {
            // Codes "1" to "4" each switch on one badge; ["2","4"] shows zheIv and teIv. Other
            // codes are ignored, and duplicates change nothing.
            for (int i = 0; i < size; i++) {
                if (promotionType.get(i).toString().equals("1")) {
                    zengIv.setVisibility(VISIBLE);
                } else if (promotionType.get(i).toString().equals("2")) {
                    zheIv.setVisibility(VISIBLE);
                } else if (promotionType.get(i).toString().equals("3")) {
                    diIv.setVisibility(VISIBLE);
                } else if (promotionType.get(i).toString().equals("4")) {
                    teIv.setVisibility(VISIBLE);
                }
            }
        }
    }
}
