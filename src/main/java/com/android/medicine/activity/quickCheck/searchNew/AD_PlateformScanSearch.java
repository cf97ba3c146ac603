/*
 * Shows products found by a platform barcode scan as IV_PlateformScanSearch rows. getView builds a
 * row when none is recycled and reuses it otherwise. It then binds the product bean at that
 * position with the entry page.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.search.BN_PlateformScanBodyProduct;

/**
 * 扫条码搜索平台的AD
 */
public class AD_PlateformScanSearch extends AD_MedicineBase<BN_PlateformScanBodyProduct> {
    private Context mContext;
    /**
     * Fixed at construction, null with the one-argument constructor, and identical for every row.
     */
    private String fromPage;// 入口

    public AD_PlateformScanSearch(Context context) {
        super(context);
        this.mContext = context;
    }

    public AD_PlateformScanSearch(Context context,String from) {
        super(context);
        this.mContext = context;
        this.fromPage = from;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_PlateformScanSearch iv_bottomProductList;
        if (convertView == null) {
            iv_bottomProductList = IV_PlateformScanSearch_.build(mContext);
        } else {
            // Reuse depends on every recycled row being one that this adapter built.
            iv_bottomProductList = (IV_PlateformScanSearch) convertView;
        }
        iv_bottomProductList.bind(getItem(position),fromPage);
        return iv_bottomProductList;
    }
}
