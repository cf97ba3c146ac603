/*
 * Shows one complaint-type row: the type's text plus a check box whose checked state follows the
 * entity's selected flag. Because selection lives on the entity, a recycled row redraws correctly
 * for whichever item it is bound to.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.content.Context;
import android.content.res.Resources;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.nearbypharmacy.BN_MbrComplaintQueryTypesBodyList;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_report_type_list)
public class IV_ReportPharmacy extends LinearLayout {
    @ViewById(R.id.cb)
    CheckBox cb;

    @ViewById(R.id.report_content)
    TextView report_content;

    private Resources resources = getResources();

    public IV_ReportPharmacy(Context context) {
        super(context);
    }

    /**
     * The check box is set on every bind, so a reused row never keeps the tick from the item it
     * showed before.
     */
    public void bind(final BN_MbrComplaintQueryTypesBodyList entity, final int position) {
        report_content.setText(entity.getContent());
        if(entity.isSelected()){
            cb.setChecked(true);
            entity.setSelected(true);
        }else {
            cb.setChecked(false);
            entity.setSelected(false);
        }

    }
}
