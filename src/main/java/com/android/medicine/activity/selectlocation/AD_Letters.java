/*
 * Adapts plain letter strings into IV_Letter rows, building a new view only when no recycled one
 * is given and otherwise rebinding it.
 */
package com.android.medicine.activity.selectlocation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;

public class AD_Letters extends AD_MedicineBase<String> {

    private Context context;


    public AD_Letters(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public String getItem(int position) {
        return ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_Letter iv_letter;
        if (convertView == null) {
            iv_letter = IV_Letter_.build(context);
        } else {
            iv_letter = (IV_Letter) convertView;
        }

        // Each row shows the string at its position exactly as stored.
        iv_letter.bind(getItem(position));
        return iv_letter;
    }

}
