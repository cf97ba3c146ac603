/*
 * Shows one page of drug-use tips. newInstance stores the page position, the total page count and
 * a serializable BN_ProductTaboo in the arguments, and afterViews reads them back to fill the
 * title counter, the product name and the tip text.
 */
package com.android.medicine.activity.shoppingCard;

import android.os.Bundle;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.shoppingcar.BN_ProductTaboo;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 小贴士
 */
@EFragment(R.layout.fg_producttip)
public class FG_ProductTip extends FG_MedicineBase{

    @ViewById(R.id.titleTv)
    TextView titleTv;
    @ViewById(R.id.nameTv)
    TextView nameTv;
    @ViewById(R.id.contentTv)
    TextView contentTv;

    private BN_ProductTaboo taboo;
    private int position;
    private int size;

    public static FG_ProductTip newInstance(int position, int size, BN_ProductTaboo taboo) {
        // Creates the AndroidAnnotations-generated FG_ProductTip_ subclass, which injects the
        // views and calls afterViews.
        FG_ProductTip pageFragment = new FG_ProductTip_();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("size", size);
        bundle.putSerializable("taboo", taboo);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }


    @AfterViews
    void afterViews(){

        position = getArguments().getInt("position");
        size = getArguments().getInt("size");
        taboo = (BN_ProductTaboo) getArguments().getSerializable("taboo");

        // position is zero-based, so position 0 with size 3 shows "(1/3)".
        titleTv.setText("用药小贴士"+" ("+(position+1)+"/"+size+")");

        // Without a taboo, the name and content views keep the text from the layout.
        if(taboo!=null){
            nameTv.setText(taboo.getProName());
            contentTv.setText(taboo.getTaboo());
        }

        }
}
