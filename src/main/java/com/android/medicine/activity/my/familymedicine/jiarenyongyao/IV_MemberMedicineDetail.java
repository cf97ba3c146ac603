/*
 * A list row for one similar drug: bind loads its image through the shared ImageLoader as a
 * rectangle, fills the name, spec and maker texts, and shows each of four badge icons only when
 * that entry's flag is set. The child fields are filled by the subclass IV_MemberMedicineDetail_,
 * which inflates the layout, so usable instances come from its build method.
 */
package com.android.medicine.activity.my.familymedicine.jiarenyongyao;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.my.familymedicine.BN_SimilarDrugsList;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_membermedicine_detail)
public class IV_MemberMedicineDetail extends LinearLayout {
    @ViewById(R.id.TvCompay)
    TextView TvCompay;
    private Context context;
    /**
     * 布局填充器
     */
    private LayoutInflater inflater = null;
    @ViewById(R.id.imageImg)
    SketchImageView imageView;
    @ViewById(R.id.nameTv)
    TextView nameTv;
    @ViewById(R.id.diIv)
    ImageView diIv;
    @ViewById(R.id.spec_tv)
    TextView spec_tv;
    @ViewById(R.id.teIv)
    ImageView teIv;
    @ViewById(R.id.zengIv)
    ImageView zengIv;
    @ViewById(R.id.zheIv)
    ImageView zheIv;
    private String token = "";

    /**
     * Stores the context and token; the child view fields are still null at this point and are
     * only assigned after the subclass inflates the layout.
     */
    public IV_MemberMedicineDetail(Context context, String token) {
        super(context);
        this.context = context;
        this.token = token;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 赋值
     *
     * @param entity
     */
    public void bind(BN_SimilarDrugsList entity, String keyword, String tag) {
        ImageLoader.getInstance().displayImage(entity.getImgUrl(), imageView, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);

        nameTv.setText(entity.getProName());

        spec_tv.setText(entity.getSpec());

        TvCompay.setText(entity.getFactory());

        // Each badge is set in both branches, so a view bound again for another entry never keeps
        // the previous entry's badges.
        if (entity.isGift() == true) {
            zengIv.setVisibility(VISIBLE);
        } else {
            zengIv.setVisibility(GONE);
        }
        if (entity.isDiscount() == true) {
            zheIv.setVisibility(VISIBLE);
        } else {
            zheIv.setVisibility(GONE);
        }

        if (entity.isVoucher() == true) {
            diIv.setVisibility(VISIBLE);
        } else {
            diIv.setVisibility(GONE);
        }

        if (entity.isSpecial() == true) {
            teIv.setVisibility(VISIBLE);
        } else {
            teIv.setVisibility(GONE);
        }

    }
}
