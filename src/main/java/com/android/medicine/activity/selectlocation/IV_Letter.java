/*
 * Shows one letter string in the item_letter layout; AD_Letters creates and rebinds these rows.
 */
package com.android.medicine.activity.selectlocation;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_letter)
public class IV_Letter extends LinearLayout {
    @ViewById(R.id.tv_letter)
    TextView tv_letter;

    private Context mContext;

    public IV_Letter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The string is shown unchanged, with no case change.
     */
    public void bind(String entity) {
        tv_letter.setText(entity);
    }
}
