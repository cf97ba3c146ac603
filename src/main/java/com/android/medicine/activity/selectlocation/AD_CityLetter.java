/*
 * Adapts BN_CityListInfo groups into rows, each an IV_CityLetter that shows a letter with its
 * nested city list. It also acts as a SectionIndexer whose section values are character codes.
 */
package com.android.medicine.activity.selectlocation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.selectlocation.BN_CityListInfo;

public class AD_CityLetter extends AD_MedicineBase<BN_CityListInfo> implements SectionIndexer {
    private Context context;

    public AD_CityLetter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BN_CityListInfo getItem(int position) {
        return ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_CityLetter iv_cityLetter;
        // A recycled row is cast back and rebound, so convertView must be one of this adapter's
        // own views.
        if (convertView == null) {
            iv_cityLetter = IV_CityLetter_.build(context);
        } else {
            iv_cityLetter = (IV_CityLetter) convertView;
        }
        iv_cityLetter.bind(getItem(position));
        return iv_cityLetter;

    }


    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Example: section 66 ('B') returns the first item whose letter starts with 'b' or 'B', or
        // -1 if no item does; each letter must be non-empty.
        int position = -1;
        for(int i = 0;i<getCount();i++){
            String sortStr = ts.get(i).getLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if(firstChar == sectionIndex ){
                position = i;
                return position;
            }

        }

        return position;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The first character is returned without upper-casing, so a lowercase letter yields a
        // code that getPositionForSection will not match for the same item.
        return ts.get(position).getLetter().charAt(0);
    }
}
