/*
 * Fills a fuzzy product-search list with IV_FuzzySearchProduct rows. getView builds or reuses a
 * row, then binds the product bean at that position together with the entry page fixed at
 * construction.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.search.BN_FuzzySearchProductBodyProduct;

/**
 * 模糊搜索商品的AD
 */
public class AD_FuzzySearchProduct extends AD_MedicineBase<BN_FuzzySearchProductBodyProduct> {
    private Context mContext;
    /**
     * Null unless the two-argument constructor set it, and never changed afterwards, so every row
     * gets the same value.
     */
    private String fromPage;// 入口

    public AD_FuzzySearchProduct(Context context) {
        super(context);
        this.mContext = context;
    }

    public AD_FuzzySearchProduct(Context context,String from) {
        super(context);
        this.mContext = context;
        this.fromPage = from;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_FuzzySearchProduct iv_bottomProductList;
        if (convertView == null) {
            iv_bottomProductList = IV_FuzzySearchProduct_.build(mContext);
        } else {
            // Recycled rows are cast back, which relies on the list handing this adapter only rows
            // it built.
            iv_bottomProductList = (IV_FuzzySearchProduct) convertView;
        }
        iv_bottomProductList.bind(getItem(position),fromPage);
        return iv_bottomProductList;
    }
}
