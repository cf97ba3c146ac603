/*
 * Item view for one disease entry: bind shows the disease name and description, then fills the
 * nested list with that disease's formula list through a new AD_YyfaRules adapter, which is
 * rebuilt on each bind.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.pharmacies.BN_DiseaseInfo;
import com.android.medicine.widget.MyListView;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_pro_related)
public class IV_Yyfa extends LinearLayout {
    private Context mContext;
    /**
     * Product id fixed at construction and passed on to each AD_YyfaRules adapter this view
     * creates.
     */
    private String proId;

    @ViewById(R.id.lv_yyfa)
    MyListView lv_yyfa;

    @ViewById(R.id.tv_name)
    TextView tv_name;

    @ViewById(R.id.tv_desc)
    TextView tv_desc;

    public IV_Yyfa(Context context,String proId) {
        super(context);
        mContext = context;
        this.proId = proId;
    }

    public void bind(final BN_DiseaseInfo entity, boolean isFirstLast) {
        tv_name.setText(entity.getName());
        tv_desc.setText(entity.getDesc());
        // The disease id, isFirstLast and proId go to the adapter unchanged, and this view does
        // not read isFirstLast itself.
        AD_YyfaRules ad_yyfa = new AD_YyfaRules(mContext, entity.getDiseaseId(), isFirstLast, proId);
        lv_yyfa.setAdapter(ad_yyfa);
        ad_yyfa.setDatas(entity.getFormulaList());
    }
}
