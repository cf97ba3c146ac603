/*
 * Shows one card of mall products: a rectangular background image on top and a nested list below
 * it, whose adapter is rebuilt on every bind with the card's products and the caller's login flag.
 */
package com.android.medicine.activity.scoremall;

import android.content.Context;
import android.widget.LinearLayout;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.scoremall.BN_CardMallPro;
import com.android.medicine.widget.MyListView;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_card_pro)
public class IV_CardPro extends LinearLayout {
    private Context mContext;
    @ViewById
    SketchImageView iv_card_bg;
    @ViewById
    MyListView gv_pros;

    public IV_CardPro(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(BN_CardMallPro bean, boolean ISLOGIN) {
        ImageLoader.getInstance().displayImage(bean.getCardUrlBG(), iv_card_bg, ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(R.drawable.img_pthy_defalut), SketchImageView.ImageShape.RECT);
        AD_JfProductLv ade = new AD_JfProductLv(mContext, ISLOGIN);
        ade.setDatas(bean.getProducts());
        gv_pros.setAdapter(ade);
    }


}
