/*
 * Shows saved search-history keyword records as list rows. It reuses a recycled IV_History_Search
 * where possible, builds a new one otherwise, and binds the record at that position.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.db.searchKeywordYX.BN_SearchKeyWordYX;

/**
 * 历史搜索ad
 */
public class AD_History_Search extends AD_MedicineBase<BN_SearchKeyWordYX> {
    private LayoutInflater inflater;
    private Context context;

    public AD_History_Search(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_History_Search iv_history_search;
        if (convertView == null) {
            iv_history_search = IV_History_Search_.build(context);
        } else {
            iv_history_search = (IV_History_Search) convertView;
        }
        // Bind runs on both paths, reused rows included, so a recycled row is handed the record
        // for its new position.
        iv_history_search.bind(getItem(position));
        return iv_history_search;
    }
}
