/*
 * Shows mall barcode-scan search results, one IV_Index_Search_List_MshopScan_List row per scanned
 * product bean. getView recycles rows when it can and binds each bean with the entry page given at
 * construction.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.product.BN_SearchProductByBarCodeData;

/**
 * 卖场扫描搜索结果列表
 */

public class AD_Index_Search_List_MshopScan_List extends AD_MedicineBase<BN_SearchProductByBarCodeData> {
    private Context mContext;
    /**
     * Set only by the two-argument constructor. With the one-argument form it stays null, and that
     * null is passed to bind for every row.
     */
    private String fromPage;// 入口

    public AD_Index_Search_List_MshopScan_List(Context context) {
        super(context);
        this.mContext = context;
    }

    public AD_Index_Search_List_MshopScan_List(Context context,String from) {
        super(context);
        this.mContext = context;
        this.fromPage = from;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_Index_Search_List_MshopScan_List iv_Mmall_Search_List;
        if (convertView == null) {
            iv_Mmall_Search_List = IV_Index_Search_List_MshopScan_List_.build(mContext);
        } else {
            // Reuse depends on the list recycling only rows that this adapter created.
            iv_Mmall_Search_List = (IV_Index_Search_List_MshopScan_List) convertView;
        }
        iv_Mmall_Search_List.bind(getItem(position),fromPage);
        return iv_Mmall_Search_List;
    }
}
