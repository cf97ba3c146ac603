/*
 * Turns associative-search suggestion beans into list rows. getView reuses a recycled row when the
 * list offers one, builds a new IV_Associative_Search otherwise, and binds the bean at that
 * position into it.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.search.BN_IndexSearchAssociateBodyList;

/**
 * 联想搜索ad
 */
public class AD_Associative_Search extends AD_MedicineBase<BN_IndexSearchAssociateBodyList> {
    private LayoutInflater inflater;
    private Context context;

    public AD_Associative_Search(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_Associative_Search iv_associative_search;
        if (convertView == null) {
            iv_associative_search = IV_Associative_Search_.build(context);
        } else {
            // The cast holds only while the list recycles rows that this adapter built; a row of
            // any other type would throw ClassCastException here.
            iv_associative_search = (IV_Associative_Search) convertView;
        }
        iv_associative_search.bind(getItem(position));
        return iv_associative_search;
    }
}
