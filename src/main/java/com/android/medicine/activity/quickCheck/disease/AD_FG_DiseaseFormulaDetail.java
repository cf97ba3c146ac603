/*
 * Adapter that shows one button per treatment formula of a single disease. Pressing a button opens
 * a new screen that hosts FG_DiseaseFormulaProductList, titled with that formula's name. The
 * screen's arguments carry the disease id given at construction and the id of the pressed formula.
 */
package com.android.medicine.activity.quickCheck.disease;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.disease.BN_DiseaseFormulaDetailData;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

public class AD_FG_DiseaseFormulaDetail extends AD_MedicineBase<BN_DiseaseFormulaDetailData> {

    final class ViewHold {
        public Button btn;
    }

    private Context context;

    /**
     * Fixed at construction and shared by every row, while the formula id comes from the pressed
     * row.
     */
    private String diseaseId;

    public AD_FG_DiseaseFormulaDetail(Context context , String diseaseId) {
        super(context);
        this.context = context;
        this.diseaseId = diseaseId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fg_disease_detail_treatrule, null);
            holder = new ViewHold();
            holder.btn = (Button) convertView.findViewById(R.id.btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }

        holder.btn.setText(ts.get(position).getFormulaName());
        // A new listener is set on every bind, so a recycled button always acts for its current
        // position. The final position is captured, and the formula is looked up again when the
        // button is pressed.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("diseaseId",diseaseId);
                b.putString("formulaId",ts.get(position).getFormulaId());
                Intent it = AC_ContainFGBase.createIntent(context , FG_DiseaseFormulaProductList.class.getName()  ,
                        ts.get(position).getFormulaName(),b);
                context.startActivity(it);
            }
        });
        return convertView;
    }
}
