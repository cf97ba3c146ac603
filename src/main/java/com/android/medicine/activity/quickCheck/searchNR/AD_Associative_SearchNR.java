/*
 * List adapter that shows associative search suggestions, one IV_Associative_SearchNR row per item
 * held by AD_MedicineBase.
 */
package com.android.medicine.activity.quickCheck.searchNR;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchAssociateBodyList;

public class AD_Associative_SearchNR extends AD_MedicineBase<BN_DiscoverSearchAssociateBodyList> {

    private Context context;
    private LayoutInflater inflater;

    public AD_Associative_SearchNR(Context _context) {
        super(_context);
        this.context = _context;
        inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_Associative_SearchNR ivAssociativeSearch;
        if (convertView == null) {
            ivAssociativeSearch = IV_Associative_SearchNR_.build(context);
        } else {
            ivAssociativeSearch = (IV_Associative_SearchNR) convertView;
        }
        ivAssociativeSearch.bind(getItem(position));
        return ivAssociativeSearch;
    }
}
