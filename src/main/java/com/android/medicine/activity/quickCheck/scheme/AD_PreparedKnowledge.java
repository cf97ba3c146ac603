/*
 * Adapter that renders each prepared-knowledge item as an IV_PreparedKnowledge row, building new
 * rows through the generated factory and rebinding recycled ones; FG_PreparedKnowledge hands it
 * the pages it has gathered.
 */
package com.android.medicine.activity.quickCheck.scheme;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.healthScheme.BN_PreparedKnowledgeBodyData;

public class AD_PreparedKnowledge extends AD_MedicineBase<BN_PreparedKnowledgeBodyData> {

    private Context context;

    public AD_PreparedKnowledge(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        IV_PreparedKnowledge itemView;
        if (view != null) {
            itemView = (IV_PreparedKnowledge) view;
        } else {
            itemView = IV_PreparedKnowledge_.build(context);
        }
        itemView.bind(getItem(position));
        return itemView;
    }

    @Override
    public BN_PreparedKnowledgeBodyData getItem(int i) {
        return ts.get(i);
    }

    @Override
    public int getCount() {
        // A null inherited list ts is reported as zero rows instead of throwing.
        return ts == null ? 0 : ts.size();
    }

}
