/*
 * Row for the health indicator list: bind shows only the program's name in the
 * item_health_indicator layout. Its TextView is injected by the AndroidAnnotations generated
 * subclass, which the adapter builds through IV_HealthQueryHealthProgram_.build.
 */
package com.android.medicine.activity.quickCheck.healthindicator;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.quickCheck.healthindicator.BN_healthQueryHealthProgramBodyList;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_health_indicator)
public class IV_HealthQueryHealthProgram extends LinearLayout {

    private Context mContext;

    @ViewById(R.id.name)
    TextView name;

    public IV_HealthQueryHealthProgram(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(BN_healthQueryHealthProgramBodyList entity) {

        name.setText(entity.getName());

    }

}
