/*
 * Renders one selectable medicine row. bind shows the item's product name and stored checked
 * state, then wires the checkbox so each user toggle posts a select or unselect event carrying
 * that same item on the default EventBus. The row keeps no selection state of its own, so whoever
 * handles those events must update the item's check flag for a later bind to show the change.
 */
package com.android.medicine.activity.my.mydrugremind;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.my.familymedicine.BN_MedicationRemindPro;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_select_more_pro)
public class IV_SelectMorePro extends LinearLayout {

    @ViewById
    TextView tv_pro_name; // 药品名称

    @ViewById
    CheckBox ck;

    private Context mContext;

    public IV_SelectMorePro(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(final BN_MedicationRemindPro bn_medicationRemindPro) {
        tv_pro_name.setText(bn_medicationRemindPro.getProName());
        // The listener is cleared before the checked state is set, so restoring the state of a
        // reused row does not fire the previous item's listener and post a spurious event.
        ck.setOnCheckedChangeListener(null);
        if (bn_medicationRemindPro.isCkeck()) {
            ck.setChecked(true);
        } else {
            ck.setChecked(false);
        }
        ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    EventBus.getDefault().post(new FG_Fragment_Contaner.ET_Fragment_Contaner(FG_Fragment_Contaner.ET_Fragment_Contaner.TASKID_SELECT_ORDERPRO, bn_medicationRemindPro));
                } else {
                    EventBus.getDefault().post(new FG_Fragment_Contaner.ET_Fragment_Contaner(FG_Fragment_Contaner.ET_Fragment_Contaner.TASKID_UNSELECT_ORDERPRO, bn_medicationRemindPro));
                }
            }
        });
    }
}
