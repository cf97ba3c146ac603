/*
 * Search-result row that shows one disease entry's name in the single text view of the
 * item_disease_search layout.
 */
package com.android.medicine.activity.quickCheck.search;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.quickCheck.search.BN_DiseaseQueryProductByKwIdBodyData;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_disease_search)
public class IV_SearchDisease extends LinearLayout {

    @ViewById(R.id.textview)
    TextView textView;
    private Context context;

    public IV_SearchDisease(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * textView is injected by view binding, so this must run only after the layout has been
     * inflated and bound.
     */
    public void bind(BN_DiseaseQueryProductByKwIdBodyData diseaseQueryProductByKwIdBodyData) {
        textView.setText(diseaseQueryProductByKwIdBodyData.getName());
    }
}
