/*
 * Search-result row for one symptom that reuses the item_symptom_encyclopedia layout but shows
 * only the title.
 */
package com.android.medicine.activity.quickCheck.search;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.quickCheck.search.BN_SpmQuerySpmByKwIdBodyData;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_symptom_encyclopedia)
public class IV_SearchSymptom extends LinearLayout {

    @ViewById(R.id.catalog)
    TextView tvLetter;

    @ViewById(R.id.title)
    TextView tvTitle;

    @ViewById(R.id.had_open_city_hint_txt)
    TextView cityHint;

    private Context context;

    public IV_SearchSymptom(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_SpmQuerySpmByKwIdBodyData bean) {
        // The layout also holds a catalog letter and a city hint. Both are set to GONE on every
        // bind, so a recycled row never shows them and only the title is displayed.
        cityHint.setVisibility(View.GONE);
        tvLetter.setVisibility(View.GONE);
        tvTitle.setText(bean.getName());
    }


}
