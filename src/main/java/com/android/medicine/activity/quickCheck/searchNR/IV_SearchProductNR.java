/*
 * Row view for one medicine search result on the symptom-encyclopedia row layout; bind() hides its
 * catalog letter and city hint and shows only the product name.
 */
package com.android.medicine.activity.quickCheck.searchNR;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchProductBodyList;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_symptom_encyclopedia)
public class IV_SearchProductNR extends LinearLayout {
    private Context context;

    @ViewById(R.id.catalog)
    TextView tvLetter;
    @ViewById(R.id.title)
    TextView tvTitle;
    @ViewById(R.id.had_open_city_hint_txt)
    TextView cityHint;

    public IV_SearchProductNR(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_DiscoverSearchProductBodyList data) {
        // GONE rather than INVISIBLE, so the hidden views take no space and the title fills the
        // row.
        cityHint.setVisibility(View.GONE);
        tvLetter.setVisibility(GONE);
        //药品名字
        tvTitle.setText(data.getProdName());
    }

}
