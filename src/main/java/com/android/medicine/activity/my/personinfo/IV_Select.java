/*
 * List row showing one text option with a check icon. bind sets the label and marks the row
 * selected (color_14 text, icon visible) when the label equals defaultStr, and unselected
 * (color_07, icon hidden) otherwise. For example, bind("A", "A") shows it selected and bind("A",
 * "B") does not.
 */
package com.android.medicine.activity.my.personinfo;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_text)
public class IV_Select extends LinearLayout {

    private Context context;

    public IV_Select(Context context) {
        super(context);
        this.context = context;
    }

    @ViewById(R.id.item_sex)
    LinearLayout itemSex;
    @ViewById(R.id.name_tv)
    TextView mNameTv;
    @ViewById(R.id.selected_icon_img)
    ImageView selectedImg;

    /**
     * defaultStr must be non-null, because equals is called on it. The comparison uses the label
     * read back from the TextView after setText.
     */
    public void bind(final String gender, final String defaultStr) {
        mNameTv.setText(gender);
        if (!defaultStr.equals("")) {
            // Each call sets both the color and the icon, so a reused row never keeps a stale
            // selected state.
            if (mNameTv.getText().toString().equals(defaultStr)) {
                mNameTv.setTextColor(this.getResources().getColor(R.color.color_14));
                selectedImg.setVisibility(VISIBLE);
            } else {
                mNameTv.setTextColor(this.getResources().getColor(R.color.color_07));
                selectedImg.setVisibility(GONE);
            }
        } else {
            // With an empty default a row is switched on only when its text is empty as well,
            // and is otherwise reset to the unselected color and icon.
            if (mNameTv.getText().toString().equals(defaultStr)) {
                mNameTv.setTextColor(this.getResources().getColor(R.color.color_14));
                selectedImg.setVisibility(VISIBLE);
            } else {
                mNameTv.setTextColor(this.getResources().getColor(R.color.color_07));
                selectedImg.setVisibility(GONE);
            }
        }
    }
}
