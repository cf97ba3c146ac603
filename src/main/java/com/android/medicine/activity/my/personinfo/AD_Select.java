/*
 * Adapts a list of strings for a list view: getView reuses the row view it is handed or builds one
 * through IV_Select_.build, then binds each row's string together with the default string fixed at
 * construction.
 */
package com.android.medicine.activity.my.personinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;

public class AD_Select extends AD_MedicineBase<String> {

    private Context mContext;
    private String defaultStr;

    public AD_Select(Context context, String defaultStr) {
        super(context);
        this.mContext = context;
        this.defaultStr = defaultStr;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_Select view;
        if (convertView == null) {
            view = IV_Select_.build(mContext);

        } else {
            view = (IV_Select) convertView;
        }
        view.bind(getItem(position), defaultStr);
        return view;
    }
}
