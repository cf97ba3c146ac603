/*
 * Adapter that draws each specialist entry with IV_MySpecialist and reuses a recycled row when one
 * is passed in; the row receives only the entry itself, with no login or position data.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.home.forum.BN_MbrInfoVo;

public class AD_MySpecialist extends AD_MedicineBase<BN_MbrInfoVo> {

    private Context mContext;

    public AD_MySpecialist(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_MySpecialist iv_mySpecialist;
        if (convertView == null) {
            iv_mySpecialist = IV_MySpecialist_.build(mContext);
        } else {
            iv_mySpecialist = (IV_MySpecialist) convertView;
        }

        // Binding runs on every call, so a recycled row always shows the entry for its current
        // position.
        iv_mySpecialist.bind(getItem(position));

        return iv_mySpecialist;
    }
}
