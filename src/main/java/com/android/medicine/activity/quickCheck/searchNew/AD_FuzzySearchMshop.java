/*
 * Fills a shop-search result list with IV_FuzzySearchMshop rows, one per product bean. getView
 * builds or reuses a row, then passes it the bean at that position and the entry page string given
 * at construction.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.search.BN_FuzzySearchMshopBodyProduct;

/**
 * 搜索店铺的AD
 */
public class AD_FuzzySearchMshop extends AD_MedicineBase<BN_FuzzySearchMshopBodyProduct> {
    private Context mContext;
    /**
     * Stays null when the one-argument constructor is used, and bind then receives null for every
     * row.
     */
    private String fromPage;// 入口

    public AD_FuzzySearchMshop(Context context) {
        super(context);
        this.mContext = context;
    }

    public AD_FuzzySearchMshop(Context context,String from) {
        super(context);
        this.mContext = context;
        this.fromPage = from;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_FuzzySearchMshop iv_bottomProductList;
        if (convertView == null) {
            iv_bottomProductList = IV_FuzzySearchMshop_.build(mContext);
        } else {
            iv_bottomProductList = (IV_FuzzySearchMshop) convertView;
        }
        iv_bottomProductList.bind(getItem(position),fromPage);
        return iv_bottomProductList;
    }
}
